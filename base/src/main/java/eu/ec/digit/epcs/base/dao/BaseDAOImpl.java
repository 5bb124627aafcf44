/*
 * Abstract base for DAOs that holds the JDBC helpers subclasses query with and leaves
 * getTimestamp, the method the update advice calls, to them. Two SimpleJdbcTemplates are built
 * from two separately injected data sources, a JdbcTemplate is injected as is, and the timestamp
 * row mapper is autowired. The three setters marked @Required are expected to be called by the
 * Spring configuration before any query; until then the matching getters return null.
 */
package eu.ec.digit.epcs.base.dao;

import eu.ec.digit.epcs.domain.model.BaseObject;

import java.sql.Timestamp;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;

/**
 * BaseDAO Implementation 
 *
 */
public abstract class BaseDAOImpl implements BaseDAO {

	private SimpleJdbcTemplate simpleJdbcTemplate = null;
	private SimpleJdbcTemplate spcsSimpleJdbcTemplate = null;
	
	private JdbcTemplate jdbcTemplate = null;
	
	@Autowired(required = true)
	@Qualifier("epcs.timestampRowMapper")
	private ParameterizedRowMapper<Timestamp> timestampRowMapper = null;
	

	public abstract Timestamp getTimestamp(final BaseObject baseObject);

	/**
	 * @return SimpleJdbcTemplate
	 */
	public SimpleJdbcTemplate getSimpleJdbcTemplate() {
		return simpleJdbcTemplate;
	}

	/**
	 * Set DataSource
	 * 
	 * @param dataSource
	 */
	@Required
	public void setDataSource(final DataSource dataSource) {
		// The DataSource itself is not kept, only a new template wrapping it, so calling the
		// setter again replaces the template.
		this.simpleJdbcTemplate = new SimpleJdbcTemplate(dataSource);
	}

	/**
	 * @return Timestamp RowMapper
	 */
	public ParameterizedRowMapper<Timestamp> getTimestampRowMapper() {
		return timestampRowMapper;
	}

	/**
	 * @param timestampRowMapper
	 */
	public void setTimestampRowMapper(ParameterizedRowMapper<Timestamp> timestampRowMapper) {
		this.timestampRowMapper = timestampRowMapper;
	}

	/**
	 * @return JdbcTemplate
	 */
	public JdbcTemplate getJdbcTemplate() {
		return jdbcTemplate;
	}


	/**
	 * @param jdbcTemplate
	 */
	@Required
	public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}
	
	public SimpleJdbcTemplate getSpcsSimpleJdbcTemplate() {
		return spcsSimpleJdbcTemplate;
	}

	/**
	 * Set SPCS DataSource
	 * 
	 * @param dataSource
	 */
	@Required
	public void setSpcsDataSource(final DataSource dataSource) {
		// Kept apart from simpleJdbcTemplate, so subclasses choose the database by choosing the
		// getter.
		this.spcsSimpleJdbcTemplate = new SimpleJdbcTemplate(dataSource);
	}
	
	
}
