/*
 * Streams a stored document to the browser as a file download. The document keys come from the
 * session entry SESSION_DOWNLOAD, which OpenDocumentController.redirectParams writes before
 * redirecting to downloadAttachment.do. The keys are copied into a Document, the facade returns
 * the content, and the bytes are written straight into the response with an attachment
 * disposition.
 */
package eu.ec.digit.eptp.controller.document;

import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.retrieve.Retrieve;
import eu.ec.digit.eptp.domain.RedirectParam;
import eu.ec.digit.eptp.facade.document.DocumentFacade;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

/**
 * This class is used to open a document and then save it to the hard drive.
 */
public class DownloadAttachmentController {

    @Autowired
    protected DocumentFacade documentFacade;

    public void setDocumentFacade(DocumentFacade documentFacade) {
        this.documentFacade = documentFacade;
    }

    @RequestMapping(method = RequestMethod.GET)
    protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response)
        throws Exception {
        HttpSession session = request.getSession(true);
        RedirectParam redirectParam = (RedirectParam) session.getAttribute("SESSION_DOWNLOAD");
        // A missing session entry, for example when this URL is requested directly, ends in a 404
        // with no body.
        if (redirectParam == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return null;
        }

        Document document = new Document();
        document.setId(redirectParam.getId());
        document.setType(redirectParam.getType());
        document.setCustomerId(redirectParam.getCustomerId());
        document.setSupplierId(redirectParam.getSupplierId());
        document.setRetrieved(redirectParam.getRetrieved());

        Retrieve retrieve = documentFacade.download(document);

        // Retrieve the data
        byte[] bytes = IOUtils.toByteArray(retrieve.getContent());
        int fileSize = bytes.length;

        // Date 0 is the epoch, so the response counts as already expired and caches do not reuse
        // it.
        response.setDateHeader("Expires", 0);
        response.setBufferSize(fileSize);
        response.setContentType(retrieve.getMimeType());

        // The attachment disposition makes the browser save the file under the facade's file name
        // instead of displaying it.
        response.setHeader("Content-Disposition", "attachment; filename=\"" + retrieve.getFileName() + "\"");

        response.setContentLength(fileSize);
        response.getOutputStream().write(bytes);
        response.getOutputStream().flush();
        response.getOutputStream().close();

        // Null tells Spring that the response is already complete, so no view is rendered.
        return null;
    }
}
