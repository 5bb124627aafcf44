package eu.ec.digit.epcs.base.dao.support;

import java.sql.Types;
import java.util.Map;

import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.SqlParameter;

import telrivia.jdbc.object.dynamic.DynamicSqlQuery;

/**
 * Dynamic Query handler with ability to configure Dynamic Retriever Factory associated to this Query.
 *
 */
public class DynamicQuery extends DynamicSqlQuery {

    //-- Members ---------------------------------------------------------------------------------

    private DynamicResultSetExtractorFactory dynamicResultSetExtractorFactory;

    //-- Constructor -----------------------------------------------------------------------------

    public DynamicQuery() {
        // These names must stay in step with the keys put by DynamicQueryCriteria.setRange, which
        // supplies their values.
        declareParameter(new SqlParameter("maxrowtofetch", Types.BIGINT));
        declareParameter(new SqlParameter("minrowtofetch", Types.BIGINT));
        declareParameter(new SqlParameter("rowcounttofetch", Types.BIGINT));
    }

    //-- Spring mutators -------------------------------------------------------------------------

    /**
     * Sets the Dynamic Result Set Extractor Factory associated to this Query.
     * Spring Mutator.
     *
     * @param dynamicResultSetExtractorFactory a class implementing <code>DynamicResultSetExtractorFactory</code>
     *
     */
    public void setDynamicResultSetExtractorFactory(DynamicResultSetExtractorFactory dynamicResultSetExtractorFactory) {
        this.dynamicResultSetExtractorFactory = dynamicResultSetExtractorFactory;
    }

    //-- Public methods --------------------------------------------------------------------------

    /**
     * Creates and returns a new <code>ResultSetExtractor</code>.
     * Implementers should configure the <code>RowMapper</code> of the
     * <code>ResultSetExtractor</code> using definitions from the specified
     * <code>Map</code>.
     *
     * @param definitions the map containing the query definitions.
     * @return a <code>ResultSetExtractor</code> instance.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected ResultSetExtractor newResultSetExtractor(Map definitions) {
        // The factory must be set before the first query. Each call obtains an extractor
        // configured from the given query definitions.
        return dynamicResultSetExtractorFactory.getResultSetExtractor(definitions);
    }

}
