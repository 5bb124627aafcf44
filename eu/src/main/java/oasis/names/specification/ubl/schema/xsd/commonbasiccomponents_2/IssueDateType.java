/*
 * Wraps one date as element text; DocumentReferenceType holds it between ID and DocumentTypeCode.
 */
package oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for IssueDateType complex type: a date or time value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IssueDateType", propOrder = {
    "value"
})
public class IssueDateType {

    // The xs:date schema type matches EndDateType, and @XmlValue makes the date the element's only
    // content.
    @XmlValue
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar value;

    public XMLGregorianCalendar getValue() {
        return value;
    }

    public void setValue(XMLGregorianCalendar value) {
        this.value = value;
    }

}
