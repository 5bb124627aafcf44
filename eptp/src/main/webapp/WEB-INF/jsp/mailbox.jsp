<%@ include file="header.jspf" %>
<html><head><title><fmt:message key="${pageTitleKey}"/></title>
<%@ include file="ergonomics.jspf" %>
<script type="text/javascript">
function mailboxOpen(action, id, type, customerId, supplierId, retrieved) {
  var form = document.forms.openDocument;
  form.actionRedir.value = action; form.idRedir.value = id; form.typeRedir.value = type;
  form.custIdRedir.value = customerId; form.supIdRedir.value = supplierId; form.indicRedir.value = retrieved;
  form.submit();
  return false;
}
</script>
</head>
<body>
<h1><fmt:message key="${pageTitleKey}"/></h1>
<p><a href="${root}/welcome/menu.do"><fmt:message key="menu.title"/></a></p>
<ergonomics:datagrid datagridId="mailboxDatagrid" items="${mailboxItems}" var="item" management="manual"
    totalNumberOfItems="${totalRows}" itemsPerPage="${rowsPerPage}" formAction="${root}/mailbox/mailbox.do?folder=${folder}&oldfolder=${folder}">
  <ergonomics:column id="id" valueExpression="item.reference.id"><ergonomics:label attr="title"><fmt:message key="mailbox.column.id"/></ergonomics:label></ergonomics:column>
  <ergonomics:column id="type" valueExpression="item.reference.type"><ergonomics:label attr="title"><fmt:message key="mailbox.column.type"/></ergonomics:label></ergonomics:column>
  <ergonomics:column id="supplierName" valueExpression="item.reference.supplierName"><ergonomics:label attr="title"><fmt:message key="mailbox.column.supplierName"/></ergonomics:label></ergonomics:column>
  <ergonomics:column id="customerName" valueExpression="item.reference.customerName"><ergonomics:label attr="title"><fmt:message key="mailbox.column.customerName"/></ergonomics:label></ergonomics:column>
  <ergonomics:column id="issueDate" valueExpression="item.reference.issueDate" dateFormat="dd/MM/yyyy"><ergonomics:label attr="title"><fmt:message key="mailbox.column.issueDate"/></ergonomics:label></ergonomics:column>
  <ergonomics:column id="status" valueExpression="item.reference.status"><ergonomics:label attr="title"><fmt:message key="mailbox.column.status"/></ergonomics:label></ergonomics:column>
  <ergonomics:column id="actions" sortable="false"><c:set var="doc" value="${item.reference}"/>
    <button type="button" onclick="return mailboxOpen('OPEN', '${doc.id}', '${doc.type}', '${doc.customerId}', '${doc.supplierId}', '${doc.retrieved}')"><fmt:message key="document.action.open"/></button>
    <button type="button" onclick="return mailboxOpen('DOWNLOAD', '${doc.id}', '${doc.type}', '${doc.customerId}', '${doc.supplierId}', '${doc.retrieved}')"><fmt:message key="document.action.download"/></button>
  </ergonomics:column>
</ergonomics:datagrid>
<form name="openDocument" method="post" action="${root}/document/openDocument.do">
  <input type="hidden" name="actionRedir"/><input type="hidden" name="idRedir"/><input type="hidden" name="typeRedir"/>
  <input type="hidden" name="custIdRedir"/><input type="hidden" name="supIdRedir"/><input type="hidden" name="indicRedir"/>
</form>
</body></html>
