/*
 * Holds one side of a search condition: its text, and whether that text names a column (criterion
 * names) or is a literal value.
 */
package eu.europa.ec.ergonomics.taglib.search.support.parameter;

public class Operand {

  private String operand;
  private boolean isColumn;

  public Operand(String operand, boolean isColumn) {
    this.operand = operand;
    this.isColumn = isColumn;
  }

  public String getOperand() {
    return operand;
  }

  public boolean isColumn() {
    return isColumn;
  }

  public String toString() {
    return operand;
  }
}
