<html>
<head><title>Add Menu</title></head>
<body>
<h1>Add Menu</h1>
<form method="post" action="userMenu_save_save.action">
<#include "form.ftl">
<input type="submit" value="Save">
</form>
<script>loadParents();</script>
</body>
</html>
