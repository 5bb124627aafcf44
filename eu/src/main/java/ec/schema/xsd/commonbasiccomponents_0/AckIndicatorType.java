/*
 * Binds an element whose text is a boolean. Because value is a primitive, a new instance reads
 * false and cannot express "no value".
 */
package ec.schema.xsd.commonbasiccomponents_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for AckIndicatorType complex type: a boolean value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AckIndicatorType", propOrder = {
    "value"
})
public class AckIndicatorType {

    @XmlValue
    protected boolean value;

    public boolean isValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

}
