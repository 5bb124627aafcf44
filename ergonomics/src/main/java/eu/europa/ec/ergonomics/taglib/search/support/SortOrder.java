package eu.europa.ec.ergonomics.taglib.search.support;

/**
 * One sort line of a search form: the criterion to sort on and its order ("asc" or "desc").
 */
public class SortOrder {

    private String criterionValue;

    private String orderValue;

    public String getCriterionValue() {
        return criterionValue;
    }

    public void setCriterionValue(String criterionValue) {
        this.criterionValue = criterionValue;
    }

    public String getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(String orderValue) {
        this.orderValue = orderValue;
    }
}
