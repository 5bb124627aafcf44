package eu.europa.ec.ergonomics.taglib.datagrid.management;

import java.util.ArrayList;

/**
 * The rows of one page, with the number of rows of the whole result.
 */
public class PagedList extends ArrayList {

    private static final long serialVersionUID = 1L;

    private int totalRows;

    public int getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }
}
