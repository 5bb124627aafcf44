/*
 * Turns the parameters of a search form request into a list of Row conditions and hands them to an
 * Oracle SQL transformer to obtain a where clause. Each criterion is found through a parameter
 * named criterion plus "_-:-_operator". Its value, range, list, data type and date format come
 * from sibling parameters with other suffixes. Sort choices arrive as paired parameters sharing a
 * suffix and become extra rows.
 */
package eu.europa.ec.ergonomics.taglib.search.support.parameter;

import eu.europa.ec.ergonomics.taglib.search.support.SortOrder;
import eu.europa.ec.ergonomics.taglib.search.support.transform.sql.SearchQueryToOracleSqlTransformer;
import eu.europa.ec.ergonomics.taglib.search.support.transform.sql.SearchQueryToSqlTransformer;
import eu.europa.ec.ergonomics.taglib.support.RequestUtils;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

public class ParameterParser {

  /**
   * Returns null for a null request; otherwise the rows must be transformed before getSql is read,
   * and a non-null result is trimmed.
   */
  public static String toOracleSqlWhereClause(ServletRequest request) {
    if (request != null) {
      List rows = toRows(request);

      SearchQueryToSqlTransformer transformer = new SearchQueryToOracleSqlTransformer();
      transformer.transform(rows);

      String sql = transformer.getSql();
      if (sql != null) {
        sql = sql.trim();
      }
      return sql;
    }
    return null;
  }

  /**
   * Builds one row per criterion that has an operator and usable input, then appends the sort
   * rows. A criterion with an operator but no value, range or list is dropped unless its operator
   * is "isEmpty".
   */
  protected static List toRows(ServletRequest req) {
    HttpServletRequest request = RequestUtils.getRequest(req);

    Set criterionNames = getCriterionNames(request);

    List rows = new LinkedList();
    // Criteria come from a HashSet, so their rows follow no fixed order, but every sort row is
    // added after all of them.
    for (Iterator criterionNamesIterator = criterionNames.iterator(); criterionNamesIterator.hasNext();) {
      String criterionName = (String) criterionNamesIterator.next();
      String operator = request.getParameter(criterionName + "_-:-_" + "operator");
      String secondValue = request.getParameter(criterionName + "_-:-_" + "value");
      String betweenThis = request.getParameter(criterionName + "_-:-_" + "between_this");
      String betweenThat = request.getParameter(criterionName + "_-:-_" + "between_that");

      String dataType = request.getParameter(criterionName + "_-:-_" + "dataType");
      String dateFormat = request.getParameter(criterionName + "_-:-_" + "dataTypeDateFormat");

      String[] inFields = request.getParameterValues(criterionName + "_-:-_" + "in");

      // Inputs are tried in a fixed order whatever the operator says: a single value wins over a
      // range, and a range over a list. For example, operator "between" with value "5" and both
      // bounds filled still yields a single-value row, which Row then gives empty bounds.
      if (operator != null) {
        if (StringUtils.isNotEmpty(secondValue)) {
          rows.add(new Row(new Operand(criterionName, true), new Operator(operator, dataType, dateFormat), secondValue));
        }
        else if (StringUtils.isNotEmpty(betweenThis) &&
          StringUtils.isNotEmpty(betweenThat)) {
          rows.add(new Row(new Operand(criterionName, true), new Operator(operator, dataType, dateFormat), betweenThis, betweenThat));
        }
        else if (inFields != null &&
          !isBlank(inFields)) {
          rows.add(new Row(new Operand(criterionName, true), new Operator(operator, dataType, dateFormat), inFields));
        }
        else if (StringUtils.isNotEmpty(secondValue)) {
          rows.add(new Row(new Operand(criterionName, true),
            new Operator(operator, dataType, dateFormat),
            new Operand(secondValue, false)));
        }
        else {
          if ("isEmpty".equals(operator)) {
            rows.add(new Row(new Operand(criterionName, true), new Operator(operator, dataType, dateFormat)));
          }
        }
      }
    }

    List sortOrderList = getSortOrderList(request);
    if (sortOrderList != null) {
      for (Iterator iterator = sortOrderList.iterator(); iterator.hasNext();) {
        SortOrder sortOrder = (SortOrder) iterator.next();
        // A sort column of null or "--" means no choice was made, so no sort row is added; the
        // order value becomes the row's single value.
        if ((sortOrder.getCriterionValue() != null) &&
          !sortOrder.getCriterionValue().equals("--")) {
          rows.add(new Row(new Operand(sortOrder.getCriterionValue(), true), new Operator("sort_-:-_column", null, null), sortOrder.getOrderValue()));
        }
      }
    }

    return rows;
  }

  /**
   * Derives criterion names by stripping the 13-character "_-:-_operator" suffix, e.g.
   * "age_-:-_operator" gives "age"; a null request returns null.
   */
  protected static Set getCriterionNames(ServletRequest req) {
    HttpServletRequest request = RequestUtils.getRequest(req);

    if (request != null) {
      Set criterionNames = new HashSet();
      Enumeration parameterNames = request.getParameterNames();
      while (parameterNames.hasMoreElements()) {

        String parameterName = (String) parameterNames.nextElement();

        if (parameterName.endsWith("_-:-_" + "operator")) {
          criterionNames.add(parameterName.substring(0, parameterName.length() - ("_-:-_" + "operator").length()));
        }
      }

      return criterionNames;
    }
    return null;
  }

  /**
   * Maps each criterion to the first value of its "_-:-_dataType" parameter, deriving the
   * criterion by the same suffix stripping as getCriterionNames; returns null when there is no
   * request.
   */
  public static Map parseDataTypesMap(ServletRequest req) {
    HttpServletRequest request = RequestUtils.getRequest(req);

    if (request != null) {
      Map dataTypes = new HashMap();
      Enumeration parameterNames = request.getParameterNames();
      String criterion;
      while (parameterNames.hasMoreElements()) {
        String parameterName = (String) parameterNames.nextElement();

        if (parameterName.endsWith("_-:-_" + "dataType")) {
          criterion = parameterName.substring(0, parameterName.length() - ("_-:-_" + "dataType").length());
          dataTypes.put(criterion, request.getParameter(parameterName));
        }
      }

      return dataTypes;
    }
    return null;
  }

  /**
   * Same scan as parseDataTypesMap, but for the "_-:-_dataTypeDateFormat" suffix, so the map
   * values are date format strings.
   */
  public static Map parseDateFormatsMap(ServletRequest req) {
    HttpServletRequest request = RequestUtils.getRequest(req);

    if (request != null) {
      Map dataTypes = new HashMap();
      Enumeration parameterNames = request.getParameterNames();
      String criterion;
      while (parameterNames.hasMoreElements()) {
        String parameterName = (String) parameterNames.nextElement();

        if (parameterName.endsWith("_-:-_" + "dataTypeDateFormat")) {
          criterion = parameterName.substring(0, parameterName.length() - ("_-:-_" + "dataTypeDateFormat").length());
          dataTypes.put(criterion, request.getParameter(parameterName));
        }
      }

      return dataTypes;
    }
    return null;
  }

  /**
   * Each "sort_-:-_column_-:-_" parameter is paired with the order parameter sharing its suffix,
   * e.g. "sort_-:-_column_-:-_1" with "sort_-:-_order_-:-_1"; a missing order parameter leaves the
   * order value null.
   */
  protected static List getSortOrderList(ServletRequest req) {
    HttpServletRequest request = RequestUtils.getRequest(req);

    if (request != null) {
      List sortOrderList = new LinkedList();
      Enumeration parameterNames = request.getParameterNames();
      while (parameterNames.hasMoreElements()) {

        String parameterName = (String) parameterNames.nextElement();

        if (parameterName.startsWith("sort_-:-_column_-:-_")) {
          String suffix = parameterName.substring("sort_-:-_column_-:-_".length());
          String sortCriterionValue = request.getParameter(parameterName);
          String sortOrderValue = request.getParameter("sort_-:-_order_-:-_" + suffix);

          SortOrder sortOrder = new SortOrder();
          sortOrder.setCriterionValue(sortCriterionValue);
          sortOrder.setOrderValue(sortOrderValue);

          sortOrderList.add(sortOrder);
        }
      }

      return sortOrderList;
    }
    return null;
  }

  /**
   * Returns true for null, for an empty array, or for one holding only null or whitespace strings,
   * e.g. {"", " "}; {"", "a"} returns false.
   */
  public static boolean isBlank(String[] strings) {
    if (strings != null) {
      for (int i = 0; i < strings.length; i++) {
        if (StringUtils.isNotBlank(strings[i])) {
          return false;
        }
      }
    }

    return true;
  }
}
