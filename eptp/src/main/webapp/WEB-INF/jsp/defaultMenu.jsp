<%@ include file="header.jspf" %>
<html><head><title><fmt:message key="menu.title"/></title></head>
<body>
<h1><fmt:message key="menu.title"/></h1>
<ul>
  <li><a href="${root}/welcome/welcome.do"><fmt:message key="welcome.title"/></a></li>
  <li><a href="${root}/mailbox/mailbox.do?folder=INBOX"><fmt:message key="mailbox.title.inbox"/></a></li>
  <li><a href="${root}/mailbox/mailbox.do?folder=SENT"><fmt:message key="mailbox.title.sent"/></a></li>
  <li><a href="${root}/invoice/mailboxInPreparation.do"><fmt:message key="mailbox.title.inprogress"/></a></li>
  <li><a href="${root}/invoice/createInvoice.do"><fmt:message key="invoice.label.action.create"/></a></li>
</ul>
</body></html>
