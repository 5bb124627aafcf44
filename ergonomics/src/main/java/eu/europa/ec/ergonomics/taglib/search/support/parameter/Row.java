/*
 * Holds one parsed search condition: a column operand, an Operator, and whichever of a literal
 * operand, single value, range bounds or value list the condition uses. Fields that the chosen
 * constructor does not set stay null unless setDefaultValues fills them.
 */
package eu.europa.ec.ergonomics.taglib.search.support.parameter;

public class Row {

  private Operand firstOperand;
  private Operator operator;
  private Operand secondOperand;
  private String secondValue;
  private String betweenThis;
  private String betweenThat;
  private String[] inFields;

  public Row(Operand firstOperand, Operator operator, Operand secondOperand) {
    this.firstOperand = firstOperand;
    this.operator = operator;
    this.secondOperand = secondOperand;

    setDefaultValues();
  }

  public Row(Operand firstOperand, Operator operator, String secondValue) {
    this.firstOperand = firstOperand;
    this.operator = operator;
    this.secondValue = secondValue;

    setDefaultValues();
  }

  public Row(Operand firstOperand, Operator operator, String betweenThis, String betweenThat) {
    this.firstOperand = firstOperand;
    this.operator = operator;
    this.betweenThis = betweenThis;
    this.betweenThat = betweenThat;
  }

  public Row(Operand firstOperand, Operator operator, String[] inFields) {
    this.firstOperand = firstOperand;
    this.operator = operator;
    this.inFields = inFields;
  }

  public Row(Operand firstOperand, Operator operator) {
    this.firstOperand = firstOperand;
    this.operator = operator;
  }

  public Operand getFirstOperand() {
    return firstOperand;
  }

  public Operator getOperator() {
    return operator;
  }

  public Operand getSecondOperand() {
    return secondOperand;
  }

  public String getSecondValue() {
    return secondValue;
  }

  public String getBetweenThis() {
    return betweenThis;
  }

  public String getBetweenThat() {
    return betweenThat;
  }

  public String[] getInFields() {
    return inFields;
  }

  /**
   * Runs after the fields are assigned and needs a non-null operator. A "between" row gets empty
   * bounds and an "in" row a list holding one empty string, so getters return those rather than
   * null. An "isEmpty" row has its single value cleared, so a row built with operator "isEmpty"
   * and value "x" keeps no value.
   */
  private void setDefaultValues() {
    if (operator.isBetween()) {
      betweenThis = "";
      betweenThat = "";
    }
    else if (operator.isIn()) {
      inFields = new String[]{""};
    }
    else if (operator.isEmpty()) {
      secondValue = null;
    }
  }
}
