/*
 * Obtains an AttachmentDataQuery for the given criteria from the inherited getQuery and casts the
 * result to that type.
 */
package eu.ec.digit.epcs.base.dao.inprogress.attachment.epcsdb;

import telrivia.jdbc.object.dynamic.DynamicSqlQueryFactory;

public class AttachmentDataQueryFactory extends DynamicSqlQueryFactory {

    public AttachmentDataQuery getMDQuery(AttachmentDataQueryCriteria attachmentDataQueryCriteria) {

        return (AttachmentDataQuery) getQuery(attachmentDataQueryCriteria);
    }

}
