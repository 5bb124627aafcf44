/*
 * Lists the current user's draft invoices in a paged grid and passes an invoice chosen for editing
 * to the creation form. GET and POST both build the list through items(), which binds the search
 * criteria from the request, works out the page, deletes an invoice when a POST asks for it and
 * queries only drafts. initModel then adds the paging, total and folder values the view needs. The
 * ID_INVOICE session attribute is shared with CreateInvoiceController, which reads it and removes
 * it.
 */
package eu.ec.digit.eptp.controller.invoice;

import eu.ec.digit.epcs.domain.model.type.FolderType;
import eu.ec.digit.epcs.domain.model.type.InvoiceStatus;
import eu.ec.digit.eptp.domain.WebDocument;
import eu.ec.digit.eptp.domain.WebInvoice;
import eu.ec.digit.eptp.facade.invoice.InvoiceFacade;
import eu.ec.digit.eptp.facade.user.UserFacade;
import eu.ec.digit.eptp.service.invoice.InvoiceDataCriteria;
import eu.ec.digit.eptp.service.user.UserService;
import eu.ec.digit.eptp.support.context.PageFlowContext;
import eu.ec.digit.eptp.support.controller.CriteriaBinder;
import eu.ec.digit.eptp.support.queryPaging.QueryPagingPlug;

import java.text.SimpleDateFormat;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

import telrivia.util.Range;
import telrivia.util.RangeList;

public class InvoiceController {

	private final Log log = LogFactory.getLog(InvoiceController.class);

	private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Session key under which an invoice id waits until CreateInvoiceController's next form load
     * takes it and removes it.
     */
    public static final String ID_INVOICE = "idInvoice";

	private String itemsName;

	@Autowired
	private UserService userService;

	@Autowired
	private UserFacade userFacade;

	private InvoiceFacade mailboxService;

	private QueryPagingPlug queryPagingPlug;

	private CriteriaBinder criteriaBinder;

	private String createInvoiceView;

	/**
	 * Public setter for the <code>itemsName</code>
	 */
	public void setItemsName(final String itemsName) {
		this.itemsName = itemsName;
	}

	protected String getItemsName() {
		return this.itemsName;
	}

	@Autowired
	public void setMailboxService(InvoiceFacade mailboxService) {
		this.mailboxService = mailboxService;
	}

	public void setUserFacade(UserFacade userFacade) {
		this.userFacade = userFacade;
	}

	@Autowired
	public void setQueryPagingPlug(final QueryPagingPlug queryPagePlug) {
		this.queryPagingPlug = queryPagePlug;
	}

	@Autowired
	public void setCriteriaBinder(CriteriaBinder criteriaBinder) {
		this.criteriaBinder = criteriaBinder;
	}

	public String getCreateInvoiceView() {
		return createInvoiceView;
	}

	public void setCreateInvoiceView(String createInvoiceView) {
		this.createInvoiceView = createInvoiceView;
	}

	@SuppressWarnings("unchecked")
	protected void initModel(HttpServletRequest request, Map model) {
		model.put("rowsPerPage", queryPagingPlug.getRowsPerPage(request));

		WebDocument webDocument = (WebDocument) model.get("mailboxItems");
		RangeList items = webDocument.getDocumentList();
		if (log.isDebugEnabled() && items != null) {
			log.debug("totalRows=" + items.getTotal());
		}

		if (items != null) {
			model.put("totalRows", items.getTotal());
		}

		// With no folder parameter the INPROGRESS folder is used, and the title key takes the
		// folder in lower case, so folder "X" gives "mailbox.title.x".
		String folder = request.getParameter("folder");

		if (folder == null) {
			folder = FolderType.INPROGRESS.toString();
		}

		model.put("folder", folder);

		model.put("pageTitleKey", "mailbox.title." + folder.toLowerCase());


		// first page when we change the folder
		if (!folder.equals(request.getParameter("oldfolder"))) {
			model.put("pageNumber", Integer.valueOf(1));
		}

		PageFlowContext.storeReturnPoint(request);

	}

	/**
	 * Builds the criteria from the request and the paging plug, runs any requested delete first,
	 * and returns the matching drafts wrapped in a WebDocument.
	 */
	protected WebDocument items(HttpServletRequest request) {

		InvoiceDataCriteria criteria = new InvoiceDataCriteria();

		criteriaBinder.bind(request, criteria, "mailboxDatagrid", new InvoiceDatagridMapper());
		int itemsPerPage = queryPagingPlug.getRowsPerPage(request);

		int page = queryPagingPlug.getPageNumber(request, "mailboxDatagrid");

		if (log.isDebugEnabled()) {
			log.debug("page.before=" + page);
		}

		// first page when we change the folder
		if (request.getParameter("folder") != null && !request.getParameter("folder").equals(request.getParameter("oldfolder"))) {
			page = 1;
		}
		criteria.setRange(Range.fromBlock(itemsPerPage, page));

		if (log.isDebugEnabled()) {
			log.debug("folder/oldfolder=" + request.getParameter("folder") + "/" + request.getParameter("oldfolder"));
			log.debug("itemsPerPage=" + itemsPerPage);
			log.debug("page.after=" + page);
		}

		// delete from list, by a POST only
		String delInvoiceId = request.getParameter("delInvoice");
		// A delete happens only on a POST with a non-empty delInvoice, and it runs before the
		// query, so the list is read after the delete.
		if("POST".equals(request.getMethod()) && delInvoiceId != null && !"".equals(delInvoiceId)) {
		    mailboxService.delete(delInvoiceId);
        }

        WebDocument webDocument = new WebDocument();
		// The status is set after binding, so it replaces any status bound from the request and
		// the list always shows drafts.
		criteria.setStatus(InvoiceStatus.DRAFT);
        webDocument.setDocumentList((RangeList) mailboxService.findByCriteria(criteria));
		return webDocument;
	}

	@RequestMapping(method = RequestMethod.GET)
	public String handleRequest(@ModelAttribute("command") WebInvoice webInvoice, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
	    String editInvoiceId = request.getParameter("editInvoice");
	    if(editInvoiceId != null && !"".equals(editInvoiceId)) {
	        HttpSession session = request.getSession(true);
	        session.setAttribute(ID_INVOICE, editInvoiceId);
        }

		model.addAttribute("mailboxItems", items(request));
		initModel(request, model);
		return "mailboxInPreparation";
	}

	@RequestMapping(method = RequestMethod.POST)
	public String submitForm(@ModelAttribute("command") WebInvoice webInvoice, HttpServletRequest request, HttpServletResponse response, ModelMap model) throws Exception {
	    String editInvoiceId = request.getParameter("editInvoice");
	    if(editInvoiceId != null && !"".equals(editInvoiceId)) {
	        HttpSession session = request.getSession(true);
	        session.setAttribute(ID_INVOICE, editInvoiceId);
	        return "redirect:createInvoice.do";
        }
		model.addAttribute("mailboxItems", items(request));
		initModel(request, model);
		return "mailboxInPreparation";
	}
}
