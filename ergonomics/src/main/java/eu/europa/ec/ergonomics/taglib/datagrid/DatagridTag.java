package eu.europa.ec.ergonomics.taglib.datagrid;

import eu.europa.ec.ergonomics.taglib.datagrid.export.ExcelExport;
import eu.europa.ec.ergonomics.taglib.datagrid.management.AutomaticDatagridManagement;
import eu.europa.ec.ergonomics.taglib.datagrid.management.ColumnValueComparator;
import eu.europa.ec.ergonomics.taglib.datagrid.management.DatagridPaginationResult;
import eu.europa.ec.ergonomics.taglib.datagrid.management.DatagridPaginationState;
import eu.europa.ec.ergonomics.taglib.datagrid.management.DatagridState;
import eu.europa.ec.ergonomics.taglib.support.ConfigurableTag;
import eu.europa.ec.ergonomics.taglib.support.HashMapWithoutNullValues;
import eu.europa.ec.ergonomics.taglib.support.InternationalizationUtils;
import eu.europa.ec.ergonomics.taglib.support.RequestUtils;
import eu.europa.ec.ergonomics.taglib.support.TagAttributeUtils;
import eu.europa.ec.ergonomics.taglib.template.CustomizableTag;
import eu.europa.ec.ergonomics.templates.TemplateUtils;
import eu.europa.ec.ergonomics.templates.TemplatesMap;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.taglibs.standard.tag.el.core.ExpressionUtil;

/**
 * JSP body tag that renders a datagrid as a JSON model handed to a template call. The body is
 * evaluated once to collect column headers, then once per displayed row, so column tags must
 * behave differently on the first pass; headersAreEvaluated() tells them which pass is running.
 */
public class DatagridTag extends BodyTagSupport implements CustomizableTag, ConfigurableTag {

    public static final String TAGNAME = "datagrid";

    /**
     * Query parameter name for the datagrid id that must be exported to excel.
     */
    public static final String REQ_PARAM_ID = "ergo_i";

    /**
     * Query parameter name for the flag that indicates, when set to 'true', that the
     * datagrid must be exported to excel.
     */
    public static final String REQ_PARAM_EXPORT_EXCEL = "ergo_e";

    /** Query parameter name for the XLS export filename. */
    public static final String REQ_PARAM_EXPORT_EXCEL_FILENAME = "ergo_ef";

    /** Query parameter name for the XLS export template. */
    public static final String REQ_PARAM_EXPORT_EXCEL_TEMPLATE = "ergo_et";

    public static final String REQ_PARAM_PAGE_NUMBER = "ergo_p_";

    public static final String REQ_PARAM_ITEMS_PER_PAGE = "ergo_ipp_";

    public static final String REQ_PARAM_SORT_FIELD = "ergo_sf_";

    /**
     * Request parameter name to indicate that the sort order is ascending. When not
     * provided, then the sort oder is descending or not specified.
     */
    public static final String REQ_PARAM_SORT_ASCENDING = "ergo_sa_";

    /**
     * Prefix to add to all datagrid filter names and filter values.
     */
    public static final String REQ_PARAM_FILTER_PREFIX = "ergo_f_";

    /**
     * Prefix to use when using no specific form_name for the generated form.
     */
    public static final String GENERATED_FORM_PREFIX = "form__";


    /**
     * The datagrid pagination should be done automatically.
     */
    public static final String ATTR_PAGINATION_AUTOMATIC = "automatic";

    /**
     * The datagrid pagination should be done manually.
     */
    public static final String ATTR_PAGINATION_MANUAL = "manual";

    /**
     * For each datagrid, a unique id must be supplied, otherwise multiple datagrid
     * instances will show the same results.
     */
    private String datagridId;
    /**
     * The form name used when generating a form for the datagrid (name of the Javascript
     * submit method). If not specified, one will be generated. The filter submit and
     * sorting will refer to this form name.
     */
    private String formName;
    /**
     * The datagrid action attribute when generating a form for the datagrid.
     * Paths must be preceeded by context-path, so eg. if context-path is foo and form-action
     * is /bar.do then form-action is /foo/bar.do.
     */
    private String formAction;
    /**
     * The datagrid state to momorize between pages:
     * - request: the default behaviour, no state is shared between requests.
     * - session: shares the datagrid state in the session (filtering, pressing forward/backward,...)
     */
    private String state;
    /**
     * A collection or array of the items that are being displayed. The variable that
     * is supplied is a String.
     */
    private String items;
    /**
     * The variable to use for each object in the items collection/array.
     */
    private String var;
    /**
     * An integer representing the number of items that should appear on one page.
     */
    private String itemsPerPage;
    /**
     * An integer representing the maximum number of items that be appear on one page.
     * When null, all items can be displayed.
     */
    private String maxItemsPerPage;    
    /**
     * If management is managed manually, a total number of items must be supplied so
     * that the datagrid knows how to generate pagination logic.
     */
    private String totalNumberOfItems;
    /**
     * Null or a value indicating that the datagrid should or should not export
     * to excel.
     */
    private String exportToXls;
    /** The base filename of the XLS export. */
    private String exportToXlsFilename;
    /** The filename of the XLS export template. */
    private String exportToXlsTemplate;
    /**
     * Either 'automatic' or 'manual' pagination management.
     */
    private String management;
    private String defaultSortColumn;
    /**
     * A value starting with "desc" means descending; anything else means ascending.
     */
    private String defaultSortOrder;
    /**
     * A class name or an "${...}" expression; a Comparator object goes to comparatorObject
     * instead.
     */
    private String comparator;
    private String style;
    private String styleClass;

    /**
     * Allow showing the pagination bar in the datagrid.
     */
    private String showPagination;
    /**
     * Allow showing the status bar in the datagrid.
     */
    private String showStatus;

    /**
     * Allow showing the filter/pagination toolbar (note that this doesn't have an
     * influence on the status bar).
     */
    private String showToolbar;

    /**
     * Whether to show the 'Show all' link in the pagination bar.
     */
    private String showShowAllLink;
    
    /**
     * An integer indicating how many pagination pages links should be visible at
     * the same moment.
     */
    private String maxPagesVisible;

    /**
     * When the datagrid column is sorted, should the sort order be descending first?
     */
    private String sortDescendingFirst;

    /**
     * If a variable name is provided, it contains the row index of each row (starting with 0
     * for the first row). Most of the time, this is only needed if you have multiple datagrids
     * on one page, and you need to distinguish which columns and rows belong to which datagrid
     * (for example when doing form processing).
     */
    private String rowIndexVar;

    /**
     * The toolbar position can be 'top', 'bottom' or 'both'.
     */
    private String toolbarPosition;

    /**
     * Whether to show a text field for the user to change the number of items per page
     * for the datagrid.
     */
    private String showItemsPerPageField;
    
    /**
     * Added for supporting multiple templates for one tag. Eg. there are
     * multiple ways combo's can be displayed, so there's a combo_classic
     * template and a combo_new. 
     */
    private String types;
    /**
     * Created in doStartTag and set to null in releaseAttributes, so it is only usable while the
     * tag is running.
     */
    public TemplatesMap templatesMap;
    /**
     * Either the attribute items (in the format of ${bean.property}) or the
     * method call were evaluated to a bean, contains a collection of objects.
     */
    private Collection itemsObject;

    /**
     * Walks the items chosen in the first doAfterBody call, one per body evaluation.
     */
    private Iterator itemsIterator;
    /**
     * Contains the model for the datagrid used by Freemarker to display the correct html.
     */
    private HashMapWithoutNullValues model;
    /**
     * Contains a list of rows of the table, these rows are built dynamically based on the
     * datagrid content. Each row is represented by a Map which maps the header id to a cell.
     */
    private List rows;
    private List headers;
    private List headerRows;
    /**
     * Filled by column tags during the first body pass and passed to the automatic management for
     * sorting and paging.
     */
    private List headerDescriptors;

    /**
     * If this value is 'true', then an extra filter icon will appear on each column.
     */
    private Boolean filterEnabled = Boolean.FALSE;

    /**
     * False during the first body pass and true for the row passes that follow.
     */
    private boolean headersEvaluated;

    private DatagridState datagridState;

    private DatagridPaginationState paginationState;

    /**
     * Used only with automatic management.
     */
    private Comparator comparatorObject;

    /** 
     * Holds the row count. It starts at -1 not to confuse it with 'isFirst()'.
     */
    private int rowCounter = -1;

    /**
     * When true, doNext ignores the page size.
     */
    private boolean isExportingToExcel = false;
    
    public Set getTemplateKeys() {
        return templatesMap.keySet();
    }

    public String getTemplate(String type) {
        return (String) templatesMap.get(type);
    }

    public String getTagname() {
        return TAGNAME;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public void setTemplate(String type, String resource) {
        templatesMap.put(type, resource);
    }

    public void addModelValue(String name, Object value) {
        model.put(name, value);
    }

    public DatagridState getDatagridState() {
        return datagridState;
    }

    public void setDatagridId(String datagridId) {
        this.datagridId = datagridId;
    }
    
    public void setFormName(String formName) {
        this.formName = formName;
    }
    
    public void setFormAction(String formAction) {
        this.formAction = formAction;
    }
    
    public void setState(String state) {
        this.state = state;
    }
    
    /**
     * A String is kept for later EL evaluation. A Collection or an object array is used directly;
     * Arrays.asList wraps the array without copying it. A primitive array fails the cast, and any
     * other type throws.
     */
    public void setItems(Object aItems) {
        if (aItems instanceof String || aItems == null) {
            items = (String) aItems;
        } else {
            if (aItems instanceof Collection) {
                this.itemsObject = (Collection)aItems;
            } else if (aItems.getClass().isArray()) {
                this.itemsObject = Arrays.asList((Object[]) aItems);
            } else {
                throw new RuntimeException("Incompatible type for tag attribute 'items'. It should be java.lang.String or java.util.Collection, but is: "+aItems.getClass().getName());
            }
        }
    }
    
    public String getVar() {
        return var;
    }
    
    public void setVar(String var) {
        this.var = var;
    }
    
    public void setItemsPerPage(String itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public void setTotalNumberOfItems(String totalNumberOfItems) {
        this.totalNumberOfItems = totalNumberOfItems;
    }

    public void setExportToXls(String exportToXls) {
        this.exportToXls = exportToXls;
    }

    public void setExportToXlsFilename(String exportToXlsFilename) {
        this.exportToXlsFilename = exportToXlsFilename;
    }

    public void setExportToXlsTemplate(String exportToXlsTemplate) {
        this.exportToXlsTemplate = exportToXlsTemplate;
    }

    public void setManagement(String management) {
        this.management = management;
    }
    
    public void setDefaultSortColumn(String defaultSortColumn) {
        this.defaultSortColumn = defaultSortColumn;
    }
    
    public void setDefaultSortOrder(String defaultSortOrder) {
        this.defaultSortOrder = defaultSortOrder;
    }

    /**
     * A String is kept as an expression or class name; a Comparator object is used as is.
     */
    public void setComparator(Object aComparator) {
        if (aComparator instanceof String || aComparator == null) {
            this.comparator = (String) aComparator;
        } else if (aComparator instanceof Comparator) {
            this.comparatorObject = (Comparator) aComparator;
        } else {
            throw new RuntimeException("Incompatible type for tag attribute 'comparator'. It should be java.lang.String or java.util.Comparator, but is: "+aComparator.getClass().getName());
        }
    }

    /**
     * Returns only the String form; a Comparator object passed in is not returned here.
     */
    public Object getComparator() {
        return comparator;
    }

    public String getDatagridId() {
        return datagridId;
    }

    public String getFormName() {
        return formName;
    }

    public String getFormAction() {
        return formAction;
    }

    public String getState() {
        return state;
    }

    public String getItemsPerPage() {
        return itemsPerPage;
    }

    public String getTotalNumberOfItems() {
        return totalNumberOfItems;
    }

    public String getExportToXls() {
        return exportToXls;
    }

    public String getExportToXlsFilename() {
        return exportToXlsFilename;
    }

    public String getExportToXlsTemplate() {
        return exportToXlsTemplate;
    }

    public String getManagement() {
        return management;
    }

    public String getDefaultSortColumn() {
        return defaultSortColumn;
    }

    public String getDefaultSortOrder() {
        return defaultSortOrder;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getStyleClass() {
        return styleClass;
    }

    public void setStyleClass(String styleClass) {
        this.styleClass = styleClass;
    }

    public String getShowPagination() {
        return showPagination;
    }

    public void setShowPagination(String showPagination) {
        this.showPagination = showPagination;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    public String getShowToolbar() {
        return showToolbar;
    }

    public void setShowToolbar(String showToolbar) {
        this.showToolbar = showToolbar;
    }
    
    public String getMaxPagesVisible() {
        return maxPagesVisible;
    }
    
    public void setMaxPagesVisible(String maxPagesVisible) {
        this.maxPagesVisible = maxPagesVisible;
    }

    public String getSortDescendingFirst() {
        return sortDescendingFirst;
    }

    public void setSortDescendingFirst(String sortDescendingFirst) {
        this.sortDescendingFirst = sortDescendingFirst;
    }

    public String getShowShowAllLink() {
        return showShowAllLink;
    }

    public void setShowShowAllLink(String showShowAllLink) {
        this.showShowAllLink = showShowAllLink;
    }

    public String getMaxItemsPerPage() {
        return maxItemsPerPage;
    }

    public void setMaxItemsPerPage(String maxItemsPerPage) {
        this.maxItemsPerPage = maxItemsPerPage;
    }

    public String getRowIndexVar() {
        return rowIndexVar;
    }

    public void setRowIndexVar(String rowIndexVar) {
        this.rowIndexVar = rowIndexVar;
    }

    public String getToolbarPosition() {
        return toolbarPosition;
    }

    public void setToolbarPosition(String toolbarPosition) {
        this.toolbarPosition = toolbarPosition;
    }

    public String getShowItemsPerPageField() {
        return showItemsPerPageField;
    }

    public void setShowItemsPerPageField(String showItemsPerPageField) {
        this.showItemsPerPageField = showItemsPerPageField;
    }

    public void evaluateDatagridId() throws JspException {
        this.datagridId = (String) ExpressionUtil.evalNotNull("datagrid", "datagridId", this.datagridId, java.lang.String.class, this, pageContext);
    }

    public void evaluateFormName() throws JspException {
        this.formName = (String) ExpressionUtil.evalNotNull("datagrid", "formName", this.formName, java.lang.String.class, this, pageContext);
    }

    public void evaluateFormAction() throws JspException {
        this.formAction = (String) ExpressionUtil.evalNotNull("datagrid", "formAction", this.formAction, java.lang.String.class, this, pageContext);
    }

    public void evaluateState() throws JspException {
        this.state = (String) ExpressionUtil.evalNotNull("datagrid", "state", this.state, java.lang.String.class, this, pageContext);
    }

    /**
     * A null result leaves itemsObject as it is, so a collection set directly through setItems
     * survives. Non-collection, non-array results throw.
     */
    public void evaluateItems() throws JspException {
        Object aItems = TagAttributeUtils.contextSpecificEvaluate("datagrid", "items", this.items, java.lang.Object.class, this, pageContext);
        if (aItems != null) {
            if (aItems instanceof Collection) {
                this.itemsObject = (Collection)aItems;
            } else if (aItems.getClass().isArray()) {
                this.itemsObject = Arrays.asList((Object[]) aItems);
            } else {
                throw new RuntimeException("The datagrid items is not a Collection or Array.");
            }
        }
    }

    public void evaluateVar() throws JspException {
        this.var = (String) ExpressionUtil.evalNotNull("datagrid", "var", this.var, java.lang.String.class, this, pageContext);
    }

    public void evaluateItemsPerPage() throws JspException {
        this.itemsPerPage = (String) ExpressionUtil.evalNotNull("datagrid", "itemsPerPage", this.itemsPerPage, java.lang.String.class, this, pageContext);
    }
    
    public void evaluateTotalNumberOfItems() throws JspException {
        this.totalNumberOfItems = (String) ExpressionUtil.evalNotNull("datagrid", "totalNumberOfItems", this.totalNumberOfItems, java.lang.String.class, this, pageContext);
    }

    public void evaluateExportToXls() throws JspException {
        this.exportToXls = (String) ExpressionUtil.evalNotNull("datagrid", "exportToXls", this.exportToXls, java.lang.String.class, this, pageContext);
    }

    public void evaluateExportToXlsFilename() throws JspException {
        this.exportToXlsFilename = (String) ExpressionUtil.evalNotNull("datagrid", "exportToXlsFilename", this.exportToXlsFilename, java.lang.String.class, this, pageContext);
    }

    public void evaluateExportToXlsTemplate() throws JspException {
        this.exportToXlsTemplate = (String) ExpressionUtil.evalNotNull("datagrid", "exportToXlsTemplate", this.exportToXlsTemplate, java.lang.String.class, this, pageContext);
    }

    public void evaluateMaxPagesVisible() throws JspException {
        this.maxPagesVisible = (String) ExpressionUtil.evalNotNull("datagrid", "maxPagesVisible", this.maxPagesVisible, java.lang.String.class, this, pageContext);
    }
    
    public void evaluateTypes() throws JspException {
        this.types = (String) ExpressionUtil.evalNotNull("datagrid", "types", this.types, java.lang.String.class, this, pageContext);
    }
    
    /**
     * The value is compared case-insensitively, so "Automatic" is accepted; any other value, such
     * as "auto", throws.
     */
    public void evaluateManagement() throws JspException {
        this.management = (String) ExpressionUtil.evalNotNull("datagrid", "management", this.management, java.lang.String.class, this, pageContext);
        if (!ATTR_PAGINATION_AUTOMATIC.equalsIgnoreCase(management) && !ATTR_PAGINATION_MANUAL.equalsIgnoreCase(management)) {
            throw new RuntimeException("The datagrid attribute 'management' must be either 'automatic' or 'manual'; it is now: '"+management+"'.");
        }
    }

    public void evaluateDefaultSortColumn() throws JspException {
        this.defaultSortColumn = (String) ExpressionUtil.evalNotNull("datagrid", "defaultSortColumn", this.defaultSortColumn, java.lang.String.class, this, pageContext);
    }
    
    public void evaluateDefaultSortOrder() throws JspException {
        this.defaultSortOrder = (String) ExpressionUtil.evalNotNull("datagrid", "defaultSortOrder", this.defaultSortOrder, java.lang.String.class, this, pageContext);
    }

    public void evaluateStyle() throws JspException {
        this.style = (String) ExpressionUtil.evalNotNull("datagrid", "style", this.style, java.lang.String.class, this, pageContext);
    }

    public void evaluateStyleClass() throws JspException {
        this.styleClass = (String) ExpressionUtil.evalNotNull("datagrid", "styleClass", this.styleClass, java.lang.String.class, this, pageContext);
    }

    public void evaluateShowPagination() throws JspException {
        this.showPagination = (String) ExpressionUtil.evalNotNull("datagrid", "showPagination", this.showPagination, java.lang.String.class, this, pageContext);
    }
    
    public void evaluateShowStatus() throws JspException {
        this.showStatus = (String) ExpressionUtil.evalNotNull("datagrid", "showStatus", this.showStatus, java.lang.String.class, this, pageContext);
    }
    
    public void evaluateShowToolbar() throws JspException {
        this.showToolbar = (String) ExpressionUtil.evalNotNull("datagrid", "showToolbar", this.showToolbar, java.lang.String.class, this, pageContext);
    }

    /**
     * Only called when the comparator attribute has the "${...}" form, and the result must be a
     * Comparator.
     */
    public void evaluateComparator() throws JspException {
        this.comparatorObject = (Comparator) ExpressionUtil.evalNotNull("datagrid", "comparator", this.comparator, java.util.Comparator.class, this, pageContext);
    }

    public void evaluateSortDescendingFirst() throws JspException {
        this.sortDescendingFirst = (String) ExpressionUtil.evalNotNull("datagrid", "sortDescendingFirst", this.sortDescendingFirst, java.lang.String.class, this, pageContext);
    }

    public void evaluateShowShowAllLink() throws JspException {
        this.showShowAllLink = (String) ExpressionUtil.evalNotNull("datagrid", "showShowAllLink", this.showShowAllLink, java.lang.String.class, this, pageContext);
    }

    public void evaluateMaxItemsPerPage() throws JspException {
        this.maxItemsPerPage = (String) ExpressionUtil.evalNotNull("datagrid", "maxItemsPerPage", this.maxItemsPerPage, java.lang.String.class, this, pageContext);
    }

    public void evaluateRowIndexVar() throws JspException {
        this.rowIndexVar = (String) ExpressionUtil.evalNotNull("datagrid", "rowIndexVar", this.rowIndexVar, java.lang.String.class, this, pageContext);
    }

    public void evaluateToolbarPosition() throws JspException {
        this.toolbarPosition = (String) ExpressionUtil.evalNotNull("datagrid", "toolbarPosition", this.toolbarPosition, java.lang.String.class, this, pageContext);
    }

    public void evaluateShowItemsPerPageField() throws JspException {
        this.showItemsPerPageField = (String) ExpressionUtil.evalNotNull("datagrid", "showItemsPerPageField", this.showItemsPerPageField, java.lang.String.class, this, pageContext);
    }

    /**
     * This is the main method where the content in the body of the datagrid is sent to.
     * Each row is added to the datagrid as a map, since this is how the Freemarker html
     * expects it.
     */
    public void addRow(Map aRow) {
        // Rows are only collected once the headers have been evaluated.
        if (headersEvaluated && aRow != null && !aRow.isEmpty()) {
            rows.add(aRow);
        }
    }

    /**
     * Called by child tags while the body runs.
     */
    public void addHeader(Map aHeader) {
        headers.add(aHeader);
    }

    public void addHeaderRow(Map aHeaderRow) {
        headerRows.add(aHeaderRow);
    }

    /**
     * Gets called by the column tag contained in the datagrid/columngroup 
     * tag with a descriptor of the column header. No further processing
     * is being done until the datagrid tag itself starts doAfterBody
     * processing. 
     */
    public void addHeaderDescriptor(HeaderDescriptor aHeaderDescriptor) {
        this.headerDescriptors.add(aHeaderDescriptor);
    }

    /**
     * Returns 0 before doStartTag and after releaseAttributes, when the list is null.
     */
    public int getNumberOfHeaderDescriptors() {
        if (this.headerDescriptors != null) {
            return this.headerDescriptors.size(); 
        }
        return 0;
    }

    public void enableFilter() {
        this.filterEnabled = Boolean.TRUE;
    }
    
    public boolean headersAreEvaluated() {
        return headersEvaluated;
    }
    
    /**
     * Case-insensitive, so "AUTOMATIC" counts as automatic.
     */
    protected boolean automaticManagement() {
        return ATTR_PAGINATION_AUTOMATIC.equalsIgnoreCase(management);
    }

    /**
     * Convenience method to determine whether or not we are storing/retrieving
     * our datagrid pagination state in the session scope. When null, then the
     * default is to store it in the request scope.
     */
    protected boolean useStateInSession() {
        // Only "session", in any case, selects the session; null and every other value mean
        // request scope.
        return "session".equalsIgnoreCase(state);
    }
    
    /**
     * Resets per-use state, resolves attributes and the datagrid state, and returns
     * EVAL_BODY_BUFFERED so the first body pass can register columns.
     */
    public int doStartTag() throws JspException {
        // Init
        this.templatesMap = new TemplatesMap();
        // types is resolved before the defaults are applied so that the call below sees its final
        // value.
        if (TagAttributeUtils.elEvaluationIsRequired(pageContext)) {
            evaluateTypes();
        }
        // Set the attributes for this tag type in case they do not have a
        // value yet.
        TagAttributeUtils.setDefaultAndTypeAttributes(this);
        if (TagAttributeUtils.elEvaluationIsRequired(pageContext)) {
            evaluateDatagridId();
            evaluateFormName();
            evaluateFormAction();
            evaluateState();
            evaluateVar();
            evaluateTotalNumberOfItems();
            evaluateExportToXls();
            evaluateExportToXlsFilename();
            evaluateExportToXlsTemplate();
            evaluateManagement();
            evaluateDefaultSortColumn();
            evaluateDefaultSortOrder();
            evaluateStyle();
            evaluateStyleClass();
            evaluateItems();
            evaluateShowPagination();
            evaluateShowStatus();
            evaluateShowToolbar();
            evaluateMaxPagesVisible();
            evaluateSortDescendingFirst();
            evaluateShowShowAllLink();
            evaluateMaxItemsPerPage();
            evaluateRowIndexVar();
            evaluateToolbarPosition();
            evaluateShowItemsPerPageField();
        }
        boolean sessionStateUsed = useStateInSession(); // give it a bit of independence from our datagridState instance 
        DatagridState defaultDatagridState = new DatagridState(datagridId);
        // defaultSortOrder is expected to be non-null here because
        // setDefaultAndTypeAttributes(this) provides a fallback value.
        defaultDatagridState.setSortColumnId(defaultSortColumn);
        // Any value starting with "desc", in any case, means descending. Every other value means
        // ascending, so "DESC" gives false and "asc" or "x" gives true.
        defaultDatagridState.setAscending(defaultSortOrder.toLowerCase().startsWith("desc") ? false : true);
        // Show-all is the default when itemsPerPage is "*" or when pagination or the toolbar is
        // explicitly "false". This compares the raw itemsPerPage attribute.
        defaultDatagridState.setShowAll("*".equals(itemsPerPage) || "false".equalsIgnoreCase(showPagination) || "false".equalsIgnoreCase(showToolbar));
        // The default state carries the tag's sort column, sort order and show-all setting into
        // DatagridState.getInstance.
        datagridState = DatagridState.getInstance(pageContext.getRequest(), datagridId, defaultDatagridState);
        if (sessionStateUsed) {
            saveSessionDatagridState();
        }

        // Read here so that doNext can bypass the page-size limit during an export.
        isExportingToExcel = ExcelExport.isExportingToExcel(pageContext.getRequest());

        // These collections must exist before the body runs, since child tags call addHeader,
        // addHeaderRow, addHeaderDescriptor and addRow while it is evaluated.
        this.model = new HashMapWithoutNullValues();
        this.rows = new LinkedList();
        this.headers = new LinkedList();
        this.headerRows = new LinkedList();
        this.headerDescriptors = new LinkedList();

        // Remove a value that may remain from an earlier use of the variable
        if (StringUtils.isNotBlank(var)) {
            pageContext.removeAttribute(var);
        }
        return EVAL_BODY_BUFFERED;
    }
    
    /**
     * Goes through the items collection defined in the datagrid tag attribute 'items'
     * and invoke doNext() for the contents in the datagrid's body.
     */
    public int doAfterBody() throws JspException {
        // First call only, after the body has been evaluated once. During that pass
        // headersEvaluated was false, so addRow ignored rows and only header descriptors were
        // collected. Sorting and paging below need those descriptors, so this block must not run
        // earlier.
        if (!headersEvaluated) {
            headersEvaluated = true;
            // Reset row counter
            rowCounter = -1;
            // Apply the tag's itemsPerPage when the state only holds the default number of items.
            if (datagridState.defaultNumberOfItemsWasSet()) {
                // Used when itemsPerPage is missing or not numeric (for example "*"). Math.max
                // keeps the value at least 1, so "0" or "-5" becomes 1, and "25" stays 25.
                int numberOfItemsPerPage = 15; // default
                try {
                    numberOfItemsPerPage = Math.max(1, Integer.parseInt(itemsPerPage));
                } catch (Exception ex) {
                    // Silently ignore, treat as default
                }
                datagridState.setNumberOfItemsPerPage(numberOfItemsPerPage);
            }
            // A positive maximum always turns show-all off and caps the page size. For example,
            // requested 50 with max 20 gives 20, and requested 0 with max 20 gives 20. A
            // non-numeric or non-positive maximum leaves the state untouched.
            if (maxItemsPerPage != null) {
                try {
                    int max = Integer.parseInt(maxItemsPerPage);
                    int requestedNumberOfItems = datagridState.getNumberOfItemsPerPage();
                    if (max > 0) {
                        datagridState.setShowAll(false);
                        if (requestedNumberOfItems > 0) {
                            datagridState.setNumberOfItemsPerPage(Math.min(datagridState.getNumberOfItemsPerPage(), max));
                        } else {
                            datagridState.setNumberOfItemsPerPage(max);
                        }
                    }
                } catch (Exception e) {
                    // Silently ignore
                }
            }

            paginationState = null;
            if (automaticManagement()) {
                // Comparator resolution order: an object passed via setComparator, then an
                // "${...}" expression, then a class name created by reflection (it needs a public
                // no-argument constructor), and finally ColumnValueComparator.
                if (comparatorObject == null) {
                    if (StringUtils.isNotBlank(comparator)) {
                        if (comparator.trim().startsWith("${") && comparator.trim().endsWith("}")) {
                            evaluateComparator();
                        } else {
                            try {
                                this.comparatorObject = (Comparator)Class.forName(comparator).newInstance();
                            } catch (Exception e) {
                                // A bad class name or failed instantiation aborts rendering,
                                // wrapped as an unchecked exception.
                                throw new RuntimeException(e);
                            }
                        }
                    } else {
                        this.comparatorObject = new ColumnValueComparator();
                    }
                }
                // Replaces itemsObject with the items returned for the current state, which the
                // iterator below walks. The total that feeds the pagination state comes from the
                // result, not from the original collection size.
                DatagridPaginationResult result = new AutomaticDatagridManagement(comparatorObject).getCurrentPageItems(itemsObject, this.headerDescriptors, var, pageContext, datagridState);
                this.itemsObject = result.getItems();
                paginationState = datagridState.getPaginationState(result.getNumberOfItems());
            } else {
                try {
                    // In manual mode the caller supplies the total count. A null or non-numeric
                    // totalNumberOfItems ends up in the exception below.
                    paginationState = datagridState.getPaginationState(Integer.parseInt(totalNumberOfItems));
                } catch (Exception e) {
                    throw new RuntimeException("When manual management is used, the 'totalNumberOfItems' attribute should be provided as an integer, it is now '"+totalNumberOfItems+"'.");
                }
                // A comparator has no effect when paging is manual, so any comparator setting is
                // rejected rather than silently ignored.
                if (comparatorObject != null || StringUtils.isNotBlank(comparator)) {
                    throw new RuntimeException("The custom comparator will not be used when the datagrid management is set to 'manual'. Either set it to 'automatic' or remove the 'compartor' and 'comparatorObject' attributes.");
                }
            }
            // Saved again because the page size, show-all flag and pagination were changed above.
            if (useStateInSession()) {
                saveSessionDatagridState();
            }

            if (itemsObject != null) {
                itemsIterator = itemsObject.iterator();
            } else {
                // A missing items collection renders an empty grid instead of failing in doNext.
                itemsIterator = Collections.EMPTY_LIST.iterator();
            }
        }

        return doNext();
    }
    
    /**
     * Advances to the next row and returns EVAL_BODY_BUFFERED to repeat the body for it.
     * rowCounter starts at -1, so the first row gets index 0. rowIndexVar is also set on the final
     * call that finds no row; doEndTag removes it.
     */
    protected int doNext() {
        rowCounter++;
        if (StringUtils.isNotBlank(rowIndexVar)) {
            pageContext.setAttribute(rowIndexVar, new Integer(rowCounter));
        }
        // Stops after getNumberOfItemsPerPage() rows unless show-all is on or an Excel export is
        // running, in which case every remaining item is emitted. With 15 per page, counters 0 to
        // 14 emit rows and counter 15 returns SKIP_BODY.
        if (itemsIterator.hasNext() && (datagridState.isShowAll() || isExportingToExcel || (rowCounter < datagridState.getNumberOfItemsPerPage()))) {
            pageContext.setAttribute(var, itemsIterator.next());
            return EVAL_BODY_BUFFERED;
        }
        // Removes the row variable so it is not visible after the tag.
        pageContext.removeAttribute(var);
        return SKIP_BODY;
    }

    /**
     * Convenience method to save our datagrid state in the session.
     */
    protected void saveSessionDatagridState() {
        DatagridState.saveSessionDatagridState(pageContext.getRequest(), datagridId, datagridState);
    }
    
    /**
     * Builds the template model from the attributes, state and collected rows, writes it out, and
     * always releases the attributes.
     */
    public int doEndTag() throws JspException {
        // Get rid of our row index
        if (StringUtils.isNotBlank(rowIndexVar)) {
            pageContext.removeAttribute(rowIndexVar);
        }

        // For example, id "users" gives the form name "form__users".
        if (StringUtils.isBlank(formName)) {
            formName = GENERATED_FORM_PREFIX + datagridId;
        }
        
        // Push the datagrid attributes to the model.
        model.put("id", datagridId);
        model.put("formName", formName);
        model.put("formAction", formAction);
        model.put("exportToXls", Boolean.valueOf(exportToXls));
        model.put("exportToXlsFilename", exportToXlsFilename);
        model.put("exportToXlsTemplate", exportToXlsTemplate);
        model.put("filterEnabled", filterEnabled);
        // The sort column id is HTML-escaped before going into the model.
        model.put("sortColumnId", StringEscapeUtils.escapeHtml(datagridState.getSortColumnId()));
        model.put("sortAscending", datagridState.isAscending());
        model.put("style", style);
        model.put("styleClass", styleClass);

        // The i18n statusText can only be filled in here because only here we
        // know how many filtered results there were.
        if (paginationState.getNumberOfItems() > 0) {
            model.put("statusText", InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.datagrid.statusbar.resultsFound",
                new String[] { ""+paginationState.getNumberOfItems(),
                              ""+paginationState.itemsFrom(),
                              ""+paginationState.itemsTo() }));
        } else {
            model.put("statusText", InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.datagrid.statusbar.noResultsFound"));
        }

        // 'itemsPerPage' should be an int or else a '*' when it is showing
        // all the items
        if (!paginationState.isShowAll()) {
            model.put("itemsPerPage", new Integer(paginationState.getNumberOfItemsPerPage()));
        } else {
            model.put("itemsPerPage", "*");
        }
        model.put("pageNumber", new Integer(paginationState.getPageNumber()));
        model.put("maxPageNumber", new Integer(paginationState.getMaxPageNumber()));
        // Added only when maxItemsPerPage parses to a positive integer. A null or bad value is
        // skipped.
        try {
            Integer max = new Integer(maxItemsPerPage);
            if (max.intValue() > 0) {
                model.put("maxItemsPerPage", max);
            }
        } catch (Exception e) {
            // Silently ignore
        }
        // Headers and rows are converted to JSON arrays for the template model. The export model
        // below keeps the plain lists instead.
        model.put("headers", JSONArray.fromObject(headers));
        model.put("headerRows", JSONArray.fromObject(headerRows));
        model.put("rows", JSONArray.fromObject(rows));
        // Only an explicit "false", in any case, turns these flags off; null or any other value
        // means true.
        model.put("showPagination", !"false".equalsIgnoreCase(showPagination));
        model.put("showStatus", !"false".equalsIgnoreCase(showStatus));
        model.put("showToolbar", !"false".equalsIgnoreCase(showToolbar));
        model.put("showShowAllLink", !"false".equalsIgnoreCase(showShowAllLink));
        // Needs maxPagesVisible to hold an integer here; a null or non-numeric value throws
        // NumberFormatException.
        model.put("maxPagesVisible", new Integer(maxPagesVisible));
        model.put("sortDescendingFirst", !"false".equalsIgnoreCase(sortDescendingFirst));
        model.put("toolbarPosition", toolbarPosition);
        model.put("showItemsPerPageField", !"false".equalsIgnoreCase(showItemsPerPageField));

        // For showing tooltips, titles,... in multiple languages
        // Pagination tooltips
        HashMap messages = new HashMap();
        messages.put("pagination_first", InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.datagrid.toolbar.tooltip.firstPage"));
        messages.put("pagination_previous", InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.datagrid.toolbar.tooltip.prevPage"));
        messages.put("pagination_next", InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.datagrid.toolbar.tooltip.nextPage"));
        messages.put("pagination_last", InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.datagrid.toolbar.tooltip.lastPage"));
        messages.put("pagination_pages", InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.datagrid.toolbar.pages"));
        messages.put("pagination_items", InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.datagrid.toolbar.itemsPerPage"));
        messages.put("pagination_show_all", InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.datagrid.toolbar.showAll"));
        messages.put("export_xls", "Export Excel");
        messages.put("filter_search", InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.datagrid.toolbar.tooltip.filter"));
        messages.put("filter_clear", InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.datagrid.toolbar.tooltip.clear"));
        // Column headers
        messages.put("sort_by", InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.datagrid.column.headercell.tooltip.sort"));
        model.put("messages", messages);

        // Lets the templates know which custom templates are available.
        model.put("templates", this.templatesMap);

        // Provide the export model when exporting this datagrid to Excel has been requested
        HttpServletRequest request = RequestUtils.getRequest(pageContext.getRequest());
        // Only the grid whose id matches the request parameter publishes an export model, so other
        // grids on the same page are not exported. datagridId must be non-null here.
        if ("true".equalsIgnoreCase(request.getParameter(REQ_PARAM_EXPORT_EXCEL))
                && datagridId.equals(request.getParameter(REQ_PARAM_ID))) {
            // A copy made before "ergo_id" is added, so the export model does not contain it.
            Map exportModel = new HashMap(model);
            // Headers and rows are passed as plain lists instead of JSONArrays.
            exportModel.put("headers", headers);
            exportModel.put("rows", rows);
            request.setAttribute("EXPORT_DATAGRID_MODEL", exportModel);
        }
        model.put("ergo_id", "ergonomics_datagrid_" + TAGNAME);
        // The whole model is serialized to JSON, and the template call produces the markup from
        // it.
        String datagridAsHtml = JSONObject.fromObject(model).toString();
        try {
            // Write this out to the html page
            pageContext.getOut().write(TemplateUtils.tagTemplateCall(datagridAsHtml));
            return super.doEndTag();
        } catch (IOException e) {
            throw new JspException(e);
        } finally {
            // Release these attributes for reuse of this tagHandler instance
            releaseAttributes();
        }
    }

    /**
     * Any new field must be reset here too. In particular, headersEvaluated must return to false,
     * or the next use would skip the header pass.
     */
    public void releaseAttributes() {
        // These attributes are reset explicitly so that a reused tag handler
        // does not keep values from a previous use.
        datagridId = null;
        formName = null;
        formAction = null;
        state = null;
        items = null;
        var = null;
        itemsPerPage = null;
        maxItemsPerPage = null;
        totalNumberOfItems = null;
        exportToXls = null;
        exportToXlsFilename = null;
        exportToXlsTemplate = null;
        showPagination = null;
        showStatus = null;
        showToolbar = null;
        showShowAllLink = null;
        showItemsPerPageField = null;
        maxPagesVisible = null;
        sortDescendingFirst = null;
        style = null;
        styleClass = null;
        comparatorObject = null;
        comparator = null;
        defaultSortColumn = null;
        defaultSortOrder = null;
        rowIndexVar = null;
        toolbarPosition = null;

        types = null;
        templatesMap = null;

        itemsObject = null;
        itemsIterator = null;
        model = null;
        rows = null;
        headers = null;
        headerRows = null;
        headerDescriptors = null;
        // Boolean.FALSE again, so a grid only shows filter icons if one of its own columns calls
        // enableFilter().
        filterEnabled = Boolean.FALSE;
        headersEvaluated = false;
        datagridState = null;
        rowCounter = -1;
        isExportingToExcel = false;
    }
}
