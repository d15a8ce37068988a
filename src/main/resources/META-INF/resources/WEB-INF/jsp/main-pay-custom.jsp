<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><meta name="viewport" content="width=device-width, initial-scale=1"><title>付款</title></head>
<body>
<h1>${QRcodeData.merchant.name}</h1>
<p>${QRcodeData.merchantStore.storeName} ${QRcodeData.qrcodeName}</p>
<form method="post" action="${pageContext.request.contextPath}/qrcode/${PayType == 1 ? 'create-ali-pay-qrcode-order' : PayType == 0 ? 'create-wx-pay-qrcode-order' : 'create-bestpay-qrcode-order'}">
    <input type="hidden" name="qrcodeId" value="${id}">
    <input type="hidden" name="orderId" value="${orderId}">
    <input type="hidden" name="channel" value="${channel}">
    <p>金额：<input type="number" step="0.01" min="0.01" name="totalFee" required></p>
    <p>备注：<input type="text" name="note"></p>
    <button type="submit">付款</button>
</form>
</body></html>
