<%@ include file="../header.jspf" %>
<html><head><title><fmt:message key="accessDenied.title"/></title></head>
<body>
<h1><fmt:message key="accessDenied.title"/></h1>
<p><fmt:message key="accessDenied.text"/></p>
<p><a href="${root}/welcome/welcome.do"><fmt:message key="welcome.title"/></a></p>
</body></html>
