/*
 * Declares the named parameters that a DynamicQuery for attachment metadata can bind, each with
 * its JDBC type, and returns a single match as AttachmentDetails. The names match the keys set by
 * AttachmentDataQueryCriteria. docId is declared BIGINT although the criteria setter takes a
 * String, while sent and editable are VARCHAR.
 */
package eu.ec.digit.epcs.base.dao.inprogress.attachment.epcsdb;

import eu.ec.digit.epcs.base.dao.support.DynamicQuery;
import eu.ec.digit.epcs.domain.model.attachment.AttachmentDetails;

import java.sql.Types;

import org.springframework.jdbc.core.SqlParameter;

public class AttachmentDataQuery extends DynamicQuery {

    public AttachmentDataQuery() {

        declareParameter(new SqlParameter("docId", Types.BIGINT));
        declareParameter(new SqlParameter("attachmentName", Types.VARCHAR));
        declareParameter(new SqlParameter("fileName", Types.VARCHAR));
        declareParameter(new SqlParameter("sent", Types.VARCHAR));
        declareParameter(new SqlParameter("editable", Types.VARCHAR));
        declareParameter(new SqlParameter("extensionType", Types.VARCHAR));
    }

    public AttachmentDetails find(AttachmentDataQueryCriteria attachmentDataQueryCriteria) {

        return (AttachmentDetails) findObject(attachmentDataQueryCriteria);
    }

}
