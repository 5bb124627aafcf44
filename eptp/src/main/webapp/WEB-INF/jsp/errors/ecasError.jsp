<%@ include file="../header.jspf" %>
<html><head><title><fmt:message key="ecasError.title"/></title></head>
<body>
<h1><fmt:message key="ecasError.title"/></h1>
<p><fmt:message key="ecasError.text"/></p>
</body></html>
