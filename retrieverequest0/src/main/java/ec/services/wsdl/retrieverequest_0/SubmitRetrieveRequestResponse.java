package ec.services.wsdl.retrieverequest_0;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the SubmitRetrieveRequestResponse element: the retrieved document, whatever its
 * schema, as DOM elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "any"
})
@XmlRootElement(name = "SubmitRetrieveRequestResponse")
public class SubmitRetrieveRequestResponse {

    @XmlAnyElement
    protected List<Element> any;

    /**
     * The live list of the response's elements, created on first access.
     */
    public List<Element> getAny() {
        if (any == null) {
            any = new ArrayList<Element>();
        }
        return this.any;
    }

}
