/*
 * Binds an element whose text is a boolean. Because value is a Boolean wrapper, an instance can
 * also hold null, which stands for no value set or read.
 */
package ec.schema.xsd.commonbasiccomponents_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for RetrievedDocumentsIndicatorType complex type: a boolean value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RetrievedDocumentsIndicatorType", propOrder = {
    "value"
})
public class RetrievedDocumentsIndicatorType {

    @XmlValue
    protected Boolean value;

    // Returns null until a value is set or unmarshalled, so unboxing the result without a check
    // throws NullPointerException.
    public Boolean isValue() {
        return value;
    }

    public void setValue(Boolean value) {
        this.value = value;
    }

}
