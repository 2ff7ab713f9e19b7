<html>
<head><title>Edit Menu</title></head>
<body>
<h1>Edit Menu</h1>
<form method="post" action="userMenu_update_update.action">
<input type="hidden" name="oriMenuId" value="${oriMenuId?html}">
<input type="hidden" name="version" value="${version?c}">
<#include "form.ftl">
<input type="submit" value="Update">
</form>
</body>
</html>
