<%@ include file="header.jspf" %>
<html><head><title><fmt:message key="login.title"/></title></head>
<body>
<h1><fmt:message key="login.title"/></h1>
<c:if test="${requestScope['telrivia.authentication.failed']}">
  <p class="error"><fmt:message key="${requestScope['telrivia.authentication.failed.reason']}"/></p>
</c:if>
<c:set var="target" value="${requestScope['javax.servlet.forward.request_uri']}"/>
<form method="post" action="${empty target ? pageContext.request.requestURI : target}">
  <input type="hidden" name="action" value="j_security_check"/>
  <label><fmt:message key="login.username"/> <input type="text" name="j_username"/></label>
  <label><fmt:message key="login.password"/> <input type="password" name="j_password"/></label>
  <input type="submit" value="<fmt:message key="login.submit"/>"/>
</form>
</body></html>
