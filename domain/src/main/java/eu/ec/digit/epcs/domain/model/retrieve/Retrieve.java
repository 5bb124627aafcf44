/*
 * Carries retrieved document content as an open InputStream, with its file name, attachment file
 * type and MIME type string. The class never reads or closes the stream, so whoever receives the
 * object must read and close it, and the content can be read only once unless the stream supports
 * reset.
 */
package eu.ec.digit.epcs.domain.model.retrieve;

import eu.ec.digit.epcs.domain.model.type.AttachmentFileType;
import java.io.InputStream;

/**
 * A document's content as retrieved from the platform.
 */
public class Retrieve  {

    private InputStream content;
    private String fileName;
    private AttachmentFileType fileType;
    private String mimeType;

    public InputStream getContent() {
        return content;
    }

    public void setContent(InputStream content) {
        this.content = content;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public AttachmentFileType getFileType() {
        return fileType;
    }

    public void setFileType(AttachmentFileType fileType) {
        this.fileType = fileType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
