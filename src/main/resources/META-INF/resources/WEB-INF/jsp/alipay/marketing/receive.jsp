<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><meta name="viewport" content="width=device-width, initial-scale=1"><title>领取红包</title></head>
<body>
<h1>支付宝现金红包</h1>
<form method="post" action="${pageContext.request.contextPath}/ali-marketing/receive">
    <input type="hidden" name="campId" value="${activityId}">
    <input type="hidden" name="appId" value="${appId}">
    <label>支付宝账号（手机号）<input type="tel" name="bindMobile" required></label>
    <button type="submit">领取</button>
</form>
</body></html>
