package telrivia.util;

import java.util.List;

/**
 * List of Objects which can decide to return only a partition and
 * knows the total size of the list.
 */
public interface RangeList
extends List {


    // - CRUD Operations -----------------------------------------------------------------------------------------------

    /**
     * The total size of the list - even when an explicit range was set
     * (i.e., returning &quot;fewer&quot; objects through this
     * {@link RangeList}).
     *
     * @return the total size of the list
     */
    public int getTotal();

    /**
     * @return the range of this list or <code>null</code> if the entire
     *          list is returned
     */
    public Range getRange();

}
