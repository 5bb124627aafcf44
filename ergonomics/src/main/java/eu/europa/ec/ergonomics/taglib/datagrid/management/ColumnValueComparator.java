package eu.europa.ec.ergonomics.taglib.datagrid.management;

import java.util.Comparator;

/**
 * <p>
 * Compares two {@link ColumnValue} values.
 * </p>
 */
public class ColumnValueComparator implements Comparator {

  /* (non-Javadoc)
   * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
   */
  @SuppressWarnings("unchecked")
  public int compare(final Object o1, final Object o2) {
    
    if (o1 == null && o2 == null) {
      return 0;
    }

    if (o1 == null) {
      return Integer.MAX_VALUE;
    }
    if (o2 == null) {
      return Integer.MIN_VALUE;
    }

    if (o1 instanceof String && o1.equals("") && !(o2 instanceof String)) {
      return Integer.MAX_VALUE;
    }
    if (o2 instanceof String && o2.equals("") && !(o1 instanceof String)) {
      return Integer.MIN_VALUE;
    }
    
    // Either compares linked objects or uses the comparator
    if (o1 instanceof ColumnValue && o2 instanceof ColumnValue) {
      final Object value1 = ((ColumnValue) o1).getValue();
      final Object value2 = ((ColumnValue) o2).getValue();

      if (value1 == null && value2 == null) {
        return 0;
      }

      if (value1 == null) {
        return Integer.MAX_VALUE;
      }
      if (value2 == null) {
        return Integer.MIN_VALUE;
      }

      if (value1 instanceof String && value1.equals("") && !(value2 instanceof String)) {
        return Integer.MAX_VALUE;
      }
      if (value2 instanceof String && value2.equals("") && !(value1 instanceof String)) {
        return Integer.MIN_VALUE;
      }

      // Common case: string comparison == case insensitive
      if (value1 instanceof String && value2 instanceof String) {
        return ((Comparator) String.CASE_INSENSITIVE_ORDER).compare(value1, value2);
      }
      
      // Compare comparable values of compatible types
      if (value1 instanceof Comparable
        && value1.getClass().isAssignableFrom(value2.getClass())) {
        return ((Comparable) value1).compareTo(value2);
      }
      
      // Otherwise: use string representation of values
      final String string1 = ((ColumnValue) o1).getValueAsString();
      final String string2 = ((ColumnValue) o2).getValueAsString();
      return String.CASE_INSENSITIVE_ORDER.compare(string1, string2);
    }
    else {
      
      // Common case: string comparison == case insensitive
      if (o1 instanceof String && o2 instanceof String) {
        return ((Comparator) String.CASE_INSENSITIVE_ORDER).compare(o1, o2);
      }
      
      // Compare comparable objects of compatible types
      if (o1 instanceof Comparable
        && o1.getClass().isAssignableFrom(o2.getClass())) {
        return ((Comparable) o1).compareTo(o2);
      }
      
      // Otherwise: use string representation of objects
      return String.CASE_INSENSITIVE_ORDER.compare(o1.toString(), o2.toString());
    }
  }
}
