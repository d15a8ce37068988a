<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><meta name="viewport" content="width=device-width, initial-scale=1"><title>卡券核销</title></head>
<body>
<p>券码：<span class="code">${code}</span></p>
<p>状态：<span class="status">${userCardStatus}</span></p>
<form method="post" action="${pageContext.request.contextPath}/wx-pay/auth">
    <input type="hidden" name="merchantId" value="${merchantId}">
    <input type="hidden" name="card_id" value="${cardId}">
    <input type="hidden" name="encrypt_code" value="${encryptCode}">
    <button type="submit" ${canConsume ? '' : 'disabled'}>立即使用</button>
</form>
</body></html>
