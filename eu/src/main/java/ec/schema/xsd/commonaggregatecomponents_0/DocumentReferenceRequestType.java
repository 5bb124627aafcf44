package ec.schema.xsd.commonaggregatecomponents_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.DocumentReferenceType;

/**
 * <p>Java class for DocumentReferenceRequestType complex type,
 * derived from the UBL DocumentReferenceType without adding content.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentReferenceRequestType")
public class DocumentReferenceRequestType
    extends DocumentReferenceType
{


}
