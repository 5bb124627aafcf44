/*
 * Maps a JDBC result set into a list, holding either every row or only the rows inside a Range.
 * extractData walks every row through processRow, which advances the shared row counter and calls
 * the subclass's mapRow. getResults then returns either the plain list or the range list, which it
 * stamps with its range and the total row count.
 */
package telrivia.jdbc.core;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.springframework.jdbc.core.ResultSetExtractor;

import telrivia.util.Range;
import telrivia.util.RangeArrayList;
import telrivia.util.SettableRangeList;

/**
 * 
 * A {@link ResultSetExtractor} that builds a {@link List} of mapped objects.
 * 
 */
public abstract class AbstractRangeMappingResultSetExtractor implements ResultSetExtractor {

    private final Range range;
    private final List list;
    private final SettableRangeList rangeList;
    /**
     * Both counters start at -1 so the first increment yields 0. They are never reset, so one
     * instance serves one extractData call.
     */
    private int rowNum = -1;
    private int rowNumWithinRange = -1;

    /**
     * Creates a new instance for the given range, or for all rows if the range is null.
     */
    public AbstractRangeMappingResultSetExtractor(final Range range, final int rowsExpected) {
        this.range = range;
        if (range != null) {
            list = null;
            rangeList = new RangeArrayList(range.getLength());
        } else {
            // When no positive row estimate is given, a LinkedList is used instead of guessing a
            // capacity.
            list = (rowsExpected > 0) ? new ArrayList(rowsExpected) : new LinkedList();
            rangeList = null;
        }
    }

    /**
     * Will only add rows within the given range.
     */
    private void processRow(final ResultSet rs) throws SQLException {

        rowNum++;

        if (range != null) {
            // Bounds are zero-based and inclusive. For first 10 and last 19, rows 10 to 19 are
            // mapped and receive row numbers 0 to 9.
            if ((rowNum >= range.getFirst()) && (rowNum <= range.getLast())) {
                rangeList.add(mapRow(rs, ++rowNumWithinRange));
            }
        } else {
            list.add(mapRow(rs, rowNum));
        }
    }

    protected abstract Object mapRow(ResultSet rs, int rowNum) throws SQLException;

    private List getResults() {
        if (range != null) {
            rangeList.setRange(range);
            // Rows past the range are still read, so rowNum + 1 counts all rows. A result of 50
            // rows gives a total of 50 even if only 10 were mapped.
            rangeList.setTotal(rowNum + 1);
            return rangeList;
        } else {
            return list;
        }
    }

    public final Object extractData(final ResultSet rs) throws SQLException {
        while (rs.next()) {
            processRow(rs);
        }
        return getResults();
    }
}
