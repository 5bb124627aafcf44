<%-- The default list of a combobox (combobox.templateUrl): its items, filtered by what was typed.
     A click copies the label into the combobox's input. --%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<ul class="ergo-combobox-items">
<c:forEach var="item" items="${comboboxItems}">
  <li><a href="#" onclick="document.getElementById('${comboboxInputId}').value = this.innerHTML; return false;"><c:out value="${item.label}"/></a></li>
</c:forEach>
</ul>
