<%@ include file="header.jspf" %>
<html><head><title><fmt:message key="${pageTitleKey}"/></title>
<%@ include file="ergonomics.jspf" %>
<script type="text/javascript">
function submitDraftAction(name, id) {
  var form = document.forms.draftAction;
  form.innerHTML = '<input type="hidden" name="' + name + '" value="' + id + '"/>';
  form.submit();
  return false;
}
</script>
</head>
<body>
<h1><fmt:message key="${pageTitleKey}"/></h1>
<p><a href="${root}/welcome/menu.do"><fmt:message key="menu.title"/></a> |
   <a href="${root}/invoice/createInvoice.do"><fmt:message key="invoice.label.action.create"/></a></p>
<ergonomics:datagrid datagridId="mailboxDatagrid" items="${mailboxItems.documentList}" var="invoice" management="manual"
    totalNumberOfItems="${totalRows}" itemsPerPage="${rowsPerPage}" formAction="${root}/invoice/mailboxInPreparation.do?folder=${folder}&oldfolder=${folder}">
  <ergonomics:column id="name" valueExpression="invoice.name"><ergonomics:label attr="title"><fmt:message key="invoice.column.name"/></ergonomics:label></ergonomics:column>
  <ergonomics:column id="supplierName" valueExpression="invoice.supplier.name"><ergonomics:label attr="title"><fmt:message key="invoice.column.supplierName"/></ergonomics:label></ergonomics:column>
  <ergonomics:column id="customerName" valueExpression="invoice.customer.name"><ergonomics:label attr="title"><fmt:message key="invoice.column.customerName"/></ergonomics:label></ergonomics:column>
  <ergonomics:column id="createDate" valueExpression="invoice.issueDate" dateFormat="dd/MM/yyyy HH:mm"><ergonomics:label attr="title"><fmt:message key="invoice.column.createDate"/></ergonomics:label></ergonomics:column>
  <ergonomics:column id="actions" sortable="false">
    <button type="button" onclick="return submitDraftAction('editInvoice', '${invoice.id}')"><fmt:message key="invoice.action.open"/></button>
    <button type="button" onclick="return submitDraftAction('delInvoice', '${invoice.id}')"><fmt:message key="invoice.action.delete"/></button>
  </ergonomics:column>
</ergonomics:datagrid>
<form name="draftAction" method="post" action="${root}/invoice/mailboxInPreparation.do"></form>
</body></html>
