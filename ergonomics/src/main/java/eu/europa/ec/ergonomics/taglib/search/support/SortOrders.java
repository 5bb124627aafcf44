/*
 * Holds what a sort-order selector needs: the list of sort orders passed in and localized labels
 * for the prompt, the joining word and the two directions. It also holds the "--" no-column value
 * and the "asc" and "desc" codes. The constructor fills every field, looking labels up through
 * InternationalizationUtils with the page context. Any field can be replaced afterwards through
 * its setter.
 */
package eu.europa.ec.ergonomics.taglib.search.support;

import eu.europa.ec.ergonomics.taglib.support.InternationalizationUtils;

import java.util.List;

import javax.servlet.jsp.PageContext;

public class SortOrders
{
    /**
     * Raw list kept as the same reference the caller passed, so the caller's later changes to that
     * list show here. This class does not fix its element type.
     */
    private List sortOrders;
    private String emptyCriterionName;
    private String label;
    private String labelAnd;
    private String labelAscending;
    private String labelDescending;
    private String ascending;
    private String descending;

    public SortOrders(PageContext pageContext, List sortOrders)
    {
        this.sortOrders = sortOrders;
        // Defaults to SORT_COLUMN_NULL_VALUE, "--", the value used for no sort column.
        this.emptyCriterionName = SearchTagConstants.SORT_COLUMN_NULL_VALUE;
        // Label texts are resolved once from message keys under "ergonomics.search". They are not
        // looked up again unless a setter replaces them.
        this.label = InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.search.sortBy");
        this.labelAnd = InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.search.and");
        this.labelAscending = InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.search.ascending");
        this.labelDescending = InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.search.descending");
        // The codes come from SearchTagConstants and stay separate from the localized labels shown
        // for them.
        this.ascending = SearchTagConstants.SORT_ORDER_ASCENDING;
        this.descending = SearchTagConstants.SORT_ORDER_DESCENDING;
    }

    public List getSortOrders()
    {
        return sortOrders;
    }

    public void setSortOrders(List sortOrders)
    {
        this.sortOrders = sortOrders;
    }

    public String getEmptyCriterionName()
    {
        return emptyCriterionName;
    }

    public void setEmptyCriterionName(String emptyCriterionName)
    {
        this.emptyCriterionName = emptyCriterionName;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public String getLabelAnd()
    {
        return labelAnd;
    }

    public void setLabelAnd(String labelAnd)
    {
        this.labelAnd = labelAnd;
    }

    public String getLabelAscending()
    {
        return labelAscending;
    }

    public void setLabelAscending(String labelAscending)
    {
        this.labelAscending = labelAscending;
    }

    public String getLabelDescending()
    {
        return labelDescending;
    }

    public void setLabelDescending(String labelDescending)
    {
        this.labelDescending = labelDescending;
    }

    public String getAscending()
    {
        return ascending;
    }

    public void setAscending(String ascending)
    {
        this.ascending = ascending;
    }

    public String getDescending()
    {
        return descending;
    }

    public void setDescending(String descending)
    {
        this.descending = descending;
    }
}
