<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><meta name="viewport" content="width=device-width, initial-scale=1"><title>支付成功</title></head>
<body>
<h1>支付成功</h1>
<p>${storeName}</p>
<p>${cardName}</p>
<p><a href="${redirectUrl}">领取</a></p>
</body></html>
