package eu.europa.ec.ergonomics.taglib.search;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import eu.europa.ec.ergonomics.taglib.search.support.parameter.ParameterParser;
import eu.europa.ec.ergonomics.taglib.search.support.parameter.Row;

/**
 * Encloses the search criteria of a search form. It reads the criteria posted with the request,
 * so that each searchCriterion shows the operator and values the user chose.
 */
public class SearchTag extends BodyTagSupport {

    private static final long serialVersionUID = 1L;

    /**
     * The criterion names of the nested searchCriterion tags, in page order.
     */
    private List possibleCriteria;

    /**
     * The rows posted with the request.
     */
    private List rows;

    public int doStartTag() throws JspException {
        possibleCriteria = new LinkedList();
        rows = PostedRows.of(pageContext.getRequest());
        write("<div class=\"ergo-search\">");
        return EVAL_BODY_INCLUDE;
    }

    public int doEndTag() throws JspException {
        write("</div>");
        possibleCriteria = null;
        rows = null;
        return EVAL_PAGE;
    }

    public void addPossibleCriterion(String criterion) {
        possibleCriteria.add(criterion);
    }

    public List getPossibleCriteria() {
        return possibleCriteria;
    }

    /**
     * The posted row of the criterion, or null when the request has none.
     */
    public Row getCriterionRow(String criterion) {
        for (Iterator iterator = rows.iterator(); iterator.hasNext();) {
            Row row = (Row) iterator.next();
            if (row.getFirstOperand().getOperand().equals(criterion) && !row.getOperator().isSortByColumn()) {
                return row;
            }
        }
        return null;
    }

    private void write(String html) throws JspException {
        try {
            pageContext.getOut().write(html);
        } catch (IOException e) {
            throw new JspException(e);
        }
    }

    /**
     * Reaches the parser's reading of the posted criteria.
     */
    private static class PostedRows extends ParameterParser {

        static List of(ServletRequest request) {
            return toRows(request);
        }
    }
}
