package eu.ec.digit.epcs.base.dao.support;

import java.util.Map;

import org.springframework.jdbc.core.ResultSetExtractor;

/**
 * Inteface defining a <code>ResultSetExtractor</code> that needs a context
 * to perform some actions. This context is usually the set of parameters
 * used in the query that generated the result set.
 *
 */
public interface DynamicResultSetExtractor extends ResultSetExtractor {

    /**
     * Allows for the injection of a context within this instance before the
     * invocation of <code>extractData(ResultSet)</code>.
     *
     * @param context the context to pass to this dynamic result set extractor.
     */
    void setContext(Map<String, Object> context);

}
