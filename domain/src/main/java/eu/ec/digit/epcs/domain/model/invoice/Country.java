/*
 * Holds one country entry as a code and a display value; Party keeps this object rather than a
 * bare code string, so both travel together.
 */
package eu.ec.digit.epcs.domain.model.invoice;

import java.io.Serializable;

/**
 * A country of the registry's reference list.
 */
public class Country implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String value;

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
