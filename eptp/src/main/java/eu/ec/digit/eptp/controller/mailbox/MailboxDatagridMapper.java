package eu.ec.digit.eptp.controller.mailbox;

import eu.ec.digit.eptp.support.controller.ColumnMapper;

/**
 * Received and sent documents datagrid mapper: the column ids to the columns of the cache query.
 */
public class MailboxDatagridMapper implements ColumnMapper {

    private enum Mapper {
        supplierName("SUPPLIER_NAME"),
        customerName("IDP_NAME"),
        id("ID"),
        type("DOC_TYPE"),
        issueDate("ISSUE_DATE"),
        status("STATUS");

        private String mappedName;

        Mapper(String mappedName) {
            this.mappedName = mappedName;
        }

        public String getMappedName() {
            return mappedName;
        }
    }

    public String getColumnMappedName(String columnId) {
        return Mapper.valueOf(columnId).getMappedName();
    }
}
