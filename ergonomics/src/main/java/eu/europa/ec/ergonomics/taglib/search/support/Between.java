package eu.europa.ec.ergonomics.taglib.search.support;

import java.util.Date;

/**
 * The two bounds of a "between" criterion: dates for a date criterion, text otherwise.
 */
public class Between {

    private Date firstDate;

    private Date secondDate;

    private String firstValue;

    private String secondValue;

    public Date getFirstDate() {
        return firstDate;
    }

    public void setFirstDate(Date firstDate) {
        this.firstDate = firstDate;
    }

    public Date getSecondDate() {
        return secondDate;
    }

    public void setSecondDate(Date secondDate) {
        this.secondDate = secondDate;
    }

    public String getFirstValue() {
        return firstValue;
    }

    public void setFirstValue(String firstValue) {
        this.firstValue = firstValue;
    }

    public String getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(String secondValue) {
        this.secondValue = secondValue;
    }
}
