<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><meta name="viewport" content="width=device-width, initial-scale=1"><title>付款</title></head>
<body>
<h1>${title}</h1>
<form method="post" action="${pageContext.request.contextPath}/qrcode/${payType == 1 ? 'create-ali-pay-qrcode-order' : payType == 0 ? 'create-wx-pay-qrcode-order' : 'create-bestpay-qrcode-order'}">
    <input type="hidden" name="userId" value="${userId}">
    <input type="hidden" name="id" value="${id}">
    <input type="hidden" name="channel" value="${channel}">
    <p>金额：<input type="hidden" name="totalFee" value="${amount}">${amount}</p>
    <p>备注：<input type="text" name="note"></p>
    <button type="submit">付款</button>
</form>
</body></html>
