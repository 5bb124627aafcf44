/*
 * Checks the rules behind the tags directly, without a page: datagrid paging arithmetic, how
 * request parameters named ergo_<kind>_<gridId> give one grid's state, a paged SQL query on an
 * in-memory H2 database, column value ordering, the combobox filters, how posted search criteria
 * become a WHERE clause and typed values, and summary truncation. Each test builds its inputs
 * itself and asserts exact results.
 */
package eu.europa.ec.ergonomics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import eu.europa.ec.ergonomics.taglib.combobox.ComboboxContainsFilter;
import eu.europa.ec.ergonomics.taglib.combobox.ComboboxItem;
import eu.europa.ec.ergonomics.taglib.combobox.ComboboxNoFilter;
import eu.europa.ec.ergonomics.taglib.combobox.ComboboxStartsWithFilter;
import eu.europa.ec.ergonomics.taglib.datagrid.management.ColumnValue;
import eu.europa.ec.ergonomics.taglib.datagrid.management.ColumnValueComparator;
import eu.europa.ec.ergonomics.taglib.datagrid.management.DatagridPaginationState;
import eu.europa.ec.ergonomics.taglib.datagrid.management.DatagridState;
import eu.europa.ec.ergonomics.taglib.datagrid.management.PagedList;
import eu.europa.ec.ergonomics.taglib.datagrid.management.PaginationUtils;
import eu.europa.ec.ergonomics.taglib.datagrid.management.RowMapper;
import eu.europa.ec.ergonomics.taglib.search.support.Between;
import eu.europa.ec.ergonomics.taglib.search.support.SearchCriteria;
import eu.europa.ec.ergonomics.taglib.search.support.parameter.ParameterParser;
import eu.europa.ec.ergonomics.taglib.summary.StringLimiter;

/**
 * The rules the datagrid, combobox, search and summary tags rest on.
 */
public class DatagridRulesTest {

    /**
     * Builds the state of a grid named grid with the given page size, 1-based page number and
     * show-all flag.
     */
    private static DatagridState state(int perPage, int page, boolean showAll) {
        DatagridState state = new DatagridState("grid");
        state.setNumberOfItemsPerPage(perPage);
        state.setPageNumber(page);
        state.setShowAll(showAll);
        return state;
    }

    @Test
    public void paginationCountsPagesAndClampsThePageNumber() {
        // 25 items at 10 per page give ceil(25 / 10) = 3 pages; page 2 covers items 11 to 20,
        // counted from 1.
        DatagridPaginationState pages = state(10, 2, false).getPaginationState(25);
        assertEquals(3, pages.getMaxPageNumber());
        assertEquals(11, pages.itemsFrom());
        assertEquals(20, pages.itemsTo());

        // Page 7 is past the 3 pages, so it is clamped to the last page, which ends at item 25
        // rather than 70.
        DatagridPaginationState last = state(10, 7, false).getPaginationState(25);
        assertEquals(3, last.getPageNumber());
        assertEquals(25, last.itemsTo());

        // Show-all puts every item on one page: the page size becomes the total of 25, and the
        // range starts at item 1.
        DatagridPaginationState all = state(10, 2, true).getPaginationState(25);
        assertEquals(1, all.getMaxPageNumber());
        assertEquals(1, all.itemsFrom());
        assertEquals(25, all.getNumberOfItemsPerPage());
    }

    @Test
    public void requestParametersGiveTheStateOfTheirGrid() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        // The assertions below map ergo_p to the page number, ergo_ipp to the items per page,
        // ergo_sf to the sort column and ergo_sa to ascending, with ergo_f_grid_<column> giving
        // one filter.
        request.addParameter("ergo_p_grid", "2");
        request.addParameter("ergo_ipp_grid", "10");
        request.addParameter("ergo_sf_grid", "name");
        request.addParameter("ergo_sa_grid", "false");
        request.addParameter("ergo_f_grid_city", "Brus");
        // This parameter belongs to the grid named other, so it must not change the page number of
        // grid.
        request.addParameter("ergo_p_other", "5");
        DatagridState state = DatagridState.getInstance(request, "grid");
        assertEquals(2, state.getPageNumber());
        assertEquals(10, state.getNumberOfItemsPerPage());
        assertEquals("name", state.getSortColumnId());
        assertEquals(false, state.isAscending());
        assertEquals(Collections.singletonMap("city", "Brus"), state.getFilters());
    }

    @Test
    public void pagedQueryReadsOnlyTheRowsOfThePage() throws SQLException {
        JdbcDataSource dataSource = new JdbcDataSource();
        // DB_CLOSE_DELAY=-1 keeps the in-memory database after its last connection closes, so the
        // rows inserted here are still there for the paged query.
        dataSource.setURL("jdbc:h2:mem:paging;DB_CLOSE_DELAY=-1");
        try (Connection connection = dataSource.getConnection(); Statement statement = connection.createStatement()) {
            statement.execute("create table item (id int)");
            for (int i = 1; i <= 25; i++) {
                statement.execute("insert into item values (" + i + ")");
            }
        }
        PaginationUtils utils = new PaginationUtils();
        utils.setDataSource(dataSource);
        // The SQL from getOracleRowcountFunction is added as an extra selected column; the
        // assertions expect the total of all 25 rows together with only the 10 mapped rows of page
        // 2.
        PagedList page = utils.getResultSetRange("select id, " + utils.getOracleRowcountFunction() + " from item order by id",
            state(10, 2, false), new RowMapper() {
                public Object mapRow(ResultSet rs, int rowNumber) throws SQLException {
                    return rs.getInt("id");
                }
            });
        assertEquals(25, page.getTotalRows());
        assertEquals(Arrays.asList(11, 12, 13, 14, 15, 16, 17, 18, 19, 20), page);
    }

    @Test
    public void comparatorSortsTextIgnoringCaseAndPutsEmptyValuesLast() {
        // The values are beta, null, Alpha and charlie, linked to b, n, a and c; the expected
        // order Alpha, beta, charlie, then the null value gives the linked items a, b, c, n.
        List values = new ArrayList(Arrays.asList(new ColumnValue("b", "beta", null), new ColumnValue("n", null, null),
            new ColumnValue("a", "Alpha", null), new ColumnValue("c", "charlie", null)));
        Collections.sort(values, new ColumnValueComparator());
        List order = new ArrayList();
        for (Object value : values) {
            order.add(((ColumnValue) value).getLinkedItem());
        }
        assertEquals(Arrays.asList("a", "b", "c", "n"), order);
    }

    /**
     * Builds combobox items that carry only a label.
     */
    private static List items(String... labels) {
        List items = new ArrayList();
        for (String label : labels) {
            ComboboxItem item = new ComboboxItem();
            item.setLabel(label);
            items.add(item);
        }
        return items;
    }

    /**
     * Keeps list order, so the assertions also check that the filters keep the input order.
     */
    private static List labels(List items) {
        List labels = new ArrayList();
        for (Object item : items) {
            labels.add(((ComboboxItem) item).getLabel());
        }
        return labels;
    }

    @Test
    public void comboboxFiltersKeepWhatMatchesTheTypedText() {
        // Both filters ignore case: bru starts Brussels and Bruges, which stay in their input
        // order, and TWE is found inside Antwerp only.
        assertEquals(Arrays.asList("Brussels", "Bruges"), labels(new ComboboxStartsWithFilter().filterComboboxItems(items("Brussels", "Antwerp", "Bruges"), "bru")));
        assertEquals(Arrays.asList("Antwerp"), labels(new ComboboxContainsFilter().filterComboboxItems(items("Brussels", "Antwerp", "Bruges"), "TWE")));
        // A null typed text keeps all three items, and the no-filter keeps all of them whatever
        // the text is.
        assertEquals(3, new ComboboxContainsFilter().filterComboboxItems(items("Brussels", "Antwerp", "Bruges"), null).size());
        assertEquals(3, new ComboboxNoFilter().filterComboboxItems(items("Brussels", "Antwerp", "Bruges"), "x").size());
    }

    @Test
    public void postedCriteriaBecomeAWhereClauseAndValues() throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest();
        // Each criterion is posted as <field>_-:-_<part> parameters: the operator, the value (or
        // between_this and between_that), and the dataType.
        request.addParameter("name_-:-_operator", "startsWith");
        request.addParameter("name_-:-_value", "Ac");
        request.addParameter("name_-:-_dataType", "dataTypeString");
        request.addParameter("amount_-:-_operator", "between");
        request.addParameter("amount_-:-_between_this", "10");
        request.addParameter("amount_-:-_between_that", "20");
        request.addParameter("amount_-:-_dataType", "dataTypeNumber");
        // city has an operator but no value, so it adds no condition; splitting on the AND
        // separator therefore gives just the name and amount parts.
        request.addParameter("city_-:-_operator", "contains");
        String where = ParameterParser.toOracleSqlWhereClause(request);
        // startsWith lowercases both the column and the value and appends %, so Ac becomes LOWER(
        // name ) LIKE 'ac%'; the numbers of between stay unquoted.
        assertTrue(where, where.contains("LOWER( name ) LIKE 'ac%'"));
        assertTrue(where, where.contains("amount BETWEEN 10 AND 20"));
        assertEquals(where, 2, where.split("\nAND ").length);

        // The same parameters also give typed values: the plain value for name, and for amount a
        // Between whose two ends are still strings.
        SearchCriteria criteria = new SearchCriteria(request);
        assertEquals("Ac", criteria.getCriterionValue("name"));
        Between between = (Between) criteria.getCriterionValue("amount");
        assertEquals("10", between.getFirstValue());
        assertEquals("20", between.getSecondValue());
    }

    @Test
    public void summariesCutAtWholeWords() {
        // A limit of 3 characters falls inside hello, so the cut moves to the end of that word and
        // adds ...; a word limit above the word count returns the text unchanged, with no ....
        assertEquals("hello...", StringLimiter.limitNumberOfCharacters("hello world", 3));
        assertEquals("one two...", StringLimiter.limitNumberOfWords("one two three", 2));
        assertEquals("one two", StringLimiter.limitNumberOfWords("one two", 5));
    }
}
