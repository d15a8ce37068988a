<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><meta name="viewport" content="width=device-width, initial-scale=1"><title>打赏</title></head>
<body>
<h1>打赏</h1>
<p><img src="${agentStoreUser.portrait}" alt="" ${imgStatus == 1 ? '' : 'hidden'}></p>
<p>打赏金额：${bigDecimals}</p>
</body></html>
