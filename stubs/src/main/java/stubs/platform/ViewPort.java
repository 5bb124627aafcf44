package stubs.platform;

import javax.jws.WebService;
import javax.xml.bind.JAXBElement;
import javax.xml.ws.Holder;

import org.apache.commons.lang.StringEscapeUtils;

import ec.schema.xsd.commonaggregatecomponents_0.AuthorisationHeaderType;
import ec.services.wsdl.viewrequest_0.FaultResponse;
import ec.services.wsdl.viewrequest_0.ObjectFactory;
import ec.services.wsdl.viewrequest_0.SubmitViewRequestRequest;
import ec.services.wsdl.viewrequest_0.SubmitViewRequestResponse;
import ec.services.wsdl.viewrequest_0.ViewRequestPortType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.EmbeddedDocumentBinaryObjectType;

/**
 * A readable rendering of a stored document: its PDF file when it has one, else an HTML page made
 * from its fields.
 */
@WebService(endpointInterface = "ec.services.wsdl.viewrequest_0.ViewRequestPortType",
    targetNamespace = "ec:services:wsdl:ViewRequest-0.2", serviceName = "viewRequestBindingQSService",
    portName = "viewRequestBindingQSPort")
public class ViewPort implements ViewRequestPortType {

    private final DocumentStore store;

    public ViewPort(DocumentStore store) {
        this.store = store;
    }

    public SubmitViewRequestResponse submitViewRequest(SubmitViewRequestRequest request, Holder<AuthorisationHeaderType> header)
            throws FaultResponse {
        String id = request.getViewRequest() == null ? null : Documents.requestedId(request.getViewRequest().getDocumentReferenceRequest());
        StoredDocument document = id == null ? null : store.get(id);
        if (document == null) {
            throw new FaultResponse("Unknown document", Documents.fault("5", "No document " + id + "."));
        }
        SubmitViewRequestResponse response = new SubmitViewRequestResponse();
        if (document.file != null && "application/pdf".equals(document.mimeType)) {
            EmbeddedDocumentBinaryObjectType pdf = new EmbeddedDocumentBinaryObjectType();
            pdf.setValue(document.file);
            pdf.setMimeCode(document.mimeType);
            JAXBElement<EmbeddedDocumentBinaryObjectType> element = new ObjectFactory().createSubmitViewRequestResponseEmbeddedDocumentBinaryObject(pdf);
            response.getContent().add(element);
        } else {
            response.getContent().add(html(document));
        }
        return response;
    }

    private static String html(StoredDocument document) {
        StringBuilder html = new StringBuilder("<html><head><title>Document ").append(escape(document.id))
            .append("</title></head><body><h1>Document ").append(escape(document.id)).append("</h1><table>");
        row(html, "Type", document.typeCode);
        row(html, "Issue date", document.issueDate == null ? null : document.issueDate.toXMLFormat());
        row(html, "From", document.sender);
        row(html, "To", document.receiver);
        row(html, "Status", document.statusCode);
        row(html, "Response", document.responseCode);
        row(html, "Note", document.note);
        row(html, "Related to", document.parentId);
        return html.append("</table></body></html>").toString();
    }

    private static void row(StringBuilder html, String label, String value) {
        if (value != null) {
            html.append("<tr><th>").append(label).append("</th><td>").append(escape(value)).append("</td></tr>");
        }
    }

    private static String escape(String text) {
        return StringEscapeUtils.escapeHtml(text);
    }
}
