package ec.schema.xsd.commonaggregatecomponents_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.DocumentReferenceType;

/**
 * <p>Java class for DocumentReferenceRestrictionType complex type,
 * derived from the UBL DocumentReferenceType without adding content.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentReferenceRestrictionType")
@XmlSeeAlso({
    // Registers the subclass with the JAXB context, so an xsi:type reference to the response type
    // unmarshals into that subclass.
    DocumentReferenceResponseType.class
})
public class DocumentReferenceRestrictionType
    extends DocumentReferenceType
{


}
