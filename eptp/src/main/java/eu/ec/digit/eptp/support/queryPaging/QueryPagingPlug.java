/*
 * Reads a datagrid's paging from request parameters. The rows per page come from the first
 * ergo_ipp_ parameter with a positive value, else from the injected default, which starts at 10.
 * The page number comes from ergo_p_ plus the grid id, never below 1. The two methods work apart
 * and share only that default.
 */
package eu.ec.digit.eptp.support.queryPaging;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.ServletRequestUtils;

/**
 * The paging a datagrid asks for: rows per page (ergo_ipp_&lt;grid&gt;, else the configured
 * number) and page number (ergo_p_&lt;grid&gt;, else 1).
 */
public class QueryPagingPlug {

    private int rowsPerPage = 10;

    public void setRowsPerPage(int rowsPerPage) {
        this.rowsPerPage = rowsPerPage;
    }

    public int getRowsPerPage(HttpServletRequest request) {
        // Every parameter starting with ergo_ipp_ is checked, whatever grid follows, in the order
        // the request lists them. A zero, negative or unparseable value reads as 0 and is skipped,
        // so ergo_ipp_x=abc falls through to the default.
        for (Enumeration names = request.getParameterNames(); names.hasMoreElements();) {
            String name = (String) names.nextElement();
            if (name.startsWith("ergo_ipp_")) {
                int rows = ServletRequestUtils.getIntParameter(request, name, 0);
                if (rows > 0) {
                    return rows;
                }
            }
        }
        return rowsPerPage;
    }

    public int getPageNumber(HttpServletRequest request, String datagridId) {
        // A missing or unparseable value gives the fallback 1, and Math.max lifts 0 or -3 to 1.
        return Math.max(1, ServletRequestUtils.getIntParameter(request, "ergo_p_" + datagridId, 1));
    }
}
