<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><meta name="viewport" content="width=device-width, initial-scale=1"><title>领取结果</title></head>
<body>
<div class="result" data-result="${result}">
<% String result = String.valueOf(request.getAttribute("result"));
   if ("success".equals(result)) { %>
    <h1>领取成功</h1><p>${displayName}</p><p>${prizeAmount}元</p>
<% } else if ("onlyOne".equals(result)) { %>
    <h1>每人只能领取一次</h1>
<% } else if ("noStart".equals(result)) { %>
    <h1>活动尚未开始</h1>
<% } else if ("on".equals(result)) { %>
    <h1>红包已领完</h1>
<% } else if ("registered".equals(result)) { %>
    <h1>该手机号未注册支付宝</h1>
<% } else { %>
    <h1>领取失败，请稍后再试</h1>
<% } %>
</div>
</body></html>
