<html>
<head><title>Error</title></head>
<body>
<p id="errorMessage">${((exception.message)!"")?html}</p>
<button onclick="history.back()">Back</button>
</body>
</html>
