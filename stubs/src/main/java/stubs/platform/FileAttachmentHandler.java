package stubs.platform;

import java.util.Collections;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.soap.AttachmentPart;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

/**
 * Adds to the outbound message of the retrieve port the file that the port chose.
 */
public class FileAttachmentHandler implements SOAPHandler<SOAPMessageContext> {

    public boolean handleMessage(SOAPMessageContext context) {
        StoredDocument document = (StoredDocument) context.get(RetrievePort.FILE_DOCUMENT);
        if (Boolean.TRUE.equals(context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY)) && document != null) {
            SOAPMessage message = context.getMessage();
            AttachmentPart part = message.createAttachmentPart();
            try {
                part.setRawContentBytes(document.file, 0, document.file.length, document.mimeType);
            } catch (SOAPException e) {
                throw new IllegalStateException(e);
            }
            message.addAttachmentPart(part);
        }
        return true;
    }

    public boolean handleFault(SOAPMessageContext context) {
        return true;
    }

    public void close(MessageContext context) {
    }

    public Set<QName> getHeaders() {
        return Collections.emptySet();
    }
}
