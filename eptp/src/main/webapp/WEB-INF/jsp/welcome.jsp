<%@ include file="header.jspf" %>
<html><head><title><fmt:message key="welcome.title"/></title></head>
<body>
<h1><fmt:message key="welcome.title"/></h1>
<p><fmt:message key="welcome.text"/></p>
<p><a href="${root}/welcome/menu.do"><fmt:message key="menu.title"/></a></p>
</body></html>
