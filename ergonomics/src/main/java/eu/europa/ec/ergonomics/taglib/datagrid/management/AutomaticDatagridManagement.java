package eu.europa.ec.ergonomics.taglib.datagrid.management;

import eu.europa.ec.ergonomics.taglib.datagrid.ColumnTag;
import eu.europa.ec.ergonomics.taglib.datagrid.HeaderDescriptor;
import eu.europa.ec.ergonomics.taglib.datagrid.export.ExcelExport;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.jsp.PageContext;

import org.apache.commons.lang.StringUtils;

/**
 * <p>
 * Provides basic datagrid filtering/sorting/pagination at a presentation level.
 * </p>
 */
public class AutomaticDatagridManagement {
 
  private Comparator comparator;
  private Map        columnValues;
  
  /**
   * Constructs an <code>AutomaticDatagridManagement</code> using a specified comparator to compare the values of columns and sort the datagrid contents.
   * @param comparator the comparator used to compare values.
   */
  public AutomaticDatagridManagement(final Comparator comparator) {
    this.comparator = comparator;
  }
  
  /**
   * Retrieves the items currently displayed by the datagrid.
   * Items are filtered, sorted, paginated, etc. according to the specified state.
   * @param originalItems the full list of items.
   * @param headerDescriptors a list of descriptors describing the columns in the datagrid.
   * @param var the name of the variable holding the objects generating rows in the datagrid.
   * @param pageContext the current page context.
   * @param state the state of the datagrid.
   * @return the list of items currently displayed by the datagrid.
   */
  public DatagridPaginationResult getCurrentPageItems(final Collection originalItems,
                                                      final List headerDescriptors,
                                                      final String var,
                                                      final PageContext pageContext,
                                                      final DatagridState state) {
    
    Collection items = null;
    if (originalItems != null) {
      items = new ArrayList(originalItems);
    }
    else {
      items = Collections.EMPTY_LIST;
    }
    
    // Creates column values for the columns used (for sort, for filters)
    buildColumnValues(items, headerDescriptors, var, pageContext, state.getFilters(), state.getSortColumnId());
    
    // Filters values
    filterValues(items, state.getFilters());
    
    // Builds the sort column values
    buildSortColumnValues(items, headerDescriptors, var, pageContext, state.getSortColumnId());
    
    int newNumberOfItems = 0;
    if (items != null) {
      newNumberOfItems = items.size(); // The number of items may have changed after filtering
    }

    // Update the state with pagination informations
    final DatagridPaginationState paginationState = state.getPaginationState(newNumberOfItems);
    
    // Sorts values
    items = sortValues(items, state.getSortColumnId(), state.isAscending());
    
    if (!ExcelExport.isExportingToExcel(pageContext.getRequest())) {
      // Paginates the displayed items
      final int numberOfPreviousItems = (paginationState.getPageNumber() - 1) * paginationState.getNumberOfItemsPerPage();
      final Iterator iterator = items.iterator();
      for (int i = 0; i < numberOfPreviousItems; i++) {
        if (iterator.hasNext()) {
          iterator.next();
        }
      }
      
      final Collection limitedList = new LinkedList();
      for (int i = 0; i < paginationState.getNumberOfItemsPerPage(); i++) {
        if (iterator.hasNext()) {
          limitedList.add(iterator.next());
        }
      }
      
      return new DatagridPaginationResult(newNumberOfItems, limitedList);
    }
    else {
      return new DatagridPaginationResult(newNumberOfItems, items);
    }
  }
  
  /**
   * Filters values by removing rows that do not match filters from the list of values.
   * @param items the items to filter.
   * @param filters the filters.
   */
  protected void filterValues(final Collection items, final Map filters) {
    
    // Search filters
    if (!filters.isEmpty()) {

      final Iterator iterator = filters.keySet().iterator();
      while (iterator.hasNext()) {
        final String columnId = (String) iterator.next();
        final String filterValue = ((String) filters.get(columnId)).toLowerCase();
        if (!StringUtils.isBlank(filterValue)) {
          final Collection values = (Collection) columnValues.get(columnId);
          if (values != null) {
            final Iterator valuesIterator = values.iterator();
            while (valuesIterator.hasNext()) {
              final ColumnValue columnValue = (ColumnValue) valuesIterator.next();
              final String value = columnValue.getValueAsString();
              if (value.toLowerCase().indexOf(filterValue) < 0) {
                items.remove(columnValue.getLinkedItem());
              }
            }
          }
        }
      }
    }
  }
  
  /**
   * Sorts values based on the contents of the specified column.
   * @param items the items to sort.
   * @param sortColumnId the id of the column on which the sort is performed.
   * @param ascending <code>true</code> if the result is sorted in ascending order, <code>false</code> if it is sorted in descending order.
   * @return the list of items sorted in the specified order.
   */
  protected Collection sortValues(final Collection items, final String sortColumnId, final boolean ascending) {
    if (StringUtils.isNotBlank(sortColumnId)) {
      final List sorted = new LinkedList(); 
      final List values = (List) columnValues.get(sortColumnId);
      if (values != null) {
        Collections.sort(values, comparator);
        if (!ascending) {
          Collections.reverse(values);
        }
        Iterator iterator = values.iterator();
        while (iterator.hasNext()) {
          final ColumnValue columnValue = (ColumnValue) iterator.next();
          sorted.add(columnValue.getLinkedItem());
        }
        return sorted;
      }
    }
    return items;
  }
  
  /**
   * Creates column values for the columns used (for filters, for sort) in order to optimize processing.
   * @param items the items to process.
   * @param headerDescriptors a list of descriptors describing the columns in the datagrid.
   * @param var the name of the variable holding the objects generating rows in the datagrid.
   * @param pageContext the current page context.
   * @param filters a map of filter values.
   * @param sortColumnId the id of the column on which the sort is performed.
   */
  private void buildColumnValues(final Collection items,
                                 final List headerDescriptors,
                                 final String var,
                                 final PageContext pageContext,
                                 final Map filters,
                                 final String sortColumnId) {
    
    final Set usedColumns = new HashSet();

    // Search filters
    final Iterator iterator = filters.keySet().iterator();
    while (iterator.hasNext()) {
      usedColumns.add((String) iterator.next());
    }
    
    // Column sort
    usedColumns.add(sortColumnId);
    
    // Loops on the column list to create values if they are used
    this.columnValues = new HashMap();
    
    ColumnTag columnTag = new ColumnTag();
    columnTag.setPageContext(pageContext);
    final Iterator descriptors = headerDescriptors.iterator();
    while (descriptors.hasNext()) {
      final HeaderDescriptor headerDescriptor = (HeaderDescriptor) descriptors.next();
      if (usedColumns.contains(headerDescriptor.getId())) {
        final String valueExpression = headerDescriptor.getValueExpression();
        columnTag.setValueExpression(valueExpression);
        final Collection values = new LinkedList();
        final Iterator iterator2 = items.iterator();
        while (iterator2.hasNext()) {
          final Object nextItem = iterator2.next();
          pageContext.setAttribute(var, nextItem);
          Object value = columnTag.evaluateValueFromExpression();
          values.add(new ColumnValue(nextItem, value, headerDescriptor.getDateFormat()));
        }
        this.columnValues.put(headerDescriptor.getId(), values);
      }
    }
  }
  
  /**
   * Retrieves the values of the column to sort on.
   * @param items the items to process.
   * @param headerDescriptors a list of descriptors describing the columns in the datagrid.
   * @param var the name of the variable holding the objects generating rows in the datagrid.
   * @param pageContext the current page context.
   * @param sortColumnId the id of the column on which the sort is performed.
   */
  private void buildSortColumnValues(final Collection items,
                                     final List headerDescriptors,
                                     final String var,
                                     final PageContext pageContext,
                                     final String sortColumnId) {
    
    // Loops on the column list to create values if they are used
    final ColumnTag columnTag = new ColumnTag();
    columnTag.setPageContext(pageContext);
    final Iterator descriptors = headerDescriptors.iterator();
    while (descriptors.hasNext()) {
      final HeaderDescriptor headerDescriptor = (HeaderDescriptor) descriptors.next();
      final String headerId = headerDescriptor.getId();
      if (headerId != null && headerId.equals(sortColumnId)) {
        final String valueExpression = headerDescriptor.getValueExpression();
        columnTag.setValueExpression(valueExpression);
        final Collection values = new LinkedList();
        final Iterator iterator2 = items.iterator();
        while (iterator2.hasNext()) {
          final Object nextItem = iterator2.next();
          pageContext.setAttribute(var, nextItem);
          Object value = columnTag.evaluateValueFromExpression();
          values.add(new ColumnValue(nextItem, value, headerDescriptor.getDateFormat()));
        }
        this.columnValues.put(headerDescriptor.getId(), values);
      }
    }
  }
}
