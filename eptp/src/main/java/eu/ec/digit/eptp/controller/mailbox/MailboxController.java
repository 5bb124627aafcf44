/*
 * Serves the mailbox page. It takes the folder from the request (INBOX by default), binds the
 * datagrid's sort and filter criteria, works out the page and its row range, asks the mailbox
 * service for that slice of documents, and puts the rows, total and paging data into the model.
 * The page number goes back to 1 whenever the folder differs from the one the request came from.
 * The request is stored as a return point before the configured view name is returned.
 */
package eu.ec.digit.eptp.controller.mailbox;

import eu.ec.digit.epcs.domain.model.query.QueryParameters;
import eu.ec.digit.epcs.domain.model.type.FolderType;
import eu.ec.digit.eptp.service.mailbox.MailboxDataCriteria;
import eu.ec.digit.eptp.service.mailbox.MailboxService;
import eu.ec.digit.eptp.support.context.PageFlowContext;
import eu.ec.digit.eptp.support.controller.CriteriaBinder;
import eu.ec.digit.eptp.support.queryPaging.QueryPagingPlug;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;

import telrivia.util.Range;
import telrivia.util.RangeList;

/**
 * The received (INBOX) and sent (SENT) documents of the user's suppliers, a page of them in the
 * datagrid "mailboxDatagrid", sorted and filtered by its columns.
 */
public class MailboxController {

    public static final String DATAGRID_ID = "mailboxDatagrid";

    @Autowired
    private MailboxService mailboxService;

    @Autowired
    private QueryPagingPlug queryPagingPlug;

    @Autowired
    private CriteriaBinder criteriaBinder;

    private String view;

    public void setView(String view) {
        this.view = view;
    }

    @RequestMapping
    public String handleRequest(HttpServletRequest request, ModelMap model) throws Exception {
        String folder = request.getParameter("folder");
        // A missing folder falls back to INBOX; a value that is not a FolderType constant name
        // makes FolderType.valueOf below throw IllegalArgumentException.
        if (folder == null) {
            folder = FolderType.INBOX.toString();
        }
        MailboxDataCriteria criteria = new MailboxDataCriteria();
        criteriaBinder.bind(request, criteria, DATAGRID_ID, new MailboxDatagridMapper());
        int rowsPerPage = queryPagingPlug.getRowsPerPage(request);
        int page = queryPagingPlug.getPageNumber(request, DATAGRID_ID);
        // first page when we change the folder
        if (!folder.equals(request.getParameter("oldfolder"))) {
            // Also runs when oldfolder is missing, since equals(null) is false, so the first
            // request for a folder always shows page 1, whatever page came with it.
            page = 1;
        }
        criteria.setRange(Range.fromBlock(rowsPerPage, page));

        QueryParameters queryParameters = new QueryParameters();
        queryParameters.setFolder(FolderType.valueOf(folder));
        // The cast requires the service to return a RangeList; its getTotal gives the pager the
        // row count across all pages, not just this slice.
        RangeList items = (RangeList) mailboxService.findAllDocuments(queryParameters, criteria);

        model.addAttribute("mailboxItems", items);
        model.addAttribute("totalRows", Integer.valueOf(items.getTotal()));
        model.addAttribute("rowsPerPage", Integer.valueOf(rowsPerPage));
        model.addAttribute("pageNumber", Integer.valueOf(page));
        model.addAttribute("folder", folder);
        // For example, folder "SENT" gives the key "mailbox.title.sent".
        model.addAttribute("pageTitleKey", "mailbox.title." + folder.toLowerCase());
        PageFlowContext.storeReturnPoint(request);
        return view;
    }
}
