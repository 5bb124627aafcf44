/*
 * Turns a list of search rows into calls on the criterion methods that a subclass implements, one
 * call per row, chosen by the row's operator. Before the walk it finds the last row that is not
 * part of a trailing run of sort rows. After each row it calls escapeReservedCharacters, and it
 * calls connectCriterion after every row before that index, so connectors fall only between
 * criteria. Sort rows feed addSortByColumn, and sortBy runs once at the end so the sort clause
 * follows all criteria. Each criterion operator throws a RuntimeException when its row lacks the
 * values that operator needs.
 */
package eu.europa.ec.ergonomics.taglib.search.support.transform;

import eu.europa.ec.ergonomics.taglib.search.support.parameter.Operand;
import eu.europa.ec.ergonomics.taglib.search.support.parameter.Operator;
import eu.europa.ec.ergonomics.taglib.search.support.parameter.Row;

import java.util.Iterator;
import java.util.List;

/**
 * Abstract implementation of a <code>SearchQueryTransformer</code>. The
 * <code>transform()</code> method walks the search rows and dispatches each
 * one to the matching criterion method, which subclasses implement for their
 * target query language.
 *
 * @see eu.europa.ec.ergonomics.taglib.search.support.transform.SearchQueryTransformer
 *
 */
public abstract class AbstractSearchQueryTransformer implements
		SearchQueryTransformer {

    /**
     * Every element must be a Row. An empty list handles no row and only calls sortBy.
     */
    public void transform(List rows) {

        // Starts at the last index. For an empty list this is -1 and the trimming below is
        // skipped.
        int lastIndexBeforeSortFields = rows.size() - 1;

        // Skip trailing sort rows so that no conjunction follows the last criterion.
        if (rows.size() > 0) {
            Row lastRow = (Row) rows.get(lastIndexBeforeSortFields);
            // Worked example: for rows [criterion, criterion, sort, sort] the index falls from 3
            // to 1, so a connector is added only after row 0. The loop stops at index 0 even when
            // that row is itself a sort row.
            while (lastIndexBeforeSortFields > 0 && lastRow.getOperator().isSortByColumn()) {
                lastIndexBeforeSortFields--;
                lastRow = (Row) rows.get(lastIndexBeforeSortFields);
            }
        }

        // Counts rows handled so far, sort rows included, and is compared with the index found
        // above.
        int iterationCounter = 0;

        Iterator rowsIterator = rows.iterator();
		while (rowsIterator.hasNext()) {
			Row row = (Row) rowsIterator.next();
			Operator operator = row.getOperator();

			// A row without a first operand passes a null column to the criterion method.
			String firstOperand = null;
			if (row.getFirstOperand() != null) {
				firstOperand = row.getFirstOperand().getOperand();
			}
			Operand secondOperand = row.getSecondOperand();

			// A literal second value is wrapped into an Operand and wins over the row's second
			// operand when both are present.
			Operand secondValue = null;
			if (row.getSecondValue() != null) {
				secondValue = new Operand(row.getSecondValue(), false);
			}

			// Every comparison operator below follows the same order: literal value first, then
			// second operand, else a RuntimeException naming the operator.
			if (operator.isContains()) {
				if (secondValue != null) {
					contains(firstOperand, secondValue, operator);
				}
				else if (secondOperand != null) {
					contains(firstOperand, secondOperand, operator);
				}
				else {
					throw new RuntimeException(
							"Search query transformation failed while trying to use 'contains' without a value or column name.");
				}
			}
			else if (operator.isStartsWith()) {
				if (secondValue != null) {
					startsWith(firstOperand, secondValue, operator);
				}
				else if (secondOperand != null) {
					startsWith(firstOperand, secondOperand, operator);
				}
				else {
					throw new RuntimeException(
							"Search query transformation failed while trying to use 'starts with' without a value or column name.");
				}
			}
			else if (operator.isEndsWith()) {
				if (secondValue != null) {
					endsWith(firstOperand, secondValue, operator);
				}
				else if (secondOperand != null) {
					endsWith(firstOperand, secondOperand, operator);
				}
				else {
					throw new RuntimeException(
							"Search query transformation failed while trying to use 'ends with' without a value or column name.");
				}
			}
			else if (operator.isIs()) {
				if (secondValue != null) {
					is(firstOperand, secondValue, operator);
				}
				else if (secondOperand != null) {
					is(firstOperand, secondOperand, operator);
				}
				else {
					throw new RuntimeException(
							"Search query transformation failed while trying to use 'is' without a value or column name.");
				}
			}
			else if (operator.isIsNot()) {
				if (secondValue != null) {
					isNot(firstOperand, secondValue, operator);
				}
				else if (secondOperand != null) {
					isNot(firstOperand, secondOperand, operator);
				}
				else {
					throw new RuntimeException(
							"Search query transformation failed while trying to use 'is not' without a value or column name.");
				}
			}
			else if (operator.isLessThan()) {
				if (secondValue != null) {
					lessThan(firstOperand, secondValue, operator);
				}
				else if (secondOperand != null) {
					lessThan(firstOperand, secondOperand, operator);
				}
				else {
					throw new RuntimeException(
							"Search query transformation failed while trying to use 'less than' without a value or column name.");
				}
			}
			else if (operator.isLessThanOrEqualTo()) {
				if (secondValue != null) {
					lessThanOrEqualTo(firstOperand, secondValue, operator);
				}
				else if (secondOperand != null) {
					lessThanOrEqualTo(firstOperand, secondOperand, operator);
				}
				else {
					throw new RuntimeException(
							"Search query transformation failed while trying to use 'less than or equal to' without a value or column name.");
				}
			}
			else if (operator.isGreaterThan()) {
				if (secondValue != null) {
					greaterThan(firstOperand, secondValue, operator);
				}
				else if (secondOperand != null) {
					greaterThan(firstOperand, secondOperand, operator);
				}
				else {
					throw new RuntimeException(
							"Search query transformation failed while trying to use 'greater than' without a value or column name.");
				}
			}
			else if (operator.isGreaterThanOrEqualTo()) {
				if (secondValue != null) {
					greaterThanOrEqualTo(firstOperand, secondValue, operator);
				}
				else if (secondOperand != null) {
					greaterThanOrEqualTo(firstOperand, secondOperand, operator);
				}
				else {
					throw new RuntimeException(
							"Search query transformation failed while trying to use 'greater than or equal to' without a value or column name.");
				}
			}
			else if (operator.isBetween()) {
				// Both bounds must be present; one missing bound fails the whole transformation.
				if ((row.getBetweenThis() != null) && (row.getBetweenThat() != null)) {
					String betweenThis = row.getBetweenThis();
					String betweenThat = row.getBetweenThat();
					between(firstOperand, betweenThis, betweenThat, operator);
				}
				else {
					throw new RuntimeException(
							"Search query transformation failed while trying to use 'between' without both a 'between this' and a 'between that' field.");
				}
			}
			else if (operator.isIn()) {
				if (row.getInFields() != null) {
					String[] inFields = row.getInFields();
					in(firstOperand, inFields, operator);
				}
				else {
					throw new RuntimeException(
							"Search query transformation failed while trying to use 'in the list' without a list of fields.");
				}
			}
			else if (operator.isEmpty()) {
				// Needs only the column; any second operand or value on the row is ignored.
				isEmpty(firstOperand);
			}
            else if (operator.isSortByColumn()) {
                // Ascending unless a value other than "asc" is given.
                if (secondValue != null) {
                    // The comparison is case-sensitive, so a value of "ASC" sorts descending just
                    // as "desc" does.
                    addSortByColumn(firstOperand, "asc".equals(secondValue.getOperand()));
                }
                else {
                    addSortByColumn(firstOperand, true);
                }
            }

            // Runs after every row, sort rows included, so the escaping sees the text this row
            // just wrote. A row whose operator matches none of the branches writes nothing but
            // still reaches this step and the connector step.
            escapeReservedCharacters();

            // With lastIndexBeforeSortFields at 1, rows 0 and 1 give criterion, connector,
            // criterion, and no connector follows row 1 or the sort rows after it.
            if (iterationCounter < lastIndexBeforeSortFields) {
                connectCriterion();
            }

            iterationCounter++;
        }

        // Called once after all rows, so the collected sort columns come after the last criterion.
        sortBy();
    }

}
