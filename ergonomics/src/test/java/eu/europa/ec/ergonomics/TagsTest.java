/*
 * Drives the JSP tags through their lifecycle methods in Spring mock page contexts and reads back
 * what they wrote: the script call that carries the JSON model, a request attribute, or plain
 * text. datagrid builds a 25-row grid the way a container runs a body tag. model extracts the JSON
 * from the last call on the page. The render test loads every JavaScript file the build generated
 * from src/main/templates into Nashorn and renders a datagrid model with it.
 */
package eu.europa.ec.ergonomics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.script.ScriptEngine;
import javax.servlet.jsp.tagext.BodyTag;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;
import org.openjdk.nashorn.api.scripting.NashornScriptEngineFactory;
import org.springframework.mock.web.MockBodyContent;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

import eu.europa.ec.ergonomics.taglib.combobox.ComboboxItem;
import eu.europa.ec.ergonomics.taglib.combobox.ComboboxTag;
import eu.europa.ec.ergonomics.taglib.datagrid.ColumnTag;
import eu.europa.ec.ergonomics.taglib.datagrid.DatagridTag;
import eu.europa.ec.ergonomics.taglib.summary.SummaryTag;

/**
 * The tags run as a JSP page runs them, in a mock page context: the model and call each writes,
 * and the render functions the build made of the templates.
 */
public class TagsTest {

    /**
     * A relative path resolves against the working directory, so the tests must run from the
     * module folder.
     */
    private static final File TEMPLATES = new File("src/main/templates");

    /**
     * Render functions are read from the build output, so the template conversion must have run
     * before these tests.
     */
    private static final File RENDERERS = new File("target/classes/META-INF/resources");

    /**
     * The arguments must be an even count of alternating parameter names and values.
     */
    private static MockPageContext page(String... parameters) {
        MockServletContext servletContext = new MockServletContext();
        MockHttpServletRequest request = new MockHttpServletRequest(servletContext);
        for (int i = 0; i < parameters.length; i += 2) {
            request.addParameter(parameters[i], parameters[i + 1]);
        }
        return new MockPageContext(servletContext, request);
    }

    /**
     * Everything the tags wrote to the page output is collected in the mock response.
     */
    private static String output(MockPageContext page) throws Exception {
        return ((MockHttpServletResponse) page.getResponse()).getContentAsString();
    }

    /** The model of the last call a tag wrote into the page. */
    private static JSONObject model(String output) {
        // The last call is used because a page may hold several; the JSON runs from the end of
        // this prefix to the next ");</script>".
        String call = "ergonomics_renderComponents(null, ";
        int start = output.lastIndexOf(call) + call.length();
        return JSONObject.fromObject(output.substring(start, output.indexOf(");</script>", start)));
    }

    /** A datagrid of 25 cities with the columns name and city, written as the JSP container runs it. */
    private static JSONObject datagrid(MockPageContext page) throws Exception {
        List items = new ArrayList();
        for (int i = 1; i <= 25; i++) {
            Map item = new HashMap();
            // Names are zero-padded to two digits so that text order matches numeric order, for
            // example Item 09 before Item 10.
            item.put("name", "Item " + (i < 10 ? "0" : "") + i);
            // The 12 even items are Brussels; item 25 alone is Paris & Lyon, which the ampersand
            // filter case matches; the other odd items are Paris.
            item.put("city", i % 2 == 0 ? "Brussels" : i == 25 ? "Paris & Lyon" : "Paris");
            items.add(item);
        }
        DatagridTag grid = new DatagridTag();
        grid.setPageContext(page);
        grid.setDatagridId("grid");
        grid.setItems(items);
        grid.setVar("row");
        // The calls follow the JSP body-tag order: doStartTag, doInitBody, the body, doAfterBody
        // for as long as it asks for another pass, then doEndTag.
        grid.doStartTag();
        grid.doInitBody();
        // Each pass of the body adds the two column tags for the current row; the expected 25
        // results show that the loop runs once per item.
        do {
            for (String column : new String[] {"name", "city"}) {
                ColumnTag tag = new ColumnTag();
                tag.setPageContext(page);
                tag.setParent(grid);
                tag.setId(column);
                // The expression refers to the var name row that was set on the grid.
                tag.setValueExpression("row." + column);
                tag.setTitle(column);
                tag.setFilterable("true");
                tag.doStartTag();
                tag.doEndTag();
            }
        } while (grid.doAfterBody() == BodyTag.EVAL_BODY_BUFFERED);
        grid.doEndTag();
        return model(output(page));
    }

    private static List<String> names(JSONObject model) {
        List<String> names = new ArrayList<String>();
        JSONArray rows = model.getJSONArray("rows");
        for (int i = 0; i < rows.size(); i++) {
            names.add(rows.getJSONObject(i).getString("name"));
        }
        return names;
    }

    @Test
    public void datagridWritesThePageOfRowsSortedAndItsPaging() throws Exception {
        // Page 2 of 10, sorted by name descending: the 25 names run from Item 25 down to Item 01,
        // and positions 11 to 20 are Item 15 down to Item 06.
        JSONObject model = datagrid(page("ergo_p_grid", "2", "ergo_ipp_grid", "10", "ergo_sf_grid", "name", "ergo_sa_grid", "false"));
        // The id comes from the tag's package, datagrid, and its tag name, datagrid, as
        // fillModelWithStandardValues builds it.
        assertEquals("ergonomics_datagrid_datagrid", model.getString("ergo_id"));
        assertEquals(2, model.getInt("pageNumber"));
        assertEquals(3, model.getInt("maxPageNumber"));
        assertEquals("25 results found, showing 11 to 20", model.getString("statusText"));
        assertEquals(Arrays.asList("Item 15", "Item 14", "Item 13", "Item 12", "Item 11", "Item 10", "Item 09", "Item 08",
            "Item 07", "Item 06"), names(model));
    }

    @Test
    public void datagridFilterKeepsTheMatchingRowsAndShowsItsValue() throws Exception {
        // The 12 even items are Brussels, so the first page shows 1 to 10 and starts with Item 02;
        // the filter value is echoed in the second header, city.
        JSONObject model = datagrid(page("ergo_p_grid", "1", "ergo_ipp_grid", "10", "ergo_f_grid_city", "Brussels"));
        assertEquals("12 results found, showing 1 to 10", model.getString("statusText"));
        assertEquals("Item 02", names(model).get(0));
        assertEquals("Brussels", model.getJSONArray("headers").getJSONObject(1).getString("filterValue"));
        // paris & matches only Paris & Lyon, so the match ignores case and the ampersand and
        // trailing space are compared as plain text.
        model = datagrid(page("ergo_p_grid", "1", "ergo_ipp_grid", "10", "ergo_f_grid_city", "paris & "));
        assertEquals(Arrays.asList("Item 25"), names(model));
    }

    @Test
    public void theBuildMadeARenderFunctionOfEachTemplateThatRendersTheModel() throws Exception {
        ScriptEngine js = new NashornScriptEngineFactory().getScriptEngine();
        // This dojo.provide only creates the parent objects of a dotted name on window, so the
        // dojo.provide call at the top of each render file succeeds.
        js.eval("var window = this; var document = {};"
            + "var dojo = {provide: function (name) { var o = window, p = name.split('.');"
            + " for (var i = 0; i < p.length - 1; i++) { o = o[p[i]] = o[p[i]] || {}; } }};");
        // Every template under src/main/templates/ergonomics must have a render_<name>.js in the
        // build output that defines the constructor ergonomics_<folder>_<name>.
        for (File folder : new File(TEMPLATES, "ergonomics").listFiles()) {
            for (File template : folder.listFiles()) {
                String name = template.getName().replace(".html", "");
                File renderer = new File(RENDERERS, "ergonomics/" + folder.getName() + "/render_" + name + ".js");
                js.eval(new String(Files.readAllBytes(renderer.toPath()), StandardCharsets.UTF_8));
                assertEquals(Boolean.TRUE, js.eval("typeof ergonomics_" + folder.getName() + "_" + name + " == 'function'"));
            }
        }
        // The same sorted page 2 model as the first datagrid test; the rendered HTML must hold its
        // first row, a hidden page field, a link to the last page (3) and the status text.
        JSONObject model = datagrid(page("ergo_p_grid", "2", "ergo_ipp_grid", "10", "ergo_sf_grid", "name", "ergo_sa_grid", "false"));
        String html = (String) js.eval("new ergonomics_datagrid_datagrid(" + model + ", {}).render()");
        assertTrue(html, html.contains("<td>Item 15</td><td>Paris</td>"));
        assertTrue(html, html.contains("name=\"ergo_p_grid\" value=\"2\""));
        assertTrue(html, html.contains("ergonomics_datagrid_page('form__grid', 'grid', 3);\">3</a>"));
        assertTrue(html, html.contains("25 results found, showing 11 to 20"));
    }

    @Test
    public void comboboxListsTheItemsThatMatchWhatWasTyped() throws Exception {
        // The typed text arrives as the request parameter inputValue.
        MockPageContext page = page("inputValue", "bru");
        ComboboxTag combobox = new ComboboxTag();
        combobox.setPageContext(page);
        combobox.setInputId("city");
        // With the starts-with filter, only Brussels and Bruges match bru.
        combobox.setFilter("starts with");
        combobox.doStartTag();
        for (String city : new String[] {"Brussels", "Paris", "Bruges"}) {
            // Items are added between doStartTag and doEndTag, where nested item tags would add
            // them.
            combobox.addComboboxItem(city, city, (Map) null, (Object) null);
        }
        combobox.doEndTag();
        // The filtered items are published as the request attribute comboboxItems, in the order
        // they were added: Brussels, then Bruges.
        List items = (List) page.getRequest().getAttribute("comboboxItems");
        assertEquals(2, items.size());
        assertEquals("Bruges", ((ComboboxItem) items.get(1)).getLabel());
        assertEquals("ergonomics_combobox_comboboxComponent", model(output(page)).getString("ergo_id"));
    }

    @Test
    public void summaryCutsTheTextAfterItsWords() throws Exception {
        MockPageContext page = page();
        SummaryTag summary = new SummaryTag();
        summary.setPageContext(page);
        summary.setNumberOfWords("3");
        summary.doStartTag();
        // The body has spaces around it; the expected output shows that they are trimmed and that
        // the text is cut after three words, with ... appended.
        summary.setBodyContent(new MockBodyContent("  one two three four five ", (MockHttpServletResponse) page.getResponse()));
        summary.doEndTag();
        assertEquals("one two three...", output(page));
    }
}
