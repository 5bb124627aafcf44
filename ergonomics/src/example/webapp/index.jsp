<%-- The example of the ergonomics tag library: each tag once, on data the page makes. --%>
<%@ page contentType="text/html; charset=UTF-8" import="java.util.*" %>
<%@ taglib prefix="ergonomics" uri="http://ec.europa.eu/ergonomics" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%
    List cities = new ArrayList();
    String[] names = {"Amsterdam", "Antwerp", "Athens", "Berlin", "Bratislava", "Brussels", "Bucharest", "Budapest",
        "Copenhagen", "Dublin", "Helsinki", "Lisbon", "Ljubljana", "Luxembourg", "Madrid", "Nicosia", "Paris", "Prague",
        "Riga", "Rome", "Sofia", "Stockholm", "Tallinn", "Valletta", "Vienna"};
    for (int i = 0; i < names.length; i++) {
        Map city = new HashMap();
        city.put("name", names[i]);
        city.put("population", Integer.valueOf(100000 * (i + 3)));
        city.put("founded", new GregorianCalendar(1000 + 37 * i, i % 12, 1).getTime());
        cities.add(city);
    }
    request.setAttribute("cities", cities);
%>
<html>
<head>
<title>Ergonomics tag library example</title>
<script type="text/javascript">var dojoConfig = {async: false}; var ergonomics = {contextPath: "${pageContext.request.contextPath}"};</script>
<script type="text/javascript" src="${pageContext.request.contextPath}/webjars/dojo/1.17.3/dojo.js"></script>
<script type="text/javascript" src="${pageContext.request.contextPath}/ergonomics-runtime.js"></script>
</head>
<body>
<h1>Ergonomics tag library example</h1>

<h2>menu</h2>
<ergonomics:menu menuId="exampleMenu">
  <ergonomics:menuItem label="Cities" href="#cities"/>
  <ergonomics:menuItem href="#search"><ergonomics:labelKey>example.menu.search</ergonomics:labelKey></ergonomics:menuItem>
  <ergonomics:menuItem href="?ergo_p_cities=1&amp;ergo_ipp_cities=*"><ergonomics:label attr="label">All cities</ergonomics:label></ergonomics:menuItem>
</ergonomics:menu>
<ul><c:forEach var="item" items="${exampleMenu.menuItems}"><li><a href="${item.href}">${empty item.label ? item.labelKey : item.label}</a></li></c:forEach></ul>

<h2 id="cities">datagrid</h2>
<ergonomics:datagrid datagridId="cities" items="${cities}" var="city" itemsPerPage="10">
  <ergonomics:headerRow/>
  <ergonomics:column id="name" valueExpression="city.name" filterable="true"><ergonomics:label attr="title">City</ergonomics:label></ergonomics:column>
  <ergonomics:column id="population" valueExpression="city.population" title="Population">
    <ergonomics:columnListboxFilter htmlId="populationFilter"/>
  </ergonomics:column>
  <ergonomics:column id="founded" valueExpression="city.founded" title="Founded" dateFormat="dd/MM/yyyy">
    <ergonomics:columnHeader><i>Founded</i></ergonomics:columnHeader>
  </ergonomics:column>
</ergonomics:datagrid>

<h2>combobox</h2>
<input type="text" id="cityInput" autocomplete="off"/>
<ergonomics:combobox inputId="cityInput" filter="starts with"/>

<h2 id="search">search</h2>
<form method="post" action="">
<ergonomics:search>
  <ergonomics:searchCriterion criterion="name" type="string" title="City"/>
  <ergonomics:searchCriterion criterion="population" type="number" title="Population" defaultOperator="between"/>
</ergonomics:search>
<input type="submit" value="Search"/>
</form>

<h2>summary</h2>
<p><ergonomics:summary numberOfWords="8">The ergonomics tag library renders datagrids, comboboxes, search forms and menus in the browser from HTML templates turned into JavaScript.</ergonomics:summary></p>

<h2>dateInput</h2>
<ergonomics:dateInput name="day" htmlId="day" format="dd/MM/yyyy" value="17/12/2026" showUsageInfo="true"/>
</body>
</html>
