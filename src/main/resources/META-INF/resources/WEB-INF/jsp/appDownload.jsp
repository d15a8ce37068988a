<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><meta name="viewport" content="width=device-width, initial-scale=1"><title>下载</title></head>
<body>
<h1>商户APP ${download.version}</h1>
<p>${download.content}</p>
<p><a class="android" href="${download.url}">安卓版下载</a></p>
<p><a class="ios" href="${iosDownload}">苹果版下载</a></p>
<p><a class="class" href="${classDownload}">使用教程</a></p>
</body></html>
