package telrivia.jdbc.object;

import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.object.SqlOperation;

/**
 * Every execute and findObject overload ends in execute(Object[], Map); subclasses shape the
 * result only through newResultSetExtractor.
 */
public abstract class SqlQuery extends SqlOperation {

	/**
	 * Only stored here; any row-count check happens in the extractor a subclass builds from
	 * getRowsExpected.
	 */
	private int rowsExpected = 0;

	/**
	 * @param rowsExpected
	 *            if set to non-zero, an exception will be thrown at runtime (at
	 *            least when using the standard <code>ResultSetExtractor</code>)
	 *            if the number of results is different. Defaults to
	 *            <code>0</code>, which disables the feature.
	 */
	public void setRowsExpected(int rowsExpected) {
		this.rowsExpected = rowsExpected;
	}

	/**
	 * RangeMappingSqlQueryWithParameters reads this each time it builds an extractor, so a change
	 * applies from the next execution.
	 */
	public int getRowsExpected() {
		return rowsExpected;
	}

	/**
	 * Execute the query with the given parameters and context and return the
	 * results in a list (one entry per row). If you do not have parameters,
	 * consider using one of the other forms of <code>execute</code>.
	 * 
	 * @param params
	 *            SQL parameters
	 * @param context
	 *            additional context (only used for SQL generation purposes)
	 * @return list of result objects of the type specified by each
	 *         implementation
	 * @throws DataAccessException
	 *             if there is any problem
	 */
	public final List execute(Object[] params, Map context) throws DataAccessException {
		// Parameters are checked against the declared ones before the extractor or statement is
		// built, so a mismatch fails without running any SQL.
		validateParameters(params);
		// The extractor is created per call, so params and context of one execution never leak
		// into another.
		ResultSetExtractor rse = newResultSetExtractor(params, context);
		// The statement creator binds params. The cast requires every extractor from
		// newResultSetExtractor to return a List.
		return (List) getJdbcTemplate().query(newPreparedStatementCreator(params), rse);
	}

	/**
	 * Execute the query with the given parameters and return the results in a
	 * list (one entry per row). If you do not have parameters, consider using
	 * one of the other forms of <code>execute</code>.
	 * 
	 * @param parameters
	 *            SQL parameters
	 * @return list of result objects of the type specified by each
	 *         implementation
	 * @throws DataAccessException
	 *             if there is any problem
	 * @see #execute(Object[], Map)
	 */
	public final List execute(Object[] parameters) throws DataAccessException {
		// The context is null here, so subclasses receive null rather than an empty map.
		return execute(parameters, null);
	}

	/**
	 * Execute the query with the given context and return the results in a list
	 * (one entry per row). If you need parameters, consider using one of the
	 * other forms of <code>execute</code>.
	 * 
	 * @param context
	 *            additional context (only used for SQL generation purposes)
	 * @return list of result objects of the type specified by each
	 *         implementation
	 * @throws DataAccessException
	 *             if there is any problem
	 * @see #execute(Object[], Map)
	 * @see #newResultSetExtractor(Object[], Map)
	 */
	public final List execute(Map context) throws DataAccessException {
		// The cast selects the Object[] overload; a bare null would be ambiguous between the
		// Object[], Map and String forms. A null array means no parameters are bound.
		return execute((Object[]) null, context);
	}

	/**
	 * Execute the query and return the results in a list (one entry per row).
	 * 
	 * @return list of result objects of the type specified by each
	 *         implementation
	 * @throws DataAccessException
	 *             if there is any problem
	 * @see #execute(Object[], Map)
	 */
	public final List execute() throws DataAccessException {
		// Both parameters and context are null; the cast avoids the same overload ambiguity.
		return execute((Object[]) null);
	}

	/**
	 * Execute the query with the given parameter and context and return the
	 * results in a list (one entry per row).
	 * 
	 * @param parameter
	 *            SQL parameter
	 * @param context
	 *            additional context (only used for SQL generation purposes)
	 * @return list of result objects of the type specified by each
	 *         implementation
	 * @throws DataAccessException
	 *             if there is any problem
	 */
	public final List execute(int parameter, Map context) throws DataAccessException {
		// Boxed into a one-element array, so the query must declare exactly one parameter that
		// accepts an Integer.
		return execute(new Object[] { new Integer(parameter) }, context);
	}

	/**
	 * Execute the query with the given parameter and return the results in a
	 * list (one entry per row).
	 * 
	 * @param parameter
	 *            SQL parameter
	 * @return list of result objects of the type specified by each
	 *         implementation
	 * @throws DataAccessException
	 *             if there is any problem
	 * @see #execute(int, Map)
	 */
	public final List execute(int parameter) throws DataAccessException {
		return execute(parameter, null);
	}

	/**
	 * Execute the query with the given parameters and context and return the
	 * results in a list (one entry per row).
	 * 
	 * @param parameter1
	 *            first SQL parameter
	 * @param parameter2
	 *            second SQL parameter
	 * @param context
	 *            additional context (only used for SQL generation purposes)
	 * @return list of result objects of the type specified by each
	 *         implementation
	 * @throws DataAccessException
	 *             if there is any problem
	 */
	public final List execute(int parameter1, int parameter2, Map context) throws DataAccessException {
		// Argument order is binding order: parameter1 fills the first declared parameter.
		return execute(new Object[] { new Integer(parameter1), new Integer(parameter2) }, context);
	}

	/**
	 * Execute the query with the given parameters and return the results in a
	 * list (one entry per row).
	 * 
	 * @param parameter1
	 *            first SQL parameter
	 * @param parameter2
	 *            second SQL parameter
	 * @return list of result objects of the type specified by each
	 *         implementation
	 * @throws DataAccessException
	 *             if there is any problem
	 * @see #execute(int, int, Map)
	 */
	public final List execute(int parameter1, int parameter2) throws DataAccessException {
		return execute(parameter1, parameter2, null);
	}

	/**
	 * Execute the query with the given parameter and context and return the
	 * results in a list (one entry per row).
	 * 
	 * @param parameter
	 *            SQL parameter
	 * @param context
	 *            additional context (only used for SQL generation purposes)
	 * @return list of result objects of the type specified by each
	 *         implementation
	 * @throws DataAccessException
	 *             if there is any problem
	 */
	public final List execute(long parameter, Map context) throws DataAccessException {
		// Boxed as Long, so a value within int range still binds as a Long here.
		return execute(new Object[] { new Long(parameter) }, context);
	}

	/**
	 * Execute the query with the given parameter and return the results in a
	 * list (one entry per row).
	 * 
	 * @param parameter
	 *            SQL parameter
	 * @return list of result objects of the type specified by each
	 *         implementation
	 * @throws DataAccessException
	 *             if there is any problem
	 */
	public final List execute(long parameter) throws DataAccessException {
		return execute(parameter, null);
	}

	/**
	 * Execute the query with the given parameter and context and return the
	 * results in a list (one entry per row).
	 * 
	 * @param parameter
	 *            SQL parameter
	 * @param context
	 *            additional context (only used for SQL generation purposes)
	 * @return list of result objects of the type specified by each
	 *         implementation
	 * @throws DataAccessException
	 *             if there is any problem
	 */
	public final List execute(String parameter, Map context) throws DataAccessException {
		// A null String still yields a one-element array holding null. It counts as one parameter
		// with a null value, not as "no parameters".
		return execute(new Object[] { parameter }, context);
	}

	/**
	 * Execute the query with the given parameter and return the results in a
	 * list (one entry per row).
	 * 
	 * @param parameter
	 *            SQL parameter
	 * @return list of result objects of the type specified by each
	 *         implementation
	 * @throws DataAccessException
	 *             if there is any problem
	 */
	public final List execute(String parameter) throws DataAccessException {
		return execute(parameter, null);
	}

	/**
	 * Executes the query with the given parameters and returns the result
	 * object. Use this method for queries which are known to return at most
	 * one row.
	 * 
	 * @param params
	 *            SQL parameters
	 * @param context
	 *            additional context (only used for SQL generation purposes)
	 * @return the result object.
	 * @throws DataAccessException
	 *             if a result count of more than 1 is returned, or if there is
	 *             any other problem
	 */
	public final Object findObject(Object[] params, Map context) throws DataAccessException {
		// The full query runs and every row is mapped before the size check. An empty result gives
		// null; more than one result throws IncorrectResultSizeDataAccessException. A null return
		// can therefore mean no row, or a row mapped to null.
		return DataAccessUtils.uniqueResult(execute(params, context));
	}

	/**
	 * Executes the query with the given parameters and returns the result
	 * object. Use this method for queries which are known to return at most
	 * one row.
	 * 
	 * @param parameters
	 *            SQL parameters
	 * @return the result object.
	 * @throws DataAccessException
	 *             if a result count of more than 1 is returned, or if there is
	 *             any other problem
	 */
	public final Object findObject(Object[] parameters) throws DataAccessException {
		return findObject(parameters, null);
	}

	/**
	 * Executes the query and returns the result object. Use this methods for
	 * queries which accept no parameters and are known to return at most one
	 * row.
	 * 
	 * @return the result object.
	 * @throws DataAccessException
	 *             if a result count of more than 1 is returned, or if there is
	 *             any other problem
	 */
	public final Object findObject() throws DataAccessException {
		// The cast picks the Object[] overload; a bare null would be ambiguous with
		// findObject(String).
		return findObject((Object[]) null);
	}

	/**
	 * Executes the query with the given parameter and context and returns the
	 * result object. Use this methods for query which accept only one parameter
	 * and are known to return at most one row.
	 * 
	 * @param parameter
	 *            SQL parameter
	 * @param context
	 *            additional context (only used for SQL generation purposes)
	 * @return the result object.
	 * @throws DataAccessException
	 *             if a result count of more than 1 is returned, or if there is
	 *             any other problem
	 */
	public final Object findObject(int parameter, Map context) throws DataAccessException {
		// Boxed as Integer, as in execute(int, Map).
		return findObject(new Object[] { new Integer(parameter) }, context);
	}

	/**
	 * Executes the query with the given parameter and returns the result
	 * object. Use this methods for query which accept only one parameter and are
	 * known to return at most one row.
	 * 
	 * @param parameter
	 *            SQL parameter
	 * @return the result object.
	 * @throws DataAccessException
	 *             if a result count of more than 1 is returned, or if there is
	 *             any other problem
	 */
	public final Object findObject(int parameter) throws DataAccessException {
		return findObject(parameter, null);
	}

	/**
	 * Executes the query with the given parameters and context and returns the
	 * result object. Use this methods for query which accept only two
	 * parameters and are known to return at most one row.
	 * 
	 * @param parameter1
	 *            first SQL parameter
	 * @param parameter2
	 *            second SQL parameter
	 * @param context
	 *            additional context (only used for SQL generation purposes)
	 * @return the result object.
	 * @throws DataAccessException
	 *             if a result count of more than 1 is returned, or if there is
	 *             any other problem
	 */
	public final Object findObject(int parameter1, int parameter2, Map context) throws DataAccessException {
		// parameter1 binds to the first declared parameter, parameter2 to the second.
		return findObject(new Object[] { new Integer(parameter1), new Integer(parameter2) }, context);
	}

	/**
	 * Executes the query with the given parameters and returns the result
	 * object. Use this methods for query which accept only two parameters and
	 * are known to return at most one row.
	 * 
	 * @param parameter1
	 *            first SQL parameter
	 * @param parameter2
	 *            second SQL parameter
	 * @return the result object.
	 * @throws DataAccessException
	 *             if a result count of more than 1 is returned, or if there is
	 *             any other problem
	 */
	public final Object findObject(int parameter1, int parameter2) throws DataAccessException {
		return findObject(parameter1, parameter2, null);
	}

	/**
	 * Executes the query with the given parameter and context and returns the
	 * result object. Use this methods for query which accept only one parameter
	 * and are known to return at most one row.
	 * 
	 * @param parameter
	 *            SQL parameter
	 * @param context
	 *            additional context (only used for SQL generation purposes)
	 * @return the result object.
	 * @throws DataAccessException
	 *             if a result count of more than 1 is returned, or if there is
	 *             any other problem
	 */
	public final Object findObject(long parameter, Map context) throws DataAccessException {
		// Boxed as Long, as in execute(long, Map).
		return findObject(new Object[] { new Long(parameter) }, context);
	}

	/**
	 * Executes the query with the given parameter and returns the result
	 * object. Use this methods for query which accept only one parameter and
	 * are known to return at most one row.
	 * 
	 * @param parameter
	 *            SQL parameter
	 * @return the result object.
	 * @throws DataAccessException
	 *             if a result count of more than 1 is returned, or if there is
	 *             any other problem
	 */
	public final Object findObject(long parameter) throws DataAccessException {
		return findObject(parameter, null);
	}

	/**
	 * Executes the query with the given parameter and context and returns the
	 * result object. Use this methods for query which accept only one parameter
	 * and are known to return at most one row.
	 * 
	 * @param parameter
	 *            SQL parameter
	 * @param context
	 *            additional context (only used for SQL generation purposes)
	 * @return the result object.
	 * @throws DataAccessException
	 *             if a result count of more than 1 is returned, or if there is
	 *             any other problem
	 */
	public final Object findObject(String parameter, Map context) throws DataAccessException {
		// A null String is one null parameter, not an absent parameter array.
		return findObject(new Object[] { parameter }, context);
	}

	/**
	 * Executes the query with the given parameter and returns the result
	 * object. Use this methods for query which accept only one parameter and
	 * are known to return at most one row.
	 * 
	 * @param parameter
	 *            SQL parameter
	 * @return the result object.
	 * @throws DataAccessException
	 *             if a result count of more than 1 is returned, or if there is
	 *             any other problem
	 */
	public final Object findObject(String parameter) throws DataAccessException {
		return findObject(parameter, null);
	}

	/**
	 * Called once per execute with that call's params and context; either may be null. The
	 * extractor's result must be a List because execute casts it.
	 */
	protected abstract ResultSetExtractor newResultSetExtractor(Object[] parameters, Map context);

}
