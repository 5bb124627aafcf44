<%@ include file="header.jspf" %>
<html><head><title><fmt:message key="${pageTitleKey}"/></title></head>
<body>
<h1><fmt:message key="${pageTitleKey}"/></h1>
<p><a href="${root}/welcome/menu.do"><fmt:message key="menu.title"/></a></p>
<c:forEach var="doc" items="${detailItems.referenced}">
  <table border="1">
    <tr><th><fmt:message key="mailbox.column.id"/></th><td><c:out value="${doc.id}"/></td></tr>
    <tr><th><fmt:message key="mailbox.column.type"/></th><td>${doc.type}</td></tr>
    <tr><th><fmt:message key="mailbox.column.supplierName"/></th><td>${doc.supplierId} <c:out value="${doc.supplierName}"/></td></tr>
    <tr><th><fmt:message key="mailbox.column.customerName"/></th><td>${doc.customerId} <c:out value="${doc.customerName}"/></td></tr>
    <tr><th><fmt:message key="mailbox.column.issueDate"/></th><td><fmt:formatDate value="${doc.issueDate}" pattern="dd/MM/yyyy"/></td></tr>
    <tr><th><fmt:message key="mailbox.column.status"/></th><td>${doc.status} ${doc.response}</td></tr>
  </table>
  <p><a href="${root}/document/downloadView.do?id=${doc.id}&type=${doc.type}&custId=${doc.customerId}&supId=${doc.supplierId}&indic=${doc.retrieved}"><fmt:message key="document.action.view"/></a></p>
</c:forEach>
<c:if test="${detailItems.archived}"><p><fmt:message key="document.archived"/></p></c:if>
<c:forEach var="group" items="${detailItems.related}">
  <h2><fmt:message key="document.related"/></h2>
  <ul>
  <c:forEach var="doc" items="${group}">
    <li>${doc.type} <c:out value="${doc.id}"/>
      <form method="post" action="${root}/document/openDocument.do" style="display:inline">
        <input type="hidden" name="idRedir" value="<c:out value="${doc.id}"/>"/>
        <input type="hidden" name="typeRedir" value="${doc.type}"/>
        <input type="hidden" name="custIdRedir" value="${doc.customerId}"/>
        <input type="hidden" name="supIdRedir" value="${doc.supplierId}"/>
        <input type="hidden" name="indicRedir" value="${doc.retrieved}"/>
        <button type="submit" name="actionRedir" value="OPEN"><fmt:message key="document.action.open"/></button>
        <button type="submit" name="actionRedir" value="DOWNLOAD"><fmt:message key="document.action.download"/></button>
      </form></li>
  </c:forEach>
  </ul>
</c:forEach>
<c:forEach var="error" items="${refuseErrors}"><p class="error"><fmt:message key="${error}"/></p></c:forEach>
<c:if test="${showSign == 'Y'}">
  <form method="post" action="${root}/document/openDocument.do">
    <input type="hidden" name="sign" value="true"/>
    <input type="submit" value="<fmt:message key="document.action.accept"/>"/>
  </form>
  <form method="post" action="${root}/document/openDocument.do">
    <input type="hidden" name="sign" value="false"/>
    <textarea name="note" rows="3" cols="60"><c:out value="${note}"/></textarea>
    <input type="submit" value="<fmt:message key="document.action.refuse"/>"/>
  </form>
</c:if>
<c:if test="${showSign == 'N'}"><p><fmt:message key="document.signed"/></p></c:if>
<c:if test="${!empty detailItems && !detailItems.archived}"><p><a href="${root}/document/openDocument.do?arch=1"><fmt:message key="document.action.archive"/></a></p></c:if>
</body></html>
