package eu.europa.ec.ergonomics.taglib.search.support.transform;

import eu.europa.ec.ergonomics.taglib.search.support.parameter.Operand;
import eu.europa.ec.ergonomics.taglib.search.support.parameter.Operator;

import java.util.List;

/**
 * A SearchQueryTransformer transforms a list of search rows into a query
 * of another language, such as SQL.
 *
 */
public interface SearchQueryTransformer {

	/**
	 * Execute transformation.
	 * @param rows
	 */
	void transform(List rows);

	void startsWith(String column, Operand operand, Operator operator);

	void endsWith(String column, Operand operand, Operator operator);

	void contains(String column, Operand operand, Operator operator);

	void is(String column, Operand operand, Operator operator);

	void isNot(String column, Operand operand, Operator operator);

	void lessThan(String column, Operand operand, Operator operator);

	void greaterThan(String column, Operand operand, Operator operator);

	void lessThanOrEqualTo(String column, Operand operand, Operator operator);

	void greaterThanOrEqualTo(String column, Operand operand, Operator operator);

	/**
     * Add a criterion that the column has no value.
	 *
     * @param column
     */
    void isEmpty(String column);

	void between(String column, String betweenThis, String betweenThat, Operator operator);

	void in(String column, String[] inFields, Operator operator);

	void escapeReservedCharacters();

	/**
	 * Add a column to sort by.
	 *
	 * @param column
	 * @param ascending
	 */
	void addSortByColumn(String column, boolean ascending);

	/**
	 * Apply the collected sort columns.
	 */
	void sortBy();

	void connectCriterion();

}
