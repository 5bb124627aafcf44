/*
 * Binds an order reference to one optional ID element from the CommonBasicComponents-2 namespace,
 * the same shape as TaxSchemeType.
 */
package oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2;

import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.IDType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for OrderReferenceType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrderReferenceType", propOrder = {
    "id"
})
public class OrderReferenceType {

    // If the id is null, the reference element is marshalled empty, with no ID child.
    @XmlElement(name = "ID", namespace = "urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2")
    protected IDType id;

    public IDType getID() {
        return id;
    }

    public void setID(IDType value) {
        this.id = value;
    }

}
