package eu.ec.digit.epcs.base.dao.support;

import telrivia.util.Range;

/**
 * Interface defining the requirements for a query criteria
 * that offers range (or limits/bounds) fetching.
 *
 */
public interface RangeQueryCriteria {

    /**
     * Defines a range (limits/bounds) of fetched data.  Note that the
     * range may have different semantics depending on the implementation
     * of this interface.
     *
     * @param range A <code>Range</code>.
     */
    void setRange(Range range);

    /**
     * Obtains the range for the Query this criteria is associated.
     *
     * This method may return <code>null</code> if this query criteria
     * does not have a range.
     *
     * @return a <code>Range</code> as specified by <code>setRange(Range)</code>.
     */
    Range getRange();

    /**
     * Clears the previously set range (limit/bounds) of fetched data.
     */
    void clearRange();

    /**
     * Verifies whether this query criteria contains a range.
     *
     * @return true if this instance has an assigned range; false otherwise.
     */
    boolean hasRange();

}
