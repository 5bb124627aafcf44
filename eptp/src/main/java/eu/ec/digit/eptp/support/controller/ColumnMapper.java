package eu.ec.digit.eptp.support.controller;

/**
 * Maps the column ids of a datagrid onto the names its query sorts by.
 */
public interface ColumnMapper {

    String getColumnMappedName(String columnId);

}
