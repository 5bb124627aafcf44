<%@ include file="header.jspf" %>
<c:set var="grid" value="mailboxDatagrid"/>
<c:set var="base" value="${root}/mailbox/mailbox.do?folder=${folder}&oldfolder=${folder}"/>
<c:set var="sortColumn" value="${param['ergo_sf_mailboxDatagrid']}"/>
<c:set var="sortAscending" value="${param['ergo_sa_mailboxDatagrid']}"/>
<html><head><title><fmt:message key="${pageTitleKey}"/></title></head>
<body>
<h1><fmt:message key="${pageTitleKey}"/></h1>
<p><a href="${root}/welcome/menu.do"><fmt:message key="menu.title"/></a></p>
<table border="1" id="${grid}">
  <tr>
    <c:forTokens var="column" items="id,type,supplierName,customerName,issueDate,status" delims=",">
      <th><a href="${base}&ergo_p_${grid}=1&ergo_ipp_${grid}=${rowsPerPage}&ergo_sf_${grid}=${column}&ergo_sa_${grid}=${sortColumn == column && sortAscending == 'true' ? 'false' : 'true'}"><fmt:message key="mailbox.column.${column}"/></a></th>
    </c:forTokens>
    <th></th>
  </tr>
  <c:forEach var="item" items="${mailboxItems}">
    <c:set var="doc" value="${item.reference}"/>
    <tr>
      <td><c:out value="${doc.id}"/></td>
      <td><c:out value="${doc.type}"/></td>
      <td><c:out value="${doc.supplierName}"/></td>
      <td><c:out value="${doc.customerName}"/></td>
      <td><fmt:formatDate value="${doc.issueDate}" pattern="dd/MM/yyyy"/></td>
      <td><c:out value="${doc.status}"/></td>
      <td>
        <form method="post" action="${root}/document/openDocument.do">
          <input type="hidden" name="idRedir" value="<c:out value="${doc.id}"/>"/>
          <input type="hidden" name="typeRedir" value="${doc.type}"/>
          <input type="hidden" name="custIdRedir" value="${doc.customerId}"/>
          <input type="hidden" name="supIdRedir" value="${doc.supplierId}"/>
          <input type="hidden" name="indicRedir" value="${doc.retrieved}"/>
          <button type="submit" name="actionRedir" value="OPEN"><fmt:message key="document.action.open"/></button>
          <button type="submit" name="actionRedir" value="DOWNLOAD"><fmt:message key="document.action.download"/></button>
        </form>
      </td>
    </tr>
  </c:forEach>
</table>
<p><fmt:message key="mailbox.results"><fmt:param value="${totalRows}"/></fmt:message>
<c:forEach var="page" begin="1" end="${(totalRows + rowsPerPage - 1) / rowsPerPage}">
  <c:choose>
    <c:when test="${page == pageNumber}"><b>${page}</b></c:when>
    <c:otherwise><a href="${base}&ergo_p_${grid}=${page}&ergo_ipp_${grid}=${rowsPerPage}&ergo_sf_${grid}=${sortColumn}&ergo_sa_${grid}=${sortAscending}">${page}</a></c:otherwise>
  </c:choose>
</c:forEach></p>
</body></html>
