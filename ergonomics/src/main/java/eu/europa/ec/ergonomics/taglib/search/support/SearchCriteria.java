/*
 * Reads the submitted value of one search criterion from request parameters named by joining the
 * criterion name, SEPARATOR and a suffix, for example "age_-:-_operator". getCriterionValue reads
 * the criterion's operator and dataType parameters and uses them to pick the result's shape. The
 * between operator gives a Between holding two bounds, the in operator gives an array, and any
 * other operator gives a single value. Date criteria are parsed with the pattern sent in the
 * dataTypeDateFormat parameter; all other types come back as raw strings. The object keeps only
 * the request from the constructor and reads it again on every call.
 */
package eu.europa.ec.ergonomics.taglib.search.support;

import eu.europa.ec.ergonomics.taglib.support.RequestUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.ServletRequest;

import org.apache.commons.lang.StringUtils;

public class SearchCriteria
{
    private ServletRequest request;

    /**
     * Rejects a null request at once, so no later method needs its own null check. The request
     * actually stored is whatever RequestUtils.getRequest returns for it.
     */
    public SearchCriteria(ServletRequest request)
    {
        if (request == null)
        {
            throw new RuntimeException("You must specify a ServletRequest!");
        }

        this.request = RequestUtils.getRequest(request);
    }

    public Object getCriterionValue(String criterionName) throws ParseException
    {
        String dataType = request.getParameter(criterionName + SearchTagConstants.SEPARATOR + SearchTagConstants.DATA_TYPE);
        String operator = request.getParameter(criterionName + SearchTagConstants.SEPARATOR + SearchTagConstants.OPERATOR);

        // Only the exact value "dataTypeDate" switches to date parsing. Number and string types,
        // and a missing dataType, all come back as strings.
        boolean isDate = SearchTagConstants.DATA_TYPE_DATE.equals(dataType);

        // Example: for criterion "birth" with operator "between" and type "dataTypeDate", the
        // bounds come from "birth_-:-_between_this" and "birth_-:-_between_that". Each is parsed
        // with the pattern in "birth_-:-_dataTypeDateFormat", and a blank bound is set as null.
        if (SearchTagConstants.OPERATOR_BETWEEN.equals(operator))
        {
            Between between = new Between();

            if (isDate)
            {
                between.setFirstDate(getFirstBetweenDate(criterionName));
                between.setSecondDate(getSecondBetweenDate(criterionName));
            }
            else
            {
                between.setFirstValue(getFirstBetweenValue(criterionName));
                between.setSecondValue(getSecondBetweenValue(criterionName));
            }

            return between;
        }
        else if (SearchTagConstants.OPERATOR_IN.equals(operator))
        {
            if (isDate)
            {
                return getInFieldDates(criterionName);
            }
            else
            {
                return getInFieldValues(criterionName);
            }
        }

        // Any other operator, including a missing or unknown one, falls through to the single
        // parameter criterionName + SEPARATOR + "value".
        if (isDate)
        {
            return getDate(criterionName);
        }
        else
        {
            return getValue(criterionName);
        }
    }

    /**
     * Needed because getCriterionValue treats "isEmpty" like any single-value operator and would
     * just return the value parameter.
     */
    public boolean operatorIsEmpty(String criterionName)
    {
        String operator = request.getParameter(criterionName + SearchTagConstants.SEPARATOR + SearchTagConstants.OPERATOR);

        return SearchTagConstants.OPERATOR_EMPTY.equals(operator);
    }

    private String getValue(String criterionName)
    {
        return request.getParameter(criterionName + SearchTagConstants.SEPARATOR + SearchTagConstants.VALUE);
    }

    private Date getDate(String criterionName) throws ParseException
    {
        return getDate(criterionName, SearchTagConstants.VALUE);
    }

    /**
     * Returns null when either the date text or the pattern is null, empty or whitespace only, so
     * a missing date is not an error. A new SimpleDateFormat is built on each call from the
     * pattern in the request. Its parse reads from the start of the text and throws ParseException
     * if nothing there matches.
     */
    private Date getDate(String criterionName, String type) throws ParseException
    {
        String date = request.getParameter(criterionName + SearchTagConstants.SEPARATOR + type);
        String dateFormatString = request.getParameter(criterionName + SearchTagConstants.SEPARATOR + SearchTagConstants.DATA_TYPE_DATE_FORMAT);

        if (StringUtils.isNotBlank(date) && StringUtils.isNotBlank(dateFormatString))
        {
            DateFormat dateFormat = new SimpleDateFormat(dateFormatString);

            return dateFormat.parse(date);
        }

        return null;
    }

    private String getFirstBetweenValue(String criterionName)
    {
        return request.getParameter(criterionName + SearchTagConstants.SEPARATOR + SearchTagConstants.BETWEEN_THIS);
    }

    private String getSecondBetweenValue(String criterionName)
    {
        return request.getParameter(criterionName + SearchTagConstants.SEPARATOR + SearchTagConstants.BETWEEN_THAT);
    }

    private Date getFirstBetweenDate(String criterionName) throws ParseException
    {
        return getDate(criterionName, SearchTagConstants.BETWEEN_THIS);
    }

    private Date getSecondBetweenDate(String criterionName) throws ParseException
    {
        return getDate(criterionName, SearchTagConstants.BETWEEN_THAT);
    }

    private String[] getInFieldValues(String criterionName)
    {
        return request.getParameterValues(criterionName + SearchTagConstants.SEPARATOR + SearchTagConstants.IN);
    }

    /**
     * getParameterValues returns every value sent under the in name. Null comes back when that
     * parameter or the pattern is absent. Otherwise the result holds one Date per string, in
     * request order. The first entry that cannot be parsed, an empty one included, aborts the
     * whole call with ParseException.
     */
    private Date[] getInFieldDates(String criterionName) throws ParseException
    {
        String[] dateStrings = request.getParameterValues(criterionName + SearchTagConstants.SEPARATOR + SearchTagConstants.IN);
        String dateFormatString = request.getParameter(criterionName + SearchTagConstants.SEPARATOR + SearchTagConstants.DATA_TYPE_DATE_FORMAT);

        if (dateStrings != null && StringUtils.isNotBlank(dateFormatString))
        {
            DateFormat dateFormat = new SimpleDateFormat(dateFormatString);

            Date[] dates = new Date[dateStrings.length];

            for (int i = 0; i < dates.length; i++)
            {
                dates[i] = dateFormat.parse(dateStrings[i]);
            }

            return dates;
        }

        return null;
    }
}
