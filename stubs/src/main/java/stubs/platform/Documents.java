package stubs.platform;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.ws.Holder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import ec.schema.xsd.commonaggregatecomponents_0.AuthorisationHeaderType;
import ec.schema.xsd.commonaggregatecomponents_0.DocumentReferenceRequestType;
import ec.schema.xsd.commonaggregatecomponents_0.DocumentReferenceResponseType;
import ec.schema.xsd.commonbasiccomponents_0.CustomerIDType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.DocumentStatusCodeType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.DocumentTypeCodeType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.IDType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.IssueDateType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.ResponseCodeType;
import oasis.names.specification.ubl.schema.xsd.fault_0.FaultType;

/**
 * What the ports of the platform stand-in share.
 */
final class Documents {

    private Documents() {
    }

    static FaultType fault(String code, String description) {
        FaultType fault = new FaultType();
        fault.setCode(code);
        fault.setDescription(description);
        return fault;
    }

    /** The value of a document's issue date, or today when the document carries none. */
    static XMLGregorianCalendar issueDate(IssueDateType issueDate) {
        try {
            return issueDate != null && issueDate.getValue() != null ? issueDate.getValue()
                : DatatypeFactory.newInstance().newXMLGregorianCalendar(new java.util.GregorianCalendar());
        } catch (DatatypeConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The id a request asks for, or null when the request names none. */
    static String requestedId(DocumentReferenceRequestType request) {
        String id = request == null || request.getID() == null ? null : request.getID().getValue();
        return id == null || id.trim().length() == 0 ? null : id;
    }

    static String supplier(Holder<AuthorisationHeaderType> header) {
        return header == null || header.value == null || header.value.getSupplierID() == null ? null : header.value.getSupplierID().getValue();
    }

    static String customer(Holder<AuthorisationHeaderType> header) {
        return header == null || header.value == null || header.value.getCustomerID() == null ? null : header.value.getCustomerID().getValue();
    }

    /** The reference to a stored document, as seen by the given supplier. */
    static DocumentReferenceResponseType reference(StoredDocument document, String supplier) {
        DocumentReferenceResponseType reference = new DocumentReferenceResponseType();
        IDType id = new IDType();
        id.setValue(document.id);
        reference.setID(id);
        IssueDateType issueDate = new IssueDateType();
        issueDate.setValue(document.issueDate);
        reference.setIssueDate(issueDate);
        DocumentTypeCodeType type = new DocumentTypeCodeType();
        type.setValue(document.typeCode);
        reference.setDocumentTypeCode(type);
        DocumentStatusCodeType status = new DocumentStatusCodeType();
        status.setValue(document.statusCode);
        reference.setDocumentStatusCode(status);
        if (document.responseCode != null) {
            ResponseCodeType response = new ResponseCodeType();
            response.setValue(document.responseCode);
            reference.setResponseCode(response);
        }
        CustomerIDType customer = new CustomerIDType();
        customer.setValue(supplier == null ? document.sender : document.customerOf(supplier));
        reference.setCustomerID(customer);
        return reference;
    }

    /** The XML of a received JAXB document, kept as the stored document's content. */
    static <T> Element toXml(QName name, Class<T> type, T value) {
        try {
            Document dom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            JAXBContext.newInstance(type).createMarshaller().marshal(new JAXBElement<T>(name, type, value), dom);
            return dom.getDocumentElement();
        } catch (JAXBException e) {
            throw new IllegalStateException(e);
        } catch (javax.xml.parsers.ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }
}
