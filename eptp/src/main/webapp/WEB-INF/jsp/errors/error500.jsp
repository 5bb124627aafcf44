<%@ include file="../header.jspf" %>
<html><head><title><fmt:message key="error500.title"/></title></head>
<body>
<h1><fmt:message key="error500.title"/></h1>
<p class="${classStyleItem}"><fmt:message key="${messageError}"/></p>
<c:if test="${isStaleException == 'true'}"><p><fmt:message key="error500.staleHint"/></p></c:if>
<p><a href="${root}/welcome/welcome.do"><fmt:message key="welcome.title"/></a></p>
</body></html>
