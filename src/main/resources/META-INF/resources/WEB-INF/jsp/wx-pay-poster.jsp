<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><meta name="viewport" content="width=device-width, initial-scale=1"><title>支付成功</title></head>
<body><img src="${empty posterOssUrl ? posterUrl : posterOssUrl}" alt=""></body></html>
