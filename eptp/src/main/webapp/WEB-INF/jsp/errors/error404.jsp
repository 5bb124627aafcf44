<%@ include file="../header.jspf" %>
<html><head><title><fmt:message key="error404.title"/></title></head>
<body>
<h1><fmt:message key="error404.title"/></h1>
<p><fmt:message key="error404.text"/> <code><c:out value="${badUrl}"/></code></p>
<p><a href="${root}/welcome/welcome.do"><fmt:message key="welcome.title"/></a></p>
</body></html>
