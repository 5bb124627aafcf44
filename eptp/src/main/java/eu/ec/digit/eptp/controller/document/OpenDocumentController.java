package eu.ec.digit.eptp.controller.document;

import eu.ec.digit.epcs.core.support.CacheTool;
import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.status.StatusResponse;
import eu.ec.digit.epcs.domain.model.type.DocumentType;
import eu.ec.digit.eptp.domain.RedirectParam;
import eu.ec.digit.eptp.domain.WebDocument;
import eu.ec.digit.eptp.facade.document.DocumentFacade;
import eu.ec.digit.eptp.facade.user.UserFacade;
import eu.ec.digit.eptp.support.context.PageFlowContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.ServletRequestUtils;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * <p>
 * This class is used as base class for the details / open, accept, reject / download / archive documents and order types.
 */
public class OpenDocumentController {

    /** Logger. */
    private final Log log = LogFactory.getLog(OpenDocumentController.class);

    /**
     * retrieve the path to the "details view", which shows the all details about the document.
     * 
     * @return View's name -
     */
    public String getView() {
        return view;
    }

    /**
     * Set the path to the "details view", which shows the all details about the document.
     * 
     * @param view -
     */
    public void setView(String view) {
        this.view = view;
    }

    /**
     * retrieve the path to the "approval details view", which shows the status approval and the logs associated with
     * approval.
     * 
     * @return View's name -
     */
    public String getDetailsName() {
        return detailsName;
    }

    /**
     * Set the path to the "approval details view", which shows the status approval and the logs associated with
     * approval.
     * 
     * @param detailsName -
     */
    public void setDetailsName(String detailsName) {
        this.detailsName = detailsName;
    }

    /**
     * Set the path to the view which make possible to download document content.
     * 
     * @param downloadView -
     */
    public void setDownloadView(String downloadView) {
        this.downloadView = downloadView;
    }

    /**
     * Initialize the page model.
     * 
     * @param request -
     * @param model -
     * @throws Exception -
     */
    @SuppressWarnings("unchecked")
    protected void initModel(HttpServletRequest request, Map model) throws Exception {
        model.put("pageTitleKey", "document.title");
        PageFlowContext.storeReturnPoint(request);
    }

    /**
     * Init details for status.
     * 
     * @param request -
     * @param model -
     * @return statusResponse -
     * @throws Exception -
     */
    @SuppressWarnings("unchecked")
    protected StatusResponse details(HttpServletRequest request, Map model) throws Exception {
        
        List<String> errors = new ArrayList<String>();
        HttpSession session = request.getSession(true);
        RedirectParam redirectParam = (RedirectParam) session.getAttribute("SESSION_OPEN");
        if (redirectParam == null) {
            return null;
        }

        // Orders are signed or refused by a POST only.
        String sign = "POST".equals(request.getMethod()) ? ServletRequestUtils.getStringParameter(request, "sign") : null;
        String note = ServletRequestUtils.getStringParameter(request, "note");
        String archived = ServletRequestUtils.getStringParameter(request, "arch");
        
        if ("false".equals(sign) && (note == null || note.length() == 0)) {
            errors.add("document.dialog.refuse.note.empty");
        }
        if (note != null && note.length() > 4000) {
            errors.add("document.dialog.refuse.note.length");
            model.put("note", note);
        }
        model.put("refuseErrors", errors);

        Document reference = new Document();

        reference.setId(redirectParam.getId());
        reference.setType(redirectParam.getType());
        reference.setCustomerId(redirectParam.getCustomerId());
        reference.setSupplierId(redirectParam.getSupplierId());
        reference.setRetrieved(redirectParam.getRetrieved());

        StatusResponse statusResponse = documentFacade.getStatus(reference);

        // Check right to the user
        
        if (statusResponse.getReferenced().size() > 0 && CacheTool.signRights(userFacade.getAuthorizationSignature(),
                statusResponse.getReferenced().get(0))) {

            boolean orderExist = documentFacade.isExist(reference.getId());

            if (sign != null && orderExist) {
                if ("true".equals(sign)) {
                    documentFacade.signOrder(reference, true, null);
                    // If authorized, the details page is called without access to the order view.
                    orderExist = false;
                } else if ("false".equals(sign) && errors.size() == 0) {
                    documentFacade.signOrder(reference, false, note);
                    // If authorized, the details page is called without access to the order view.
                    orderExist = false;
                }
            }

            // sign is not authorized when the order has already been signed.
            if (orderExist) {
                model.put("showSign", "Y");
            } else {
                model.put("showSign", "N");
            }
        }
        // archive the document.
        if ("1".equals(archived)) {
            documentFacade.archive(reference);
            statusResponse.setArchived(true);
        }

        return statusResponse;
    }

    @RequestMapping(method = RequestMethod.POST)
    public String initForm(@ModelAttribute("command") WebDocument webDocument, HttpServletRequest request,
            HttpServletResponse response, ModelMap model) throws Exception {

        final String actionRedir = request.getParameter("actionRedir");
        if (actionRedir != null && !"".equals(actionRedir)) {
            if (DOWNLOAD.equals(actionRedir)) {
                redirectParams(request, SESSION_DOWNLOAD);
                return "redirect:downloadAttachment.do";
            } else if (OPEN.equals(actionRedir)) {
                redirectParams(request, SESSION_OPEN);
                model.addAttribute("detailItems", details(request, model));
                initModel(request, model);
            }
        } else {
            return submitForm(webDocument, request, response, model);
        }
        return "openDocument";
    }

    @RequestMapping(method = RequestMethod.GET)
    public String submitForm(@ModelAttribute("command") WebDocument webDocument, HttpServletRequest request,
            HttpServletResponse response, ModelMap model) throws Exception {

        model.addAttribute("detailItems", details(request, model));
        initModel(request, model);
        return "openDocument";
    }

    public void redirectParams(HttpServletRequest request, String name) {

        final String idRedir = request.getParameter("idRedir");
        final String typeRedir = request.getParameter("typeRedir");
        final String custIdRedir = request.getParameter("custIdRedir");
        final String supIdRedir = request.getParameter("supIdRedir");
        final String indicRedir = request.getParameter("indicRedir");

        RedirectParam redirectParam = new RedirectParam();
        redirectParam.setId(idRedir);
        redirectParam.setType(DocumentType.valueOf(typeRedir));
        redirectParam.setCustomerId(custIdRedir);
        redirectParam.setSupplierId(supIdRedir);
        redirectParam.setRetrieved(new Boolean(indicRedir));

        final HttpSession session = request.getSession(true);
        session.setAttribute(name, redirectParam);
    }

    /**
     * The path to the "Details view", which shows the details about the document.
     */
    private String view;

    /**
     * The path to the "Details view", which shows the details associated with approval and status.
     */
    private String detailsName;

    /**
     * The path to the view which make possible to download the document.
     */
    private String downloadView;

    /**
     * DOWNLOAD action.
     */
    protected static final String DOWNLOAD = "DOWNLOAD";
    /**
     * OPEN action.
     */
    protected static final String OPEN = "OPEN";

    /**
     * Session key used for download action. VALUE: SESSION_DOWNLOAD.
     */
    public static final String SESSION_DOWNLOAD = "SESSION_DOWNLOAD";
    /**
     * Session key used for open action. VALUE: SESSION_OPEN.
     */
    public static final String SESSION_OPEN = "SESSION_OPEN";

    /** User Facade of the project. */
    @Autowired
    private UserFacade userFacade;

    /** Document Facade of the project. */
    @Autowired
    protected DocumentFacade documentFacade;

}
