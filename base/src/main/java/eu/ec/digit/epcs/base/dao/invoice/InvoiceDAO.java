package eu.ec.digit.epcs.base.dao.invoice;

import eu.ec.digit.epcs.domain.model.invoice.Invoice;

/**
 * The InvoiceDAO interface
 */
public interface InvoiceDAO
{

   /**
    * Submits an invoice.
    * 
    * @param invoice the invoice to submit
    * @param toDraft flag for creation as draft
    */
   public void submit(final Invoice invoice, boolean toDraft);
   
   /**
    * Validates an invoice.
    * 
    * @param invoice the invoice to be validated
    */
   public void validateInvoice(final Invoice invoice);
}
