<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>result</title></head>
<body>
<p>param1: ${p1}</p>
<p>param2: ${p2}</p>
<p>param3: ${p3}</p>
</body>
</html>
