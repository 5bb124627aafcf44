/*
 * Wraps an operator name read from a request, together with the criterion's data type and date
 * format; the boolean checks let callers branch on the operator by name.
 */
package eu.europa.ec.ergonomics.taglib.search.support.parameter;

public class Operator {

  private String operator;
  private String dataType;
  private String dateFormat;

  public Operator(String operator, String dataType, String dateFormat) {
    this.operator = operator;
    this.dataType = dataType;
    this.dateFormat = dateFormat;
  }

  public String getOperator() {
    return operator;
  }

  public String getDataType() {
    return dataType;
  }

  public String getDateFormat() {
    return dateFormat;
  }

  /**
   * Each check calls equals on a fixed literal, so a null operator makes every check return false
   * instead of throwing.
   */
  public boolean isStartsWith() {
    return "startsWith".equals(operator);
  }

  public boolean isEndsWith() {
    return "endsWith".equals(operator);
  }

  public boolean isContains() {
    return "contains".equals(operator);
  }

  public boolean isIs() {
    return "is".equals(operator);
  }

  public boolean isIsNot() {
    return "isNot".equals(operator);
  }

  public boolean isLessThan() {
    return "lessThan".equals(operator);
  }

  public boolean isGreaterThan() {
    return "greaterThan".equals(operator);
  }

  public boolean isLessThanOrEqualTo() {
    return "lessThanOrEqualTo".equals(operator);
  }

  public boolean isGreaterThanOrEqualTo() {
    return "greaterThanOrEqualTo".equals(operator);
  }

  /**
   * Tests for the operator named "isEmpty", not whether some string is empty.
   */
  public boolean isEmpty() {
    return "isEmpty".equals(operator);
  }

  public boolean isBetween() {
    return "between".equals(operator);
  }

  public boolean isIn() {
    return "in".equals(operator);
  }

  /**
   * Matches the operator that ParameterParser gives to rows built from sort parameters.
   */
  public boolean isSortByColumn() {
    return "sort_-:-_column".equals(operator);
  }

  public boolean hasDataTypeDate() {
    return "dataTypeDate".equals(dataType);
  }

}
