package eu.ec.digit.epcs.base.dao.support;

import java.util.List;
import java.util.Map;

import org.springframework.beans.support.SortDefinition;

import telrivia.jdbc.object.dynamic.criteria.EagerDynamicSqlQueryCriteriaBase;
import telrivia.util.Range;

/**
 * Implements a <code>DynamicSqlQueryCriteria</code> and also the support required to set and obtain ranges (limits or bounds) of
 * fetched data.  This class is also based on <code>EagerDynamicSqlQueryCriteriaBase</code> which has support for data by sorting the
 * data.
 *
 */
public class DynamicQueryCriteria extends EagerDynamicSqlQueryCriteriaBase implements RangeQueryCriteria {

    //-- Constants -------------------------------------------------------------------------------

    protected static final String KEY_RANGE = "_range";

    //-- Public methods --------------------------------------------------------------------------

    public void setSortDefinitions(SortDefinition[] sortDefinitions) {
        putSortDefinitions(sortDefinitions);
    }

    @SuppressWarnings("unchecked")
    public List<SortDefinition> getSortDefinitions() {
        // The cast is unchecked. This returns null if no sort definitions were put into the
        // context.
        return (List<SortDefinition>) getContext().get("sortDefinitions");
    }

    //-- DynamicSqlQueryCriteria -----------------------------------------------------------------

    /**
     * @see telrivia.jdbc.object.dynamic.DynamicSqlQueryCriteria#getParameters()
     */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getParameters() {
        return getParams();
    }

    //-- RangeQueryCriteria ----------------------------------------------------------------------

    /**
     * Sets the Range (limits/bounds) of the fetched data.  Note that the setting of the bounds may have different effects depending on
     * the implementation of this interface.
     *
     * @see RangeQueryCriteria#setRange(telrivia.util.Range)
     */
    public void setRange(Range range) {
        // The range is stored before the row parameters are derived from it. A null range throws a
        // NullPointerException at getLast.
        putRange(range);

        // Row bounds are shifted from 0-based to 1-based. Example: first 20 and last 29 give
        // minrowtofetch 21 and maxrowtofetch 30. rowcounttofetch is the range length.
        putConditionalParam("maxrowtofetch", range.getLast() + 1);
        putConditionalParam("minrowtofetch", range.getFirst() + 1);
        putConditionalParam("rowcounttofetch", range.getLength());

        // a distinct parameter for each range length
        putParam("cachehack" + range.getLength(), true);

        // also expose the row count to the query process through the context
        getContext().put("rowcounttofetch", range.getLength());
    }

    /**
     * Obtains the Range object for the query criteria.  This method may return <code>null</code> if this object does not have the notion
     * of a range set by default.
     * Before using this method, make sure you call <code>hasRange()</code> to check if this instance has a range.
     *
     * @return a <code>Range</code> as specified by <code>setRange(Range)</code>.
     */
    public Range getRange() {
        // Returns null when no range is present under KEY_RANGE.
        return (Range) getParameters().get(KEY_RANGE);
    }

    /**
     * Removes any previous set range suppport for data query.
     *
     * @see RangeQueryCriteria#clearRange()
     */
    public void clearRange() {
        // The range entry is removed together with the context value added by setRange, and the
        // row parameters are unset along with their conditions.
        Range range = getRange();
        getParameters().remove(KEY_RANGE);
        putConditionalParam("maxrowtofetch", null);
        putConditionalParam("minrowtofetch", null);
        putConditionalParam("rowcounttofetch", null);
        if (range != null) {
            getParameters().remove("cachehack" + range.getLength());
        }
        getContext().remove("rowcounttofetch");
    }

    /**
     * Verifies whether this query criteria has a range already
     * assigned to it.
     *
     * @see RangeQueryCriteria#hasRange()
     */
    public boolean hasRange() {
        return getParameters().containsKey(KEY_RANGE);
    }
}
