/*
 * Collects optional filter values for AttachmentDataQuery under the names its parameters are
 * declared with; each setter stores its value through the inherited putConditionalParam. All
 * values are Strings, including docId, sent and editable, so callers pass their text forms.
 */
package eu.ec.digit.epcs.base.dao.inprogress.attachment.epcsdb;

import eu.ec.digit.epcs.base.dao.support.DynamicQueryCriteria;

public class AttachmentDataQueryCriteria extends DynamicQueryCriteria {

    public void setDocId(String docId) {
        putConditionalParam("docId", docId);
    }

    public void setAttachmentName(String attachmentName) {
        putConditionalParam("attachmentName", attachmentName);
    }

    public void setFileName(String fileName) {
        putConditionalParam("fileName", fileName);
    }

    public void setSent(String sent) {
        putConditionalParam("sent", sent);
    }

    public void setEditable(String editable) {
        putConditionalParam("editable", editable);
    }

    public void setExtensionType(String extensionType) {
        putConditionalParam("extensionType", extensionType);
    }

}
