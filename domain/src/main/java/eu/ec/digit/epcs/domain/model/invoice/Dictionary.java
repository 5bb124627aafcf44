package eu.ec.digit.epcs.domain.model.invoice;

import java.util.List;

public class Dictionary {

    private static final long serialVersionUID = 1356624644426140900L;
    
    /**
     * A plain long with no unit fixed here; it stays 0 until set.
     */
    private long refreshDate;
    
    /**
     * Raw List, so elements are not type-checked: readers must cast each one and may get whatever
     * types the setter was given.
     */
    private List objectList;

    /**
     * @return the refreshDate
     */
    public long getRefreshDate() {
        return refreshDate;
    }

    /**
     * @param refreshDate the refreshDate to set
     */
    public void setRefreshDate(long refreshDate) {
        this.refreshDate = refreshDate;
    }

    /**
     * @return the objectList
     */
    public List getObjectList() {
        return objectList;
    }

    /**
     * @param objectList the objectList to set
     */
    public void setObjectList(List objectList) {
        this.objectList = objectList;
    }    
    
}
