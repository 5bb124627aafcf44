package eu.ec.digit.epcs.base.dao.support;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import org.springframework.jdbc.core.RowMapper;

import telrivia.util.Range;
import telrivia.util.RangeArrayList;

/**
 * A <code>DynamicResultSetExtractor</code> that
 * ensures that a <code>RangeArrayList</code> is returned.
 * This extractor assumes that the query already processed the bounds/limit of the range.
 * Thus, this result set extractor does not perform any processing to scroll the result set to the
 * beginning of the range index.
 *
 */
public class RangeListRowMapperResultSetExtractor implements DynamicResultSetExtractor {

    //-- Members ---------------------------------------------------------------------------------

    private RowMapper rowMapper;

    /**
     * Set from the query context before extraction. It only sizes the initial capacity of the
     * result list.
     */
    private Range range;

    /**
     * This column is read from the first row only, so every row set must carry it.
     */
    private String totalRowsColumnName = "total_rows";

    //-- Spring Mutators -------------------------------------------------------------------------

    /**
     * Specifies the column name to use for returning the
     * total rows count in each row of the result set.
     *
     * @param totalRowsColumnName the name of the column to use
     *                            for retrieving the total rows
     *                            value.
     */
    public void setTotalRowsColumnName(String totalRowsColumnName) {
        this.totalRowsColumnName = totalRowsColumnName;
    }

    /**
     * Sets the row mapper to use for converting records in the
     * result set into properly initialized bean instances.
     *
     * @param rowMapper the <code>RowMapper</code> to use.
     */
    public void setRowMapper(RowMapper rowMapper) {
        this.rowMapper = rowMapper;
    }

    /**
     * Sets the <code>Range</code> of records expected to be fetched
     * by the call to this result set extractor.
     *
     * @param range the range specifying the limit within which the
     *              result set is expeted to be.
     */
    public void setRange(Range range) {
        this.range = range;
    }

    //-- ResultSetExtractor ----------------------------------------------------------------------

    /**
     * Builds and returns a <code>RangeArrayList</code> of any bean extracted
     * from the result set.  If the result set has no data (rows), the method
     * will return an empty list.
     *
     * @see org.springframework.jdbc.core.ResultSetExtractor#extractData(java.sql.ResultSet)
     */
    public Object extractData(ResultSet resultSet) throws SQLException {
        RangeArrayList result = null;

        // The range length is used only as the initial capacity. No rows are skipped or trimmed
        // here, because the query is expected to return just the requested page.
        if (range != null) {
            result = new RangeArrayList(range.getLength());
        } else {
            result = new RangeArrayList();
        }

        int rowNum = 0;
        // The total is taken from the first row. With no rows the list stays empty and its total
        // keeps the RangeArrayList default.
        if (resultSet.next()) {
            result.setTotal(resultSet.getInt(totalRowsColumnName));
            do {
                // rowNum counts from 0 within the returned page, not the absolute position in the
                // full result.
                result.add(rowMapper.mapRow(resultSet, rowNum++));
            } while (resultSet.next());
        }

        return result;
    }

    //-- DynamicResultSetExtractor ---------------------------------------------------------------

    /**
     * The context passed to this instance should contain values for
     * the following keys: <code>KEY_RANGE</code>.
     *
     * @see DynamicResultSetExtractor#setContext(java.util.Map)
     */
    public void setContext(Map<String, Object> context) {
        // A context without KEY_RANGE sets the range to null, so the list starts with the default
        // capacity. The range is instance state, so each setContext must precede the extractData
        // it applies to.
        setRange((Range) context.get(DynamicQueryCriteria.KEY_RANGE));
    }

}
