package ec.services.wsdl.statusrequest_0;

import ec.schema.xsd.statusresponse_0.StatusResponseType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Statut de la reponse.
 * 
 * <p>
 * Classe Java pour anonymous complex type, contenant l'element StatusResponse.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "statusResponse"
})
@XmlRootElement(name = "SubmitStatusRequestResponse")
public class SubmitStatusRequestResponse {

    // The reply body must hold a StatusResponse element in this namespace for the field to be
    // filled. Otherwise unmarshalling leaves it null, so callers should check getStatusResponse
    // before use.
    @XmlElement(name = "StatusResponse", required = true)
    protected StatusResponseType statusResponse;

    /**
     * Obtient la valeur de la propriete statusResponse.
     * 
     * @return possible object is {@link StatusResponseType }
     * 
     */
    public StatusResponseType getStatusResponse() {
        return statusResponse;
    }

    /**
     * Definit la valeur de la propriete statusResponse.
     * 
     * @param value
     *            allowed object is {@link StatusResponseType }
     * 
     */
    public void setStatusResponse(StatusResponseType value) {
        this.statusResponse = value;
    }

}
