<%@ include file="header.jspf" %>
<c:set var="grid" value="mailboxDatagrid"/>
<c:set var="base" value="${root}/invoice/mailboxInPreparation.do?folder=${folder}&oldfolder=${folder}"/>
<c:set var="sortColumn" value="${param['ergo_sf_mailboxDatagrid']}"/>
<c:set var="sortAscending" value="${param['ergo_sa_mailboxDatagrid']}"/>
<html><head><title><fmt:message key="${pageTitleKey}"/></title></head>
<body>
<h1><fmt:message key="${pageTitleKey}"/></h1>
<p><a href="${root}/welcome/menu.do"><fmt:message key="menu.title"/></a> |
   <a href="${root}/invoice/createInvoice.do"><fmt:message key="invoice.label.action.create"/></a></p>
<table border="1" id="${grid}">
  <tr>
    <c:forTokens var="column" items="name,supplierName,customerName,createDate" delims=",">
      <th><a href="${base}&ergo_p_${grid}=1&ergo_ipp_${grid}=${rowsPerPage}&ergo_sf_${grid}=${column}&ergo_sa_${grid}=${sortColumn == column && sortAscending == 'true' ? 'false' : 'true'}"><fmt:message key="invoice.column.${column}"/></a></th>
    </c:forTokens>
    <th></th>
  </tr>
  <c:forEach var="invoice" items="${mailboxItems.documentList}">
    <tr>
      <td><c:out value="${invoice.name}"/></td>
      <td><c:out value="${invoice.supplier.name}"/></td>
      <td><c:out value="${invoice.customer.name}"/></td>
      <td><fmt:formatDate value="${invoice.issueDate}" pattern="dd/MM/yyyy HH:mm"/></td>
      <td>
        <form method="post" action="${root}/invoice/mailboxInPreparation.do" style="display:inline">
          <button type="submit" name="editInvoice" value="${invoice.id}"><fmt:message key="invoice.action.open"/></button>
        </form>
        <form method="post" action="${base}" style="display:inline">
          <button type="submit" name="delInvoice" value="${invoice.id}"><fmt:message key="invoice.action.delete"/></button>
        </form>
      </td>
    </tr>
  </c:forEach>
</table>
<p><fmt:message key="mailbox.results"><fmt:param value="${totalRows}"/></fmt:message>
<c:forEach var="page" begin="1" end="${(totalRows + rowsPerPage - 1) / rowsPerPage}">
  <a href="${base}&ergo_p_${grid}=${page}&ergo_ipp_${grid}=${rowsPerPage}&ergo_sf_${grid}=${sortColumn}&ergo_sa_${grid}=${sortAscending}">${page}</a>
</c:forEach></p>
</body></html>
