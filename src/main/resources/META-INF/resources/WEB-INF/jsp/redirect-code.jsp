<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><meta name="viewport" content="width=device-width, initial-scale=1"><title>领取卡券</title>
<script src="https://res.wx.qq.com/open/js/jweixin-1.6.0.js"></script></head>
<body>
<button id="add-card" type="button">领取卡券</button>
<script>
wx.config({appId: '${configCard.appid}', timestamp: '${configCard.timestamp}', nonceStr: '${configCard.noncestr}',
    signature: '${configCard.signature}', jsApiList: ['addCard']});
document.getElementById('add-card').onclick = function () {
    wx.addCard({cardList: [{cardId: '${chooseAddCard.cardId}', cardExt: '${chooseAddCard.addCardJson}'}]});
};
</script>
</body></html>
