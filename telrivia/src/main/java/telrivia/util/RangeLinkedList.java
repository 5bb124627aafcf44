package telrivia.util;

import java.util.LinkedList;

/**
 * List of Objects which can decide to return only a partition and
 * knows the total size of the list. Backed by a LinkedList.
 */
public class RangeLinkedList
extends LinkedList
implements SettableRangeList {

    
    /**
     * Same rules as RangeArrayList: -1 means unset, and only setTotal can change it, never to a
     * negative.
     */
    private int total = -1;
    private Range range = null;


    // - Getters & Setters ---------------------------------------------------------------------------------------------

    /**
     * The total size of the list - even when an explicit range was set
     * (i.e., returning &quot;fewer&quot; objects through this
     * {@link RangeLinkedList}).
     */
    public int getTotal() {
        // Falls back to the list size when no larger total was set.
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
        // Stored unchecked; null means no range.
        this.range = range;
    }

}
