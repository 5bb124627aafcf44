<%@ include file="header.jspf" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<c:set var="readOnly" value="${mode == 'read'}"/>
<c:set var="pageTitleKey" value="${empty pageTitleKey ? 'invoice.label.action.create' : pageTitleKey}"/>
<html><head><title><fmt:message key="${pageTitleKey}"/></title>
<script type="text/javascript">
// Fills the fields of the supplier, its banks and customers, or of a customer, from json.do.
function invoiceJson(action, value, fill) {
  var request = new XMLHttpRequest();
  request.onload = function () { fill(JSON.parse(request.responseText)); };
  request.open("GET", "${root}/invoice/json.do?AJAX_ACTION=" + action + "&param1=" + encodeURIComponent(value));
  request.send();
}
function invoiceFill(prefix, party) {
  for (var name in party) {
    var field = document.getElementById(prefix + name);
    if (field && typeof party[name] != "object" && party[name] !== "") { field.value = party[name]; }
  }
  if (party.country && document.getElementById(prefix + "country")) { document.getElementById(prefix + "country").value = party.country.code; }
}
function invoiceOptions(id, items, value, text) {
  var select = document.getElementById(id);
  select.innerHTML = "";
  for (var i = 0; i < items.length; i++) { select.appendChild(new Option(text(items[i]), value(items[i]))); }
}
function invoiceSupplier(gln) {
  invoiceJson("getSupplier", gln, function (json) {
    invoiceFill("supplier.", json.suplier);
    invoiceOptions("supplier.iban", json.banks, function (b) { return b; }, function (b) { return b; });
    invoiceOptions("customer.id", [{id: "", name: ""}].concat(json.customers), function (c) { return c.id; }, function (c) { return c.name; });
    if (json.customer) { invoiceFill("customer.", json.customer); }
  });
}
function invoiceUnits() {
  invoiceJson("getUnits", "true", function (json) {
    invoiceOptions("units", json.unitsMeasure, function (u) { return u.code; }, function (u) { return u.value.replace(/&nbsp;/g, ""); });
  });
}
function invoiceCustomer(id) { invoiceJson("getCustomer", id, function (json) { invoiceFill("customer.", json.customer); }); }
</script>
</head>
<body onload="invoiceUnits()">
<h1><fmt:message key="${pageTitleKey}"/></h1>
<p><a href="${root}/invoice/mailboxInPreparation.do"><fmt:message key="mailbox.title.inprogress"/></a></p>
<c:if test="${!empty command.invoice.name}"><p><a href="${root}/invoice/createInvoice.do?user_action=createNewOccurrence&amp;invoiceId=${command.invoice.id}"><fmt:message key="invoice.action.createNewOccurrence"/></a></p></c:if>

<c:forEach var="errorList" items="${validationErrors}">
  <c:forEach var="error" items="${errorList.allErrors}"><p class="error"><spring:message message="${error}"/></p></c:forEach>
</c:forEach>
<c:forEach var="errorList" items="${command.errors}">
  <c:forEach var="error" items="${errorList.allErrors}"><p class="error"><spring:message message="${error}"/></p></c:forEach>
</c:forEach>
<c:if test="${sessionScope.sendInvoice == 'true'}"><p><fmt:message key="invoice.sent"/></p></c:if>

<form:form commandName="command" method="post" enctype="multipart/form-data" action="${root}/invoice/createInvoice.do">
<input type="hidden" name="step_attribute" value="${empty step ? '1' : fn:substringAfter(step, 'step')}"/>
<fieldset><legend><fmt:message key="invoice.section.invoice"/></legend>
  <label><fmt:message key="invoice.field.name"/> <form:input path="invoiceNameTemp" disabled="${readOnly}"/></label>
  <label><fmt:message key="invoice.field.issueDate"/> <form:input path="invoice.issueDateString" size="10"/></label>
  <label><fmt:message key="invoice.field.periodStart"/> <form:input path="invoice.invoicePeriodStartDateString" size="10"/></label>
  <label><fmt:message key="invoice.field.periodEnd"/> <form:input path="invoice.invoicePeriodEndDateString" size="10"/></label>
  <label><fmt:message key="invoice.field.currency"/> <form:select path="invoice.currency.code"><form:option value=""/><form:options items="${currencies}" itemValue="code" itemLabel="value"/></form:select></label>
  <label><fmt:message key="invoice.field.paymentDueDate"/> <form:input path="invoice.paymentDueDateString" size="10"/></label>
  <label><fmt:message key="invoice.field.comments"/> <form:input path="invoice.comments"/></label>
</fieldset>
<fieldset><legend><fmt:message key="invoice.section.supplier"/></legend>
  <label><fmt:message key="invoice.field.supplier"/> <form:select path="invoice.supplier.gln" onchange="invoiceSupplier(this.value)"><form:option value=""/><form:options items="${suppliers}" itemValue="supplierId" itemLabel="supplierName"/></form:select></label>
  <button type="submit" name="user_action" value="changeSupplier"><fmt:message key="invoice.action.changeSupplier"/></button><br/>
  <label><fmt:message key="invoice.field.partyName"/> <form:input path="invoice.supplier.name" id="supplier.name"/></label>
  <label><fmt:message key="invoice.field.companyId"/> <form:input path="invoice.supplier.companyId" id="supplier.companyId"/></label>
  <label><fmt:message key="invoice.field.vat"/> <form:input path="invoice.supplier.vat" id="supplier.vat"/></label>
  <label><fmt:message key="invoice.field.street"/> <form:input path="invoice.supplier.street" id="supplier.street"/></label>
  <label><fmt:message key="invoice.field.postalCode"/> <form:input path="invoice.supplier.postalCode" id="supplier.postalCode" size="8"/></label>
  <label><fmt:message key="invoice.field.city"/> <form:input path="invoice.supplier.city" id="supplier.city"/></label>
  <label><fmt:message key="invoice.field.country"/> <form:select path="invoice.supplier.country.code" id="supplier.country"><form:option value=""/><form:options items="${countryTypes}" itemValue="code" itemLabel="value"/></form:select></label><br/>
  <label><fmt:message key="invoice.field.contact"/> <form:input path="invoice.supplier.contact.name"/></label>
  <label><fmt:message key="invoice.field.paymentType"/> <form:select path="invoice.supplier.payment.type"><form:option value=""/><form:options items="${paymentTypes}"/></form:select></label>
  <label><fmt:message key="invoice.field.iban"/> <form:select path="invoice.supplier.payment.iban" id="supplier.iban"><form:option value=""/><form:options items="${banks}"/></form:select></label>
</fieldset>
<fieldset><legend><fmt:message key="invoice.section.customer"/></legend>
  <label><fmt:message key="invoice.field.customer"/> <form:select path="invoice.customer.id" id="customer.id" onchange="invoiceCustomer(this.value)"><form:option value=""/><form:options items="${customers}" itemValue="id" itemLabel="name"/></form:select></label>
  <label><fmt:message key="invoice.field.gln"/> <form:input path="invoice.customer.gln" id="customer.gln" size="13"/></label>
  <label><fmt:message key="invoice.field.partyName"/> <form:input path="invoice.customer.name" id="customer.name"/></label>
  <label><fmt:message key="invoice.field.street"/> <form:input path="invoice.customer.street" id="customer.street"/></label>
  <label><fmt:message key="invoice.field.postalCode"/> <form:input path="invoice.customer.postalCode" id="customer.postalCode" size="8"/></label>
  <label><fmt:message key="invoice.field.city"/> <form:input path="invoice.customer.city" id="customer.city"/></label>
  <label><fmt:message key="invoice.field.country"/> <form:select path="invoice.customer.country.code" id="customer.country"><form:option value=""/><form:options items="${countryTypes}" itemValue="code" itemLabel="value"/></form:select></label>
</fieldset>
<fieldset><legend><fmt:message key="invoice.section.lines"/></legend>
  <table border="1">
    <tr><th>#</th><th><fmt:message key="invoice.field.item"/></th><th><fmt:message key="invoice.field.quantity"/></th><th><fmt:message key="invoice.field.unitPrice"/></th><th><fmt:message key="invoice.field.vatRate"/></th><th><fmt:message key="invoice.field.amount"/></th><th><fmt:message key="invoice.field.total"/></th><th></th></tr>
    <c:forEach var="line" items="${command.invoice.invoiceLines}" varStatus="status">
      <tr><td>${line.lineNumber}</td><td><c:out value="${line.invoiceItem.name}"/></td><td>${line.invoiceItem.quantity} ${line.invoiceItem.quantityUnit.code}</td>
        <td>${line.invoiceItem.unitPrice}</td><td>${line.invoiceItem.vatRate}</td><td>${line.invoiceItem.amount}</td><td>${line.invoiceItem.total}</td>
        <td><button type="submit" name="user_action" value="getInvoiceLine" onclick="this.form.index.value='${status.index}'"><fmt:message key="invoice.action.editLine"/></button>
            <button type="submit" name="user_action" value="deleteLine" onclick="this.form.index.value='${status.index}'"><fmt:message key="invoice.action.deleteLine"/></button></td></tr>
    </c:forEach>
  </table>
  <input type="hidden" name="index" value="0"/>
  <p><fmt:message key="invoice.field.totalExclVat"/> ${command.invoice.totals.amountExclVAT},
     <fmt:message key="invoice.field.vatAmount"/> ${command.invoice.totals.vatAmount},
     <fmt:message key="invoice.field.total"/> ${command.invoice.totals.amount} ${command.invoice.currency.code}</p>
  <fieldset><legend><fmt:message key="${userAction == 'editLine' ? 'invoice.section.editLine' : 'invoice.section.addLine'}"/></legend>
    <label><fmt:message key="invoice.field.item"/> <form:input path="invoiceLineForm.invoiceItem.name"/></label>
    <label><fmt:message key="invoice.field.quantity"/> <form:input path="invoiceLineForm.invoiceItem.quantityString" size="6"/></label>
    <label><fmt:message key="invoice.field.unit"/> <input name="invoiceLineForm.invoiceItem.quantityUnit.code" value="<c:out value="${command.invoiceLineForm.invoiceItem.quantityUnit.code}"/>" size="4" list="units"/><datalist id="units"></datalist></label>
    <label><fmt:message key="invoice.field.unitPrice"/> <form:input path="invoiceLineForm.invoiceItem.unitPriceString" size="8"/></label>
    <label><fmt:message key="invoice.field.taxCategory"/> <form:select path="invoiceLineForm.invoiceItem.taxCategory.code"><form:option value=""/><form:options items="${taxCategories}" itemValue="code" itemLabel="value"/></form:select></label>
    <label><fmt:message key="invoice.field.vatRate"/> <form:input path="invoiceLineForm.invoiceItem.vatRateString" size="4"/></label>
    <label><fmt:message key="invoice.field.vatExemptionReason"/> <form:input path="invoiceLineForm.invoiceItem.vatExemptionReason"/></label>
    <label><fmt:message key="invoice.field.orderReference"/> <form:input path="invoiceLineForm.invoiceItem.orderReferenceId" size="12"/></label>
    <label><fmt:message key="invoice.field.deliveryDate"/> <form:input path="invoiceLineForm.invoiceItem.deliveryDateString" size="10"/></label>
    <c:choose>
      <c:when test="${userAction == 'editLine'}"><button type="submit" name="user_action" value="saveEditLine"><fmt:message key="invoice.action.saveLine"/></button></c:when>
      <c:otherwise><button type="submit" name="user_action" value="saveLine"><fmt:message key="invoice.action.addLine"/></button></c:otherwise>
    </c:choose>
    <button type="submit" name="user_action" value="resetAddLineForm"><fmt:message key="invoice.action.resetLine"/></button>
  </fieldset>
</fieldset>
<fieldset><legend><fmt:message key="invoice.section.attachments"/></legend>
  <ul>
  <c:forEach var="attachment" items="${command.webAttachments}" varStatus="status">
    <li><a href="${root}/invoice/downloadInvoiceAttachment.do?doc_id=${command.invoice.id}&attachment_id=${attachment.attachmentDetails.id}&attachment_name=${attachment.attachmentDetails.name}&attachment_sent=${attachment.sent}"><c:out value="${attachment.attachmentDetails.fileName}"/></a>
      <c:if test="${!empty attachment.attachmentDetails.type}"><fmt:message key="document.attachment.type.${attachment.attachmentDetails.type}"/></c:if>
      <c:if test="${attachment.editable}"><label><form:checkbox path="webAttachments[${status.index}].removed"/><fmt:message key="invoice.action.removeAttachment"/></label></c:if></li>
  </c:forEach>
  </ul>
  <c:forEach var="i" begin="1" end="3">
    <input type="file" name="file${i}"/>
    <select name="attachmentType${i}"><option value=""></option><c:forEach var="type" items="${attachmentTypes}"><option value="${type}"><fmt:message key="document.attachment.type.${type}"/></option></c:forEach></select><br/>
  </c:forEach>
  <button type="submit" name="user_action" value="saveDocumentAttachments"><fmt:message key="invoice.action.saveAttachments"/></button>
  <button type="submit" name="user_action" value="cancelDocumentAttachments"><fmt:message key="invoice.action.cancelAttachments"/></button>
</fieldset>
<c:if test="${!empty command.warningErrors}"><button type="submit" name="user_action" value="cancelWarnings"><fmt:message key="invoice.action.cancelWarnings"/></button></c:if>
<c:if test="${saveButton && !readOnly}">
  <button type="submit" name="user_action" value="save"><fmt:message key="invoice.action.save"/></button>
  <button type="submit" name="user_action" value="saveAndClose"><fmt:message key="invoice.action.saveAndClose"/></button>
  <input type="hidden" name="withValidation" value="true"/>
  <button type="submit" name="user_action" value="send"><fmt:message key="invoice.action.send"/></button>
  <button type="submit" name="user_action" value="send" onclick="this.form.withValidation.value='false'"><fmt:message key="invoice.action.sendWithoutValidation"/></button>
</c:if>
</form:form>
</body></html>
