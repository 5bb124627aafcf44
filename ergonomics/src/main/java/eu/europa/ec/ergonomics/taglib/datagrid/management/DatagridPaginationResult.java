package eu.europa.ec.ergonomics.taglib.datagrid.management;

import java.util.Collection;

/**
 * The items of the current page and the number of items of all pages.
 */
public class DatagridPaginationResult {

    private final int numberOfItems;

    private final Collection items;

    public DatagridPaginationResult(int numberOfItems, Collection items) {
        this.numberOfItems = numberOfItems;
        this.items = items;
    }

    public int getNumberOfItems() {
        return numberOfItems;
    }

    public Collection getItems() {
        return items;
    }
}
