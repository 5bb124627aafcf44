/*
 * Translates datagrid column ids into mapped column names through an enum whose constant names are
 * the accepted ids.
 */
package eu.ec.digit.eptp.controller.invoice;

import eu.ec.digit.eptp.support.controller.ColumnMapper;

/**
 * User's mailbox datagrid mapper
 */
public class InvoiceDatagridMapper implements ColumnMapper {

    private enum Mapper {
        supplierName("SUPPLIER_NAME"),
        customerName("IDP_NAME"),
        name("NAME"),
        createDate("CREATION_DATE");

        private String mappedName;

        Mapper(String mappedName) {
            this.mappedName = mappedName;
        }

        public String getMappedName() {
            return mappedName;
        }

    }

    /**
     * Enum.valueOf is case-sensitive: "createDate" gives "CREATION_DATE", while an unknown id
     * throws IllegalArgumentException and a null id throws NullPointerException.
     */
    public String getColumnMappedName(String columnId) {
        return Mapper.valueOf(columnId).getMappedName();
    }

}
