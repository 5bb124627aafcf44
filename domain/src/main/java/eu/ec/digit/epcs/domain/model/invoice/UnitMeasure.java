/*
 * Holds one unit of measure as a code and a display value, built either empty or in one call with
 * both, as in new UnitMeasure("H87", "piece").
 */
package eu.ec.digit.epcs.domain.model.invoice;

import java.io.Serializable;

/**
 * A unit of measure of the registry's reference list.
 */
public class UnitMeasure implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String value;

    /**
     * Kept beside the two-argument constructor because JAXB and bean-style binding create
     * instances through a public no-argument constructor; the invoice XML round trip needs it.
     */
    public UnitMeasure() {
    }

    public UnitMeasure(String code, String value) {
        this.code = code;
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
