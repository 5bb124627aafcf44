/*
 * Writes a document's content into the response so the browser displays it rather than downloading
 * it. Unlike the attachment controller, it reads its keys from the request parameters id, type,
 * custId, supId and indic instead of the session. It asks the facade for a viewable form of the
 * document and chooses the content type from the file type returned.
 */
package eu.ec.digit.eptp.controller.document;

import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.type.AttachmentFileType;
import eu.ec.digit.epcs.domain.model.type.DocumentType;
import eu.ec.digit.epcs.domain.model.view.View;
import eu.ec.digit.eptp.domain.WebDocument;
import eu.ec.digit.eptp.facade.document.DocumentFacade;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.ServletRequestUtils;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

/**
 * This class is used to open a document and then opens it into a window.
 */
public class DownloadViewController {

    @Autowired
    protected DocumentFacade documentFacade;

    public void setDocumentFacade(DocumentFacade documentFacade) {
        this.documentFacade = documentFacade;
    }

    @RequestMapping(method = RequestMethod.GET)
    protected ModelAndView handleRequestInternal(@ModelAttribute("command") WebDocument webDocument,
            HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {

        String idRedir = ServletRequestUtils.getStringParameter(request, "id");
        String typeRedir = ServletRequestUtils.getStringParameter(request, "type");
        String custIdRedir = ServletRequestUtils.getStringParameter(request, "custId");
        String supIdRedir = ServletRequestUtils.getStringParameter(request, "supId");
        String indicRedir = ServletRequestUtils.getStringParameter(request, "indic");

        Document document = new Document();
        document.setId(idRedir);
        // valueOf needs the exact name of a DocumentType constant, and any other value throws
        // before the facade is called. A missing type parameter is passed in as null and also
        // throws.
        document.setType(DocumentType.valueOf(typeRedir));
        document.setCustomerId(custIdRedir);
        document.setSupplierId(supIdRedir);
        // The Boolean string constructor gives true only for "true" in any letter case. So
        // indic=TRUE becomes true, while "1", "yes" or a missing parameter become false.
        document.setRetrieved(new Boolean(indicRedir));

        View view = documentFacade.openView(document);

        // Only pdf and html map to a content type, and any other file type leaves the content type
        // empty.
        String mimetype = "";
        if (AttachmentFileType.pdf.equals(view.getFileType())) {
            mimetype = "application/pdf";
        } else if (AttachmentFileType.html.equals(view.getFileType())) {
            mimetype = "text/html;charset=UTF-8";
        }

        // Retrieve the data
        byte[] bytes = IOUtils.toByteArray(view.getContent());
        int fileSize = bytes.length;

        // Sets the cache headers
        response.setDateHeader("Expires", 0);

        // Sets the headers
        response.setBufferSize(fileSize);
        // No Content-Disposition header is set, so the browser decides how to show the content,
        // normally inline.
        response.setContentType(mimetype);
        response.setContentLength(fileSize);
        response.getOutputStream().write(bytes);
        response.getOutputStream().flush();
        response.getOutputStream().close();

        return null;
    }
}
