package eu.europa.ec.ergonomics.taglib.combobox;

import java.util.Map;

/**
 * One choice of a combobox: its value, its label, the fields of the page it fills when chosen
 * (field id to value) and the object it was made from.
 */
public class ComboboxItem {

    private String value;

    private String label;

    private Map targetFieldsMap;

    private Object sourceObject;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Map getTargetFieldsMap() {
        return targetFieldsMap;
    }

    public void setTargetFieldsMap(Map targetFieldsMap) {
        this.targetFieldsMap = targetFieldsMap;
    }

    public Object getSourceObject() {
        return sourceObject;
    }

    public void setSourceObject(Object sourceObject) {
        this.sourceObject = sourceObject;
    }
}
