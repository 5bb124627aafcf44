/*
 * Contract the update advice calls to read an object's stored timestamp.
 */
package eu.ec.digit.epcs.base.dao;

import eu.ec.digit.epcs.domain.model.BaseObject;

public interface BaseDAO {

	public java.sql.Timestamp getTimestamp(final BaseObject baseObject);
	
}
