<html>
<head><title>Success</title></head>
<body>
<p id="successMessage">${(successMessage!)?html}</p>
<#if showSuccessExitButton><button id="exit" onclick="location.href='${successExitAction}.action'">${successExitButtonLabel?html}</button></#if>
<#if showSuccessAddNewButton><button id="addNew" onclick="location.href='${successAddNewAction}.action'">${successAddNewButtonLabel?html}</button></#if>
</body>
</html>
