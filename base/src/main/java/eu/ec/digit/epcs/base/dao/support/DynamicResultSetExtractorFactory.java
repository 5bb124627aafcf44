package eu.ec.digit.epcs.base.dao.support;

import java.util.Map;

import org.springframework.jdbc.core.ResultSetExtractor;

/**
 * Builds the <code>ResultSetExtractor</code> of one execution of a <code>DynamicQuery</code>,
 * configured from the definitions (context) of that execution.
 */
public interface DynamicResultSetExtractorFactory {

    /**
     * @param definitions the query definitions of the execution.
     * @return a new <code>ResultSetExtractor</code>.
     */
    ResultSetExtractor getResultSetExtractor(Map definitions);

}
