package ec.services.wsdl.statusrequest_0;

import ec.schema.xsd.statusrequest_0.StatusRequestType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Statut de la requête.
 * 
 * <p>
 * Classe Java pour anonymous complex type, contenant l'element StatusRequest.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "statusRequest"
})
@XmlRootElement(name = "SubmitStatusRequestRequest")
public class SubmitStatusRequestRequest {

    // required only affects the generated schema, so a null statusRequest is simply left out when
    // marshalling. The element name and namespace come from this annotation and package-info, not
    // from the field name.
    @XmlElement(name = "StatusRequest", required = true)
    protected StatusRequestType statusRequest;

    /**
     * Obtient la valeur de la propriete statusRequest.
     * 
     * @return possible object is {@link StatusRequestType }
     * 
     */
    public StatusRequestType getStatusRequest() {
        return statusRequest;
    }

    /**
     * Definit la valeur de la propriete statusRequest.
     * 
     * @param value
     *            allowed object is {@link StatusRequestType }
     * 
     */
    public void setStatusRequest(StatusRequestType value) {
        this.statusRequest = value;
    }

}
