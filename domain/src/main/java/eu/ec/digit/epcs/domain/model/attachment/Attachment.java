/*
 * Pairs an attachment's raw content stream with its metadata, held in two independent mutable
 * fields.
 */
package eu.ec.digit.epcs.domain.model.attachment;

import java.io.InputStream;

/**
 * Attachment Object
 * 
 * 
 */
public class Attachment {
    
    /**
     * Every caller gets the same stream object, so bytes read once are gone for later readers.
     */
    private InputStream content;
    private AttachmentDetails attachmentDetails;
    
	public AttachmentDetails getAttachmentDetails() {
        return attachmentDetails;
    }

    public InputStream getContent() {
        return content;
    }
    
    public void setAttachmentDetails(AttachmentDetails attachmentDetails) {
        this.attachmentDetails = attachmentDetails;
    }

    public void setContent(InputStream content) {
        this.content = content;
    }
}
