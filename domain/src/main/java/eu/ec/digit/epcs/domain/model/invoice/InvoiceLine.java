package eu.ec.digit.epcs.domain.model.invoice;

/**
 * Invoice Line Information.
 * 
 */
public class InvoiceLine {

    /**
     * Defaults to 0, and nothing here ties it to the line's position in the invoice's line list or
     * keeps line numbers unique.
     */
    private int lineNumber;
    
    /**
     * Null until set, so callers must check before reading item fields.
     */
    private InvoiceItem invoiceItem;
    
    public int getLineNumber() {
        return lineNumber;
    }
    /**
     * @param lineNumber the lineNumber to set
     */
    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }
    
    /**
     * @return the invoiceItem
     */
    public InvoiceItem getInvoiceItem() {
        return invoiceItem;
    }
    /**
     * @param invoiceItem the invoiceItem to set
     */
    public void setInvoiceItem(InvoiceItem invoiceItem) {
        this.invoiceItem = invoiceItem;
    }
    
    
    
}
