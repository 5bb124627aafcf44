/*
 * Checks two rewriting steps on query text. ClassicDynamicSqlParser.evaluate keeps or drops the
 * "--@if" sections according to the context map and expands "--@orderby" from the sort
 * definitions. NamedParameterSqlQuery.applyParameters turns the declared ":label" markers into
 * JDBC placeholders. Each test compares the whole rewritten string, so whitespace and line breaks
 * count.
 */
package telrivia.jdbc.object;

import static org.junit.Assert.assertEquals;

import java.sql.Types;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.support.MutableSortDefinition;
import org.springframework.dao.InvalidDataAccessApiUsageException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.SqlParameter;

import telrivia.jdbc.object.dynamic.classic.ClassicDynamicSqlParser;
import telrivia.jdbc.object.namedParameter.NamedParameterSqlQuery;

public class SqlRewritingTest {

    /**
     * The second condition is nested in the first, so "and flag = 1" can appear only when byName
     * is set. "not byId" keeps it only while byId is absent from the context.
     */
    private static final String SQL = "select * from t where 1=1\n"
            + "--@if byName\n"
            + "and name = :name\n"
            + "--@if not byId\n"
            + "and flag = 1\n"
            + "--@endif\n"
            + "--@endif\n"
            + "--@orderby\n";

    private final ClassicDynamicSqlParser parser = new ClassicDynamicSqlParser();

    @Test
    public void conditionalSectionsFollowTheContext() {
        // A null context drops both conditional sections, and with no sort definitions the
        // order-by marker adds no clause.
        assertEquals("select * from t where 1=1\n\n", parser.evaluate(SQL, null));

        Map context = new HashMap();
        context.put("byName", Boolean.TRUE);
        assertEquals("select * from t where 1=1\nand name = :name\nand flag = 1\n\n", parser.evaluate(SQL, context));

        // Now "not byId" is false, so only the inner section goes and the outer one stays.
        context.put("byId", Boolean.TRUE);
        assertEquals("select * from t where 1=1\nand name = :name\n\n", parser.evaluate(SQL, context));
    }

    @Test
    public void orderBySectionUsesMappingAndRefusesOtherWords() {
        Map context = new HashMap();
        Map mapping = new HashMap();
        mapping.put("name", "t.NAME");
        context.put("propertyMapping", mapping);
        // "name" is found in propertyMapping and written as t.NAME ascending. "t.ID" has no
        // mapping entry, so it goes in as given, descending.
        context.put("sortDefinitions", Arrays.asList(new MutableSortDefinition("name", false, true),
                new MutableSortDefinition("t.ID", false, false)));
        String sql = parser.evaluate("select 1\n--@orderby", context);
        assertEquals("select 1\n                order by\n                    t.NAME asc,\n                    t.ID desc\n", sql);

        // A sort property holding spaces and a semicolon must be refused with
        // InvalidDataAccessApiUsageException rather than copied into the SQL.
        context.put("sortDefinitions", Arrays.asList(new MutableSortDefinition("id; drop table t", false, true)));
        try {
            parser.evaluate("select 1\n--@orderby", context);
            org.junit.Assert.fail("accepted a sort property with spaces");
        } catch (InvalidDataAccessApiUsageException expected) {
        }
    }

    @Test
    public void declaredLabelsBecomePlaceholdersInSqlOrder() {
        // Only applyParameters is exercised here, so the extractor factory need not build
        // anything.
        NamedParameterSqlQuery query = new NamedParameterSqlQuery() {
            protected ResultSetExtractor newResultSetExtractor(Map parameters) {
                return null;
            }
        };
        query.setSql("select * from t where a = :id or b = :id and c = :other and d::text = 'x' and e in (:id)");
        query.declareParameter(new SqlParameter("id", Types.INTEGER));
        query.applyParameters();
        // Every ":id" becomes "?", inside parentheses too. ":other" was never declared and stays
        // as it is, and the "::text" cast is not read as a label.
        assertEquals("select * from t where a = ? or b = ? and c = :other and d::text = 'x' and e in (?)", query.getSql());
    }
}
