<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><meta name="viewport" content="width=device-width, initial-scale=1"><title>支付完成</title></head>
<body>
<p><a id="next" href="${url}?orderId=${orderId}">支付完成</a></p>
<script>location.replace(document.getElementById('next').href);</script>
</body></html>
