/*
 * Holds the string names shared by the search tag code. These include the SEPARATOR that joins a
 * criterion name and a suffix into a request parameter name, the suffixes themselves, and the
 * operator codes. They also cover the data type markers, sort parameters, scopes and widget names.
 * The class is abstract with only static members, so it is used purely through its constants and
 * operatorExists. SearchCriteria builds parameter names from these values and IgnoredOperators
 * stores the same operator strings, so changing a value here changes the names read from requests.
 */
package eu.europa.ec.ergonomics.taglib.search.support;

import org.apache.commons.lang.StringUtils;

public abstract class SearchTagConstants
{
    /**
     * Joins a criterion name to a suffix. For example, "price" and "operator" give
     * "price_-:-_operator".
     */
    public static final String SEPARATOR = "_-:-_";

    /**
     * Suffixes placed after SEPARATOR to name a criterion's operator parameter and its single
     * value parameter.
     */
    public static final String OPERATOR = "operator";
    public static final String VALUE = "value";

    /**
     * Suffixes for the two bound parameters of the between operator, which SearchCriteria reads as
     * the first and second bound.
     */
    public static final String BETWEEN_THIS = "between_this";
    public static final String BETWEEN_THAT = "between_that";

    /**
     * IN and OPERATOR_IN are both "in" but play different parts. IN is the suffix of the parameter
     * holding the list entries, so "price_-:-_in" carries the values. OPERATOR_IN is the code sent
     * in "price_-:-_operator".
     */
    public static final String IN = "in";
    public static final String IN_ADD_BUTTON = "in_add_button";
    public static final String IN_REMOVE_BUTTON = "in_remove_button";

    public static final String OPERATOR_IS = "is";
    public static final String OPERATOR_IS_NOT = "isNot";
    public static final String OPERATOR_EMPTY = "isEmpty";
    public static final String OPERATOR_LESS_THAN = "lessThan";
    public static final String OPERATOR_GREATER_THAN = "greaterThan";
    public static final String OPERATOR_LESS_THAN_OR_EQUAL_TO = "lessThanOrEqualTo";
    public static final String OPERATOR_GREATER_THAN_OR_EQUAL_TO = "greaterThanOrEqualTo";
    public static final String OPERATOR_BETWEEN = "between";
    public static final String OPERATOR_IN = "in";
    public static final String OPERATOR_STARTS_WITH = "startsWith";
    public static final String OPERATOR_ENDS_WITH = "endsWith";
    public static final String OPERATOR_CONTAINS = "contains";

    /**
     * DATA_TYPE is the suffix of the parameter naming a criterion's type. Only DATA_TYPE_DATE
     * triggers date parsing in SearchCriteria, using the pattern sent under the
     * DATA_TYPE_DATE_FORMAT suffix.
     */
    public static final String DATA_TYPE = "dataType";
    public static final String DATA_TYPE_STRING = "dataTypeString";
    public static final String DATA_TYPE_DATE = "dataTypeDate";
    public static final String DATA_TYPE_DATE_FORMAT = "dataTypeDateFormat";
    public static final String DATA_TYPE_NUMBER = "dataTypeNumber";

    /**
     * Lower-case type names, distinct from the dataType* markers above that are read from request
     * parameters.
     */
    public static final String DATA_TYPE_STRING_TAG_ATTRIBUTE_VALUE = "string";
    public static final String DATA_TYPE_DATE_TAG_ATTRIBUTE_VALUE = "date";
    public static final String DATA_TYPE_NUMBER_TAG_ATTRIBUTE_VALUE = "number";

    /**
     * Sort parameter names use the same separator, giving "sort_-:-_column" and "sort_-:-_order".
     * "--" is the column value that SortOrders uses as its empty criterion name.
     */
    public static final String SORT_COLUMN = "sort" + SEPARATOR + "column";
    public static final String SORT_COLUMN_NULL_VALUE = "--";
    public static final String SORT_ORDER = "sort" + SEPARATOR + "order";
    public static final String SORT_ORDER_ASCENDING = "asc";
    public static final String SORT_ORDER_DESCENDING = "desc";

    public static final String SCOPE_PAGE = "page";
    public static final String SCOPE_REQUEST = "request";
    public static final String SCOPE_SESSION = "session";

    public static final String DIALECT_SQL_ORACLE = "sql-oracle";

    public static final String CUSTOM_VALUE_WIDGET_CLASS_NAME = "customSearchCriterionValueWidget";
    public static final String DATE_VALUE_WIDGET_CLASS_NAME = "dateSearchCriterionValueWidget";

    public static final String DATE_VALUE_WIDGET_BETWEEN_FIELDS_PROPERTY_NAME = "dateBetweenFields";
    public static final String DATE_VALUE_WIDGET_IN_FIELDS_PROPERTY_NAME = "dateInFields";
    public static final String DATE_VALUE_WIDGET_VALUE_FIELD_PROPERTY_NAME = "dateValueField";

    /**
     * Returns true only for a non-blank string that exactly matches, case included, one of the
     * twelve operator codes above. Null, empty or whitespace-only input returns false before any
     * comparison.
     */
    public static boolean operatorExists(String operator)
    {
        if (StringUtils.isNotBlank(operator))
        {
            return OPERATOR_IS.equals(operator) ||
                    OPERATOR_IS_NOT.equals(operator) ||
                    OPERATOR_EMPTY.equals(operator) ||
                    OPERATOR_LESS_THAN.equals(operator) ||
                    OPERATOR_GREATER_THAN.equals(operator) ||
                    OPERATOR_LESS_THAN_OR_EQUAL_TO.equals(operator) ||
                    OPERATOR_GREATER_THAN_OR_EQUAL_TO.equals(operator) ||
                    OPERATOR_BETWEEN.equals(operator) ||
                    OPERATOR_IN.equals(operator) ||
                    OPERATOR_STARTS_WITH.equals(operator) ||
                    OPERATOR_ENDS_WITH.equals(operator) ||
                    OPERATOR_CONTAINS.equals(operator);
        }

        return false;
    }
}
