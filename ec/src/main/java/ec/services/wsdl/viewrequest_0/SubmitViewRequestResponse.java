package ec.services.wsdl.viewrequest_0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the SubmitViewRequestResponse element: mixed content, either a binary
 * rendering (an EmbeddedDocumentBinaryObject element) or the HTML rendering as text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "content"
})
@XmlRootElement(name = "SubmitViewRequestResponse")
public class SubmitViewRequestResponse {

    @XmlElementRef(name = "EmbeddedDocumentBinaryObject", namespace = "ec:services:wsdl:ViewRequest-0.2", type = JAXBElement.class, required = false)
    @XmlMixed
    protected List<Serializable> content;

    /**
     * The live list of the content: {@link JAXBElement}{@code <}{@link EmbeddedDocumentBinaryObjectType}{@code >}
     * and {@link String} entries, created on first access.
     */
    public List<Serializable> getContent() {
        if (content == null) {
            content = new ArrayList<Serializable>();
        }
        return this.content;
    }

}
