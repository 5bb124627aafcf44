package eu.europa.ec.ergonomics.taglib.datagrid.management;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * <p>
 * Links an object in a {@link java.util.Collection} to the matching column value.
 * </p>
 */
public class ColumnValue {

  private Object linkedItem;
  private Object value;
  private String dateFormat;
  
  /**
   * Constructs a <code>ColumnValue</code> with its linked item and its value.
   * @param linkedItem the linked item.
   * @param value the column value.
   * @param dateFormat the date format if the value is a date.
   */
  public ColumnValue(final Object linkedItem, final Object value, final String dateFormat) {
    this.linkedItem = linkedItem;
    this.value = value;
    this.dateFormat = dateFormat;
  }
  
  /**
   * Retrieves the item linked to the column value.
   * @return the linked item.
   */
  public Object getLinkedItem() {
    return this.linkedItem;
  }
  
  /**
   * Sets the item linked to the column value.
   * @param linkedItem the linked item.
   */
  public void setLinkedItem(final Object linkedItem) {
    this.linkedItem = linkedItem;
  }
  
  /**
   * Retrieves the column value.
   * @return the column value.
   */
  public Object getValue() {
    return this.value;
  }
  
  /**
   * Sets the column value.
   * @param value the column value.
   */
  public void setValue(final Object value) {
    this.value = value;
  }
  
  /**
   * Retrieves the date format if the value is a date.
   * @return the date format.
   */
  public String getDateFormat() {
    return this.dateFormat;
  }
  
  /**
   * Sets the date format if the value is a date.
   * @param dateFormat the date format.
   */
  public void setDateFormat(final String dateFormat) {
    this.dateFormat = dateFormat;
  }
  
  /**
   * Retrieves the value as a string matching the format.
   * @return the value as a string.
   */
  public String getValueAsString() {
    if (this.value != null) {
      if (this.value instanceof Date) {
        if (StringUtils.isBlank(this.dateFormat)) {
          throw new RuntimeException("A column uses a value of type Date, but it does not specify a date format. You must specify a the dateFormat attribute for all date columns.");
        }
        return new SimpleDateFormat(this.dateFormat).format((Date) this.value);
      }
      else {
        return this.value.toString();
      }
    }
    else {
      return "";
    }
  }
}
