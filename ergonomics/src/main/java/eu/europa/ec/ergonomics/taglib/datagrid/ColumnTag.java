package eu.europa.ec.ergonomics.taglib.datagrid;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

import eu.europa.ec.ergonomics.taglib.support.HashMapWithoutNullValues;
import eu.europa.ec.ergonomics.taglib.support.InternationalizationUtils;
import eu.europa.ec.ergonomics.taglib.support.TagAttributeUtils;

/**
 * A column of a datagrid. On the datagrid's first pass it registers its header (title, sorting,
 * filter) and the descriptor used to sort and filter; on each row pass it adds its cell to the
 * row: the body of the tag when it has one, else its value. The value is the "value" attribute as
 * the page evaluated it, or the "valueExpression" (a property path such as row.name, which the
 * container leaves alone) evaluated by the tag for each item; only the latter can sort and filter.
 */
public class ColumnTag extends BodyTagSupport {

    private static final long serialVersionUID = 1L;

    /**
     * Page attribute, per datagrid, holding the cells of the row being written.
     */
    private static final String CURRENT_ROW = "ergonomics_datagrid_current_row_";

    private String columnId;

    private String value;

    private String valueExpression;

    private String title;

    private String titleKey;

    private String sortable;

    private String filterable;

    private String escapeValue;

    private String dateFormat;

    private String style;

    private String styleClass;

    private String headerHtml;

    private Map listboxFilter;

    public void setId(String columnId) {
        this.columnId = columnId;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueExpression(String valueExpression) {
        this.valueExpression = valueExpression;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleKey(String titleKey) {
        this.titleKey = titleKey;
    }

    public void setSortable(String sortable) {
        this.sortable = sortable;
    }

    public void setFilterable(String filterable) {
        this.filterable = filterable;
    }

    public void setEscapeValue(String escapeValue) {
        this.escapeValue = escapeValue;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setStyleClass(String styleClass) {
        this.styleClass = styleClass;
    }

    /**
     * Set by a nested columnHeader tag.
     */
    public void setHeaderHtml(String headerHtml) {
        this.headerHtml = headerHtml;
    }

    /**
     * Set by a nested columnListboxFilter tag.
     */
    public void setListboxFilter(Map listboxFilter) {
        this.listboxFilter = listboxFilter;
    }

    /**
     * The column's value for the current row variable: its expression evaluated, else its value.
     */
    public Object evaluateValueFromExpression() {
        if (StringUtils.isBlank(valueExpression)) {
            return value;
        }
        try {
            return TagAttributeUtils.contextSpecificEvaluate("column", "valueExpression", "${" + valueExpression + "}", Object.class, this, pageContext);
        } catch (JspException e) {
            throw new RuntimeException(e);
        }
    }

    public int doStartTag() throws JspException {
        return EVAL_BODY_BUFFERED;
    }

    public int doEndTag() throws JspException {
        DatagridTag datagrid = (DatagridTag) findAncestorWithClass(this, DatagridTag.class);
        if (datagrid == null) {
            throw new RuntimeException("Please put the 'column' tag inside a 'datagrid' tag.");
        }
        String id = StringUtils.isNotBlank(columnId) ? columnId : valueExpression;
        if (!datagrid.headersAreEvaluated()) {
            addHeader(datagrid, id);
        } else {
            addCell(datagrid, id);
        }
        releaseAttributes();
        return EVAL_PAGE;
    }

    private void addHeader(DatagridTag datagrid, String id) {
        pageContext.removeAttribute(CURRENT_ROW + datagrid.getDatagridId());
        HeaderDescriptor descriptor = new HeaderDescriptor();
        descriptor.setId(id);
        descriptor.setValueExpression(valueExpression);
        descriptor.setEscapeValue(escapeValue);
        descriptor.setDateFormat(dateFormat);
        datagrid.addHeaderDescriptor(descriptor);

        Map header = new HashMapWithoutNullValues();
        header.put("id", id);
        header.put("title", titleKey != null ? InternationalizationUtils.getMessage(pageContext, titleKey) : title);
        header.put("headerHtml", headerHtml);
        header.put("sortable", Boolean.valueOf(!"false".equalsIgnoreCase(sortable) && StringUtils.isNotBlank(valueExpression)));
        header.put("style", style);
        header.put("styleClass", styleClass);
        header.put("listboxFilter", listboxFilter);
        boolean filtered = "true".equalsIgnoreCase(filterable) || listboxFilter != null;
        header.put("filterable", Boolean.valueOf(filtered));
        if (filtered) {
            header.put("filterValue", datagrid.getDatagridState().getFilters().get(id));
            datagrid.enableFilter();
        }
        datagrid.addHeader(header);
    }

    /**
     * A column already present in the current row starts the next row.
     */
    private void addCell(DatagridTag datagrid, String id) {
        String key = CURRENT_ROW + datagrid.getDatagridId();
        Map row = (Map) pageContext.getAttribute(key);
        boolean newRow = row == null || row.containsKey(id);
        if (newRow) {
            row = new HashMapWithoutNullValues();
            pageContext.setAttribute(key, row);
        }
        String body = bodyContent == null ? null : bodyContent.getString().trim();
        row.put(id, StringUtils.isNotEmpty(body) ? body : cellText());
        if (newRow) {
            datagrid.addRow(row);
        }
    }

    private String cellText() {
        Object cellValue = evaluateValueFromExpression();
        if (cellValue == null) {
            return "";
        }
        if (cellValue instanceof Date && StringUtils.isNotBlank(dateFormat)) {
            return new SimpleDateFormat(dateFormat).format((Date) cellValue);
        }
        return "false".equalsIgnoreCase(escapeValue) ? cellValue.toString() : StringEscapeUtils.escapeHtml(cellValue.toString());
    }

    public void release() {
        releaseAttributes();
        super.release();
    }

    private void releaseAttributes() {
        columnId = null;
        value = null;
        valueExpression = null;
        title = null;
        titleKey = null;
        sortable = null;
        filterable = null;
        escapeValue = null;
        dateFormat = null;
        style = null;
        styleClass = null;
        headerHtml = null;
        listboxFilter = null;
    }
}
