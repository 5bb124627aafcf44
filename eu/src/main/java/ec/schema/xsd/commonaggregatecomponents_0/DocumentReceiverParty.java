package ec.schema.xsd.commonaggregatecomponents_0;

import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.PartyType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DocumentReceiverParty complex type: the party that receives the documents asked for.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "DocumentReceiverParty")
public class DocumentReceiverParty extends PartyType {


}
