package ec.schema.xsd.commonaggregatecomponents_0;

import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.PartyType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for OriginatorDocumentOpenerPartyType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OriginatorDocumentOpenerPartyType")
public class OriginatorDocumentOpenerPartyType extends PartyType {


}
