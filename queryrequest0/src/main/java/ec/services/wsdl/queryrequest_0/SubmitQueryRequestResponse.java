/*
 * JAXB root element SubmitQueryRequestResponse holding one QueryResponse child; with FIELD access,
 * JAXB reads and writes the queryResponse field directly rather than through the getter and
 * setter.
 */
package ec.services.wsdl.queryrequest_0;

import ec.schema.xsd.queryresponse_0.QueryResponseType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SubmitQueryRequestResponse complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "queryResponse"
})
@XmlRootElement(name = "SubmitQueryRequestResponse")
public class SubmitQueryRequestResponse {

    // Stays null when the message carries no QueryResponse element.
    @XmlElement(name = "QueryResponse")
    protected QueryResponseType queryResponse;

    public QueryResponseType getQueryResponse() {
        return queryResponse;
    }

    public void setQueryResponse(QueryResponseType value) {
        this.queryResponse = value;
    }

}
