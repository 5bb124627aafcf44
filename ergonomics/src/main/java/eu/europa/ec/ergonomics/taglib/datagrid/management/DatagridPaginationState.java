package eu.europa.ec.ergonomics.taglib.datagrid.management;

/**
 * <p>
 * Pagination information for a datagrid.
 * </p>
 */
public class DatagridPaginationState {

  public static final int DEFAULT_ITEMS_PER_PAGE = 15;

  private int numberOfItemsPerPage;
  private int numberOfItems;
  private int pageNumber;
  private boolean showAll;
  
  /**
   * Creates a new datagrid state.
   * @param numberOfItems the number of items displayed by the datagrid.
   * @param numberOfItemsPerPage the number of items to display per page.
   * @param pageNumber the number of the current page.
   * @param showAll indicates if the datagrid must show all items, whatever their number.
   */
  protected DatagridPaginationState(final int numberOfItems,
                                    final int numberOfItemsPerPage,
                                    final int pageNumber,
                                    final boolean showAll) {
    this.numberOfItems = numberOfItems;
    this.numberOfItemsPerPage = numberOfItemsPerPage;
    this.pageNumber = pageNumber;
    this.showAll = showAll;
  }

  /**
   * Retrieves the number of items to display per page.
   * @return the number of items to display per page.
   */
  public int getNumberOfItemsPerPage() {
    if (this.showAll) {
      return this.numberOfItems;
    }
    else {
      return this.numberOfItemsPerPage;
    }
  }
  
  /**
   * Retrieves the number of items the datagrid can show.
   * @return the number of items the datagrid can show.
   */
  public int getNumberOfItems() {
    return this.numberOfItems;
  }
  
  /**
   * Retrieves the current page number.
   * @return the current page number.
   */
  public int getPageNumber() {
    final int maxPageNumber = getMaxPageNumber();
    if (this.pageNumber > maxPageNumber) {
      this.pageNumber = maxPageNumber;
    }
    return this.pageNumber;
  }

  /**
   * Indicates if the datagrid must show all items, whatever their number.
   * @return <code>true</code> if the all items shall be displayed.
   */
  public boolean isShowAll() {
    return this.showAll;
  }

  /**
   * Retrieves the last page number for the datagrid.
   * @return the last page number for the datagrid.
   */
  public int getMaxPageNumber() {
    int maxPageNumber = 1;
    if (!this.showAll) {
      if (this.numberOfItems > this.numberOfItemsPerPage) {
        maxPageNumber = (int) Math.floor(((double)this.numberOfItems / (double)this.numberOfItemsPerPage));
        if (this.numberOfItems % this.numberOfItemsPerPage > 0) {
          maxPageNumber++;
        }
        maxPageNumber = Math.max(1, maxPageNumber);
      }
    }
    return maxPageNumber;
  }
  
  /**
   * Retrieves the item index that must be displayed first.
   * @return the start item.
   */
  public int itemsFrom() {
    if (this.showAll) {
      return 1;
    }
    else {
      return getNumberOfItemsPerPage() * (this.getPageNumber() - 1) + 1;
    }
  }

  /**
   * Retrieves the item index that must be displayed last.
   * @return the end item.
   */
  public int itemsTo() {
    if (this.showAll) {
      return this.numberOfItems;
    }
    else {
      return Math.min(this.numberOfItemsPerPage * this.getPageNumber(), this.numberOfItems);
    }
  }
}
