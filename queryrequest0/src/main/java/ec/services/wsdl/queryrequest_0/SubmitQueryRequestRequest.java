/*
 * Wraps one query request as the SubmitQueryRequestRequest root element; @XmlRootElement lets JAXB
 * marshal it directly. Its type is anonymous.
 */
package ec.services.wsdl.queryrequest_0;

import ec.schema.xsd.queryrequest_0.QueryRequestType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SubmitQueryRequestRequest complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "queryRequest"
})
@XmlRootElement(name = "SubmitQueryRequestRequest")
public class SubmitQueryRequestRequest {

    // Written as the QueryRequest child and left out while null; no namespace is set here, so the
    // package default applies.
    @XmlElement(name = "QueryRequest")
    protected QueryRequestType queryRequest;

    public QueryRequestType getQueryRequest() {
        return queryRequest;
    }

    public void setQueryRequest(QueryRequestType value) {
        this.queryRequest = value;
    }

}
