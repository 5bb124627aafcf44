/*
 * Holds the body of a query request: an optional indicator about retrieved documents, a UBL
 * period, and any number of receiver and sender parties. JAXB reads and writes the fields directly
 * and emits them in propOrder sequence: indicator, period, receivers, then senders. The two single
 * fields are replaced through setters. The party lists have no setters and are changed through the
 * list each getter returns.
 */
package ec.schema.xsd.queryrequest_0;

import ec.schema.xsd.commonaggregatecomponents_0.DocumentReceiverParty;
import ec.schema.xsd.commonaggregatecomponents_0.DocumentSenderParty;
import ec.schema.xsd.commonbasiccomponents_0.RetrievedDocumentsIndicatorType;
import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.PeriodType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for QueryRequestType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueryRequestType", propOrder = {
    "retrievedDocumentsIndicator",
    "period",
    "documentReceiverParty",
    "documentSenderParty"
})
public class QueryRequestType {

    // Each child element names its own namespace, because the children come from three schemas
    // other than this package's QueryRequest-0.2 namespace.
    @XmlElement(name = "RetrievedDocumentsIndicator", namespace = "ec:schema:xsd:CommonBasicComponents-0.1")
    protected RetrievedDocumentsIndicatorType retrievedDocumentsIndicator;
    @XmlElement(name = "Period", namespace = "urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2")
    protected PeriodType period;
    // Stays null until first requested or until unmarshalling meets a receiver element. Null and
    // an empty list both marshal as no DocumentReceiverParty elements.
    @XmlElement(name = "DocumentReceiverParty", namespace = "ec:schema:xsd:CommonAggregateComponents-0.1")
    protected List<DocumentReceiverParty> documentReceiverParty;
    @XmlElement(name = "DocumentSenderParty", namespace = "ec:schema:xsd:CommonAggregateComponents-0.1")
    protected List<DocumentSenderParty> documentSenderParty;

    public RetrievedDocumentsIndicatorType getRetrievedDocumentsIndicator() {
        return retrievedDocumentsIndicator;
    }

    public void setRetrievedDocumentsIndicator(RetrievedDocumentsIndicatorType value) {
        this.retrievedDocumentsIndicator = value;
    }

    public PeriodType getPeriod() {
        return period;
    }

    public void setPeriod(PeriodType value) {
        this.period = value;
    }

    /**
     * The live list of DocumentReceiverParty elements, created on first access.
     */
    public List<DocumentReceiverParty> getDocumentReceiverParty() {
        // Creating the list here means callers never get null. For example, two add calls on the
        // result give two DocumentReceiverParty elements, in insertion order.
        if (documentReceiverParty == null) {
            documentReceiverParty = new ArrayList<DocumentReceiverParty>();
        }
        return this.documentReceiverParty;
    }

    /**
     * The live list of DocumentSenderParty elements, created on first access.
     */
    public List<DocumentSenderParty> getDocumentSenderParty() {
        // The same lazy creation as the receiver list. Since there is no setter, replacing the
        // list means clearing it and then adding to it.
        if (documentSenderParty == null) {
            documentSenderParty = new ArrayList<DocumentSenderParty>();
        }
        return this.documentSenderParty;
    }

}
