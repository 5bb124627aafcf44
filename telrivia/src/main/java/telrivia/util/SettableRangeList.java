package telrivia.util;

/**
 * A {@link RangeList} whose total and range can be set.
 */
public interface SettableRangeList
extends RangeList {


    // - CRUD Operations -----------------------------------------------------------------------------------------------

    /**
     * Sets the total size of the list.
     *
     * @throws IllegalArgumentException if <code>total</code> is negative
     */
    public void setTotal(final int total);

    /**
     * Sets the range of the list.
     */
    public void setRange(final Range range);

}
