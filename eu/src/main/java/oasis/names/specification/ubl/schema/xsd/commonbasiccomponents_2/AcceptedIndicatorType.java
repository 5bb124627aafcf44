/*
 * Maps an element whose whole text content is one xs:boolean value.
 */
package oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for AcceptedIndicatorType complex type: a boolean value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AcceptedIndicatorType", propOrder = {
    "value"
})
public class AcceptedIndicatorType {

    // A primitive boolean cannot be null, so marshalling always writes text, and that text is
    // false if the value was never set.
    @XmlValue
    protected boolean value;

    public boolean isValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

}
