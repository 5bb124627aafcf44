package telrivia.util;

import java.util.ArrayList;
import java.util.Collection;

/**
 * List of Objects which can decide to return only a partition and
 * knows the total size of the list. Backed by an ArrayList.
 */
public class RangeArrayList
extends ArrayList
implements SettableRangeList {


    /**
     * -1 marks an unset total; setTotal rejects negatives, so that value can only come from here.
     */
    private int total = -1;
    private Range range = null;


    // - Constructors --------------------------------------------------------------------------------------------------

    public RangeArrayList() {
        super();
    }
    public RangeArrayList(final int initialCapacity) {
        super(initialCapacity);
    }
    /**
     * Creates a list containing the objects of <code>c</code>.
     *
     * @param c the objects to add
     */
    public RangeArrayList(final Collection c) {
        super(c);
    }


    // - Getters & Setters ---------------------------------------------------------------------------------------------

    /**
     * The total size of the list - even when an explicit range was set
     * (i.e., returning &quot;fewer&quot; objects through this
     * {@link RangeArrayList}).
     */
    public int getTotal() {
        // Never smaller than the items held: unset total with 5 items gives 5, total 100 with 10
        // items gives 100, total 3 with 5 items gives 5.
        return Math.max(total, size());
    }
    /**
     * Sets the total size of the list.
     *
     * @throws IllegalArgumentException if <code>total</code> is negative
     */
    public void setTotal(final int total) {
        if (total < 0) {
            throw new IllegalArgumentException("total must not be negative");
        }
        this.total = total;
    }

    /**
     * @return the range of this list or <code>null</code> if none was set
     */
    public Range getRange() {
        return range;
    }

    /**
     * Sets the range of this list.
     */
    public void setRange(final Range range) {
        // null means no range was set; the value is not checked against the list contents.
        this.range = range;
    }

}
