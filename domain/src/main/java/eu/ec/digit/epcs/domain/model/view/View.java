/*
 * Carries a rendering as an InputStream with its attachment file type and file name; unlike
 * Retrieve it has no MIME type field. The stream is never read or closed here, so the receiver
 * must close it.
 */
package eu.ec.digit.epcs.domain.model.view;

import eu.ec.digit.epcs.domain.model.type.AttachmentFileType;
import java.io.InputStream;

/**
 * A readable rendering of a document (PDF or HTML).
 */
public class View  {

    private InputStream content;
    private AttachmentFileType fileType;
    private String fileName;

    public InputStream getContent() {
        return content;
    }

    public void setContent(InputStream content) {
        this.content = content;
    }

    public AttachmentFileType getFileType() {
        return fileType;
    }

    public void setFileType(AttachmentFileType fileType) {
        this.fileType = fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
