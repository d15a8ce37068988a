<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><meta name="viewport" content="width=device-width, initial-scale=1"><title>卡券货架</title></head>
<body>
<ul id="cards"></ul>
<script>
var shelves = ${cardShelves};
document.title = shelves.announcement || document.title;
(shelves.cardShelvesList || []).forEach(function (card) {
    var li = document.createElement('li');
    var a = document.createElement('a');
    a.href = '${pageContext.request.contextPath}/card/redirect-code?discountCardId=' + card.id;
    a.textContent = card.title;
    li.appendChild(a);
    document.getElementById('cards').appendChild(li);
});
</script>
</body></html>
