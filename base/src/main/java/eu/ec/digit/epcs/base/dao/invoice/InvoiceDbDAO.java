package eu.ec.digit.epcs.base.dao.invoice;

import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;
import eu.ec.digit.epcs.domain.model.invoice.Invoice;

import java.util.List;

/**
 * The InvoiceDbDAO interface
 */
public interface InvoiceDbDAO
{

   /**
    * Create an invoice record in the local DB
    * 
    * @param auth The Authorization Signature
    * @param invoice The invoice to create
    * @return The created invoice
    */
   public Invoice create(final AuthorizationSignature auth, final Invoice invoice);

   /**
    * Read an invoice record in the local DB
    * 
    * @param id The id of the invoice
    * @return The read invoice
    */
   public Invoice read(final String id);

   /**
    * Update an invoice record in the local DB
    * 
    * @param auth The Authorization Signature
    * @param pInvoice The invoice to update
    */
   public void update(final AuthorizationSignature auth, final Invoice pInvoice);

   /**
    * Updates the date of an invoice record.
    * 
    * @param auth The Authorization Signature
    * @param invoice The invoice to update
    */
   public void updateDate(final AuthorizationSignature auth, final Invoice invoice);

   /**
    * Delete an invoice record from the local DB
    * 
    * @param auth The Authorization Signature
    * @param id The id of the invoice
    */
   public void delete(final AuthorizationSignature auth, final String id);

   /**
    * Finds an invoice list based on an example
    * 
    * @param auth The Authorization Signature
    * @param example The example to find
    * @param firstResult The first result of the selection
    * @param maxResults The maximum number of results of the selection
    * @param orderBy The field for the ordering
    * @param ascending The order flag
    * @param loadAttachments The flag for the loading of the attachments
    * @param loadHistories The flag for the loading of the histories
    * @return The found invoice list.
    */
   public List<Invoice> findByCriteria(final AuthorizationSignature auth, final Invoice example, final int firstResult, final int maxResults,
         String orderBy, final boolean ascending, final boolean loadAttachments, final boolean loadHistories);

}
