<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>test</title></head>
<body>
<p>日志审计演示页</p>
</body>
</html>
