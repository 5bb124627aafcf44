/*
 * Runs the two command-line tools end to end on files in a temporary folder. The template test
 * converts HTML templates into JavaScript render files, loads them into a Nashorn engine that has
 * minimal window, document and dojo objects, and checks the HTML they render. An unknown directive
 * must abort the conversion. The extremeComponents converter runs in a separate JVM and must log a
 * warning for each attribute it cannot convert.
 */
package eu.europa.ec.ergonomics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.script.ScriptEngine;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.openjdk.nashorn.api.scripting.NashornScriptEngineFactory;

import eu.europa.ec.ergonomics.templates.HtmlToJavascriptCommand;

/**
 * The two command-line tools, run through their main methods.
 */
public class CommandsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Creates any missing parent folders first, so a nested path such as
     * src/ergonomics/demo/list.html can be written in one call; content is stored as UTF-8.
     */
    private File write(String path, String content) throws Exception {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void templatesBecomeRenderFunctionsWithLoopsAndBranches() throws Exception {
        // The list template uses every directive: an if/else-if/else nested inside an iterate, an
        // increment loop, and an include of the sibling item template with model.footer as its
        // submodel.
        write("src/ergonomics/demo/list.html", "<ul class=\"list\">\n"
            + "<!-- #iterate over model.items using item -->\n"
            + "<!-- #if item.price > 10 then -->\n<li class=\"dear\">${item.name}</li>\n"
            + "<!-- #else if item.price > 5 then -->\n<li class=\"mid\">${item.name}</li>\n"
            + "<!-- #else -->\n<li class=\"cheap\">${item.name}</li>\n<!-- #end -->\n"
            + "<!-- #end -->\n</ul>\n"
            + "<!-- #increment i from 1 to model.pages -->\n<a href=\"?p=${i}\">${i}</a>\n<!-- #end -->\n"
            + "<!-- #include template item with model.footer -->\n");
        write("src/ergonomics/demo/item.html", "<p>${submodel.text}</p>\n");
        File out = new File(folder.getRoot(), "out");

        // Converts every template under src into out; each template gives a render_<name>.js in
        // its package folder, and ergonomics/demo.js is also expected.
        HtmlToJavascriptCommand.main(new String[] {new File(folder.getRoot(), "src").getPath(), out.getPath(), "false", "true"});

        // The provided name follows the output path, so ergonomics/demo/render_list.js gives
        // ergonomics.demo.render_list.
        String list = new String(Files.readAllBytes(new File(out, "ergonomics/demo/render_list.js").toPath()), StandardCharsets.UTF_8);
        assertTrue(list.startsWith("dojo.provide(\"ergonomics.demo.render_list\");"));
        assertTrue(new File(out, "ergonomics/demo.js").isFile());

        ScriptEngine js = new NashornScriptEngineFactory().getScriptEngine();
        // This dojo.provide only creates the parent objects of a dotted name on window, for
        // example ergonomics.demo for ergonomics.demo.render_list, so that the dojo.provide call
        // at the top of each render file succeeds.
        js.eval("var window = this; var document = {};"
            + "var dojo = {provide: function (name) { var o = window, p = name.split('.');"
            + " for (var i = 0; i < p.length - 1; i++) { o = o[p[i]] = o[p[i]] || {}; } }};");
        // Both render files are evaluated before rendering, because the include in list renders
        // through item's renderer.
        js.eval(new String(Files.readAllBytes(new File(out, "ergonomics/demo/render_item.js").toPath()), StandardCharsets.UTF_8));
        js.eval(list);
        // Prices 20, 7 and 1 fall into the > 10, > 5 and else branches in turn, giving one li of
        // each class; pages 2 makes the increment produce links 1 and 2; footer supplies the
        // included paragraph.
        Object html = js.eval("new ergonomics_demo_list({items: [{name: 'A', price: 20}, {name: 'B', price: 7}, {name: 'C', price: 1}],"
            + " pages: 2, footer: {text: 'end'}}, {}).render()");
        // The expected output has no newlines, so the line breaks in the template do not reach the
        // rendered HTML.
        assertEquals("<ul class=\"list\"><li class=\"dear\">A</li><li class=\"mid\">B</li><li class=\"cheap\">C</li></ul>"
            + "<a href=\"?p=1\">1</a><a href=\"?p=2\">2</a><p>end</p>", html);
    }

    @Test
    public void unknownDirectiveStopsTheConversion() throws Exception {
        // #loop is not a known directive.
        write("src/bad.html", "<!-- #loop forever -->\n");
        try {
            HtmlToJavascriptCommand.main(new String[] {new File(folder.getRoot(), "src").getPath(),
                new File(folder.getRoot(), "out").getPath(), "false", "true"});
            org.junit.Assert.fail("converted an unknown directive");
        } catch (RuntimeException e) {
            // The exception message quotes the directive as it was written in the template.
            assertTrue(e.getMessage().contains("Unrecognized operation: #loop forever"));
        }
    }

    @Test
    public void extremeComponentsConverterReportsWhatItCannotConvert() throws Exception {
        // The interceptor and calc attributes are ones the converter reports instead of
        // converting.
        write("pages/list.jsp", "<ec:table items=\"rows\" var=\"row\" interceptor=\"my.Interceptor\">\n"
            + "<ec:row><ec:column property=\"name\" calc=\"total\"/></ec:row>\n</ec:table>\n");
        // The converter runs in a child JVM with this test's classpath and java binary, and its
        // stderr is merged into stdout, so its main method runs as it would from the command line
        // and one stream holds its whole log.
        Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
            System.getProperty("java.class.path"), "eu.europa.ec.ergonomics.taglib.datagrid.ExtremeComponentsConverter",
            new File(folder.getRoot(), "pages").getPath()).redirectErrorStream(true).start();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            // The output is read to the end before waitFor, so the child cannot block on a full
            // pipe buffer.
            in.transferTo(output);
        }
        // Exit code 0: the warnings do not make the converter fail.
        assertEquals(0, process.waitFor());
        String log = output.toString("UTF-8");
        assertTrue(log, log.contains("list.jsp"));
        assertTrue(log, log.contains("--- Warning: interceptor with value [my.Interceptor] found!"));
        assertTrue(log, log.contains("--- Warning: calc with value [total] found!"));
    }
}
