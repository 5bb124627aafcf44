/*
 * Translates between ePrior message codes and ePcs domain enum values using three separate
 * bidirectional maps, plus a per-application map of allowed document codes. The general map holds
 * document types, statuses and MIME file types, the response map holds processing results, and the
 * invoice map holds payment means and attachment types. The constructor fills every map, and the
 * methods afterwards only read them. The same code string can mean different things in different
 * maps: "1" is Status.RECEIVED in the general map but Response.APPROVED in the response map.
 * Callers therefore pick the method that matches the message field they are reading.
 */
package eu.ec.digit.epcs.base.dao.codemapper;

import eu.ec.digit.epcs.domain.model.type.Application;
import eu.ec.digit.epcs.domain.model.type.AttachmentFileType;
import eu.ec.digit.epcs.domain.model.type.AttachmentType;
import eu.ec.digit.epcs.domain.model.type.DocumentType;
import eu.ec.digit.epcs.domain.model.type.PaymentType;
import eu.ec.digit.epcs.domain.model.type.Response;
import eu.ec.digit.epcs.domain.model.type.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.DualHashBidiMap;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class implements the logic that maps the information
 * stored in EPrior messages to domain objects for ePcs.
 */
public final class CodeMapperEpriorImpl implements CodeMapperDAO {


    /**
     * The logger.
     */
    private final Log log = LogFactory.getLog(CodeMapperEpriorImpl.class);
    /**
     * A bidirectional Map containing all the business code
     * mappings for the ePrior messages.
     */
    private BidiMap epriorCodes = new DualHashBidiMap();
    /**
     * A bidirectional Map containing all the response codes
     * for ePrior messages.
     */
    private BidiMap epriorResponseCodes = new DualHashBidiMap();
    /**
     * A bidirectional Map containing all the invoices codes
     * for ePrior messages.
     */
    private BidiMap epriorInvoiceCodes = new DualHashBidiMap();
    /**
     * The document type codes possible for each sub-application
     * of ePrior messages.
     */
    private Map<Application, BidiMap> applicationTypes = new HashMap<Application, BidiMap>();

    /**
     * The sub-application maps reuse these constants, so a code is typed once.
     */
    public static final String CODE_21 = "21"; // Message query
    /**
     * The per-application maps below reuse these constants, so a code shared with epriorCodes is
     * written only once.
     */
    public static final String CODE_22 = "22"; // Response query
    public static final String CODE_251 = "251"; // Inquiry
    public static final String CODE_23 = "23"; // Status information
    public static final String CODE_301 = "301"; // Registration response
    public static final String CODE_220 = "220"; // Order
    public static final String CODE_380 = "380"; // Invoice
    public static final String CODE_81 = "81"; // Credit
    public static final String CODE_632 = "632"; // Good receipt


    /**
     * Constructor.
     */
    public CodeMapperEpriorImpl() {
        if (log.isTraceEnabled()) {
            log.trace("ePrior Code Mapper constructor");
        }


        // ADT test document types
        epriorCodes.put("ADT1", DocumentType.WILLINGNESS);
        // The test codes sit in the same map as the numeric ePrior codes, so
        // getDomainFromCode("ADT3") gives PROPOSAL and getCodeFromDomain(DocumentType.PROPOSAL)
        // gives "ADT3".
        epriorCodes.put("ADT2", DocumentType.PROPOSAL_REQUEST);
        epriorCodes.put("ADT3", DocumentType.PROPOSAL);
        epriorCodes.put("ADT4", DocumentType.OFFER_REQUEST);
        epriorCodes.put("ADT5", DocumentType.ADHOC_SUPPLIER);
        epriorCodes.put("ADT6", DocumentType.ADHOC_CUSTOMER);


        // Document Type (EPrior)
        epriorCodes.put(CODE_21, DocumentType.QUERY);
        // Each value must stay unique across all of epriorCodes, because DualHashBidiMap evicts
        // the earlier key when a value is put again; a second code for ORDER would make "220"
        // return null.
        epriorCodes.put(CODE_22, DocumentType.RESPONSE_QUERY);
        epriorCodes.put(CODE_251, DocumentType.INQUIRY);
        epriorCodes.put(CODE_23, DocumentType.STATUS_INFORMATION);
        epriorCodes.put(CODE_220, DocumentType.ORDER);
        epriorCodes.put("231", DocumentType.ORDER_RESPONSE);
        epriorCodes.put(CODE_301, DocumentType.REGISTRATION_RESPONSE);
        epriorCodes.put(CODE_380, DocumentType.COMMERCIAL_INVOICE);
        epriorCodes.put("916", DocumentType.RELATED_DOCUMENT);
        epriorCodes.put(CODE_81, DocumentType.CREDIT);
        epriorCodes.put("311", DocumentType.REQUEST);
        epriorCodes.put("312", DocumentType.ACKNOWLEDGEMENT);
        epriorCodes.put("310", DocumentType.OFFER);
        epriorCodes.put("9", DocumentType.PRICE);
        epriorCodes.put("230", DocumentType.ORDER_CHANGE);
        epriorCodes.put("320", DocumentType.ORDER_ACKNOWLEDGEMENT);
        epriorCodes.put("406", DocumentType.NOTIFICATION);
        epriorCodes.put("290", DocumentType.COST_CLAIM);
        epriorCodes.put(CODE_632, DocumentType.GOOD_RECEIPT);


        // Status (EPrior)
        epriorCodes.put("0", Status.NON_EXISTING);
        // Status codes "0" to "5" share this map with the document codes and collide with no key
        // above. A repeated key would replace the earlier pair in both directions.
        epriorCodes.put("1", Status.RECEIVED);
        epriorCodes.put("2", Status.PROCESSED);
        epriorCodes.put("3", Status.REJECTED);
        epriorCodes.put("4", Status.SENT);
        epriorCodes.put("5", Status.ACCEPTED);


        // Document File Type (EPrior)
        epriorCodes.put("application/msword", AttachmentFileType.doc);
        // MIME type keys are matched exactly and case-sensitively, so "application/PDF" returns
        // null while "application/pdf" gives AttachmentFileType.pdf.
        epriorCodes.put("text/richtext", AttachmentFileType.rtf);
        epriorCodes.put("application/vnd.ms-excel", AttachmentFileType.xls);
        epriorCodes.put("application/vnd.ms-powerpoint", AttachmentFileType.ppt);
        epriorCodes.put("application/pdf", AttachmentFileType.pdf);
        epriorCodes.put("text/xml", AttachmentFileType.xml);
        epriorCodes.put("text/html", AttachmentFileType.html);
        epriorCodes.put("text/plain", AttachmentFileType.txt);

        // Other file types
        epriorCodes.put("image/tiff", AttachmentFileType.tiff);
        // A file type reached by two MIME strings would keep only the last one put, since each
        // enum value can map back to just one code.
        epriorCodes.put("image/bmp", AttachmentFileType.bmp);
        epriorCodes.put("image/gif", AttachmentFileType.gif);
        epriorCodes.put("image/jpg", AttachmentFileType.jpg);
        epriorCodes.put("image/pjpeg", AttachmentFileType.peg);
        epriorCodes.put("image/x-png", AttachmentFileType.png);
        epriorCodes.put("application/msoutlook", AttachmentFileType.msg);


        //Response
        epriorResponseCodes.put("1", Response.APPROVED);
        // These live in their own map because "1" to "5" are already status keys in epriorCodes,
        // and sharing one map would overwrite those pairs.
        epriorResponseCodes.put("2", Response.REJECTED);
        epriorResponseCodes.put("3", Response.DUPLICATED);
        epriorResponseCodes.put("4", Response.RULE_VIOLATED);
        epriorResponseCodes.put("5", Response.NOT_FOUND);
        epriorResponseCodes.put("6", Response.INCOMPATIBLE_STATE);
        epriorResponseCodes.put("7", Response.CANCELLED);


        //Invoice
        epriorInvoiceCodes.put("10", PaymentType.CASH);
        // Payment means and attachment types share this map; getDomainInvoice("42") returns
        // PaymentType.ACCOUNT and getCodeInvoice(AttachmentType.REIMBURSEMENT) returns "RPAR".
        epriorInvoiceCodes.put("42", PaymentType.ACCOUNT);
        epriorInvoiceCodes.put("48", PaymentType.CARD);

        // Document Type
        epriorInvoiceCodes.put("CICR", AttachmentType.CONFLICT_OF_INTEREST);
        epriorInvoiceCodes.put("CR", AttachmentType.CONFIDENTIALITY_REPORT);
        epriorInvoiceCodes.put("COFC", AttachmentType.ORDER_FORM);
        epriorInvoiceCodes.put("LEP", AttachmentType.EVALUATED_PROJECTS);
        epriorInvoiceCodes.put("PTTD", AttachmentType.TRAVEL_DOCUMENTS);
        epriorInvoiceCodes.put("PHSH", AttachmentType.PROOF_OF_ACCOMMODATION);
        epriorInvoiceCodes.put("RPAR", AttachmentType.REIMBURSEMENT);

        // Sub-applications possible documents
        // key is the ePcs application and values map the document codes to document types

        //Invoicing
        BidiMap invoicingTypes = new DualHashBidiMap();
        // Each sub-application gets its own map, built from the same constants as epriorCodes so
        // the codes agree.
        invoicingTypes.put(CODE_81, DocumentType.CREDIT);
        invoicingTypes.put(CODE_380, DocumentType.COMMERCIAL_INVOICE);
        applicationTypes.put(Application.INVOICING, invoicingTypes);

        //Ordering
        BidiMap orderingTypes = new DualHashBidiMap();
        orderingTypes.put(CODE_220, DocumentType.ORDER);
        // Only INVOICING, ORDERING and FULFILMENT get entries, and the list methods below read
        // only these three.
        applicationTypes.put(Application.ORDERING, orderingTypes);

        //Fulfilment
        BidiMap fulfilmentTypes = new DualHashBidiMap();
        fulfilmentTypes.put(CODE_632, DocumentType.GOOD_RECEIPT);
        applicationTypes.put(Application.FULFILMENT, fulfilmentTypes);

    }


    public Enum getDomainFromCode(final String code) {
        if (log.isDebugEnabled()) {
            log.debug("get domain value for ePrior code: " + code);
        }
        // Keys are compared with String equals, so an unknown code or null yields null.
        return (Enum) epriorCodes.get(code);
    }

    public String getCodeFromDomain(final Enum domainObject) {
        if (log.isDebugEnabled()) {
            log.debug("get ePrior code for domain: " + domainObject
                    .getDeclaringClass().getName());
        }

        // Enum values are looked up in the inverse view by equality. Status.SENT therefore maps to
        // "4" only, and values from the response or invoice maps are not found here.
        return (String) epriorCodes.inverseBidiMap().get(domainObject);
    }

    public Enum getDomainResponse(final String code) {
        if (log.isDebugEnabled()) {
            log.debug("get domain value for ePrior response code: " + code);
        }
        // For "1" this returns Response.APPROVED, whereas getDomainFromCode("1") returns
        // Status.RECEIVED.
        return (Enum) epriorResponseCodes.get(code);
    }


    public String getCodeResponse(final Enum domainObject) {
        if (log.isDebugEnabled()) {
            log.debug("get ePrior reponse code for domain: " + domainObject
                    .getDeclaringClass().getName());
        }

        // Cancellation, for example, goes back to "7".
        return (String) epriorResponseCodes.inverseBidiMap().get(domainObject);
    }


    public Enum getDomainInvoice(final String code) {
        if (log.isDebugEnabled()) {
            log.debug("get domain value for ePrior invoice code: " + code);
        }
        return (Enum) epriorInvoiceCodes.get(code);
    }

    public String getCodeInvoice(final Enum domainObject) {
        if (log.isDebugEnabled()) {
            log.debug("get ePrior invoice code for domain: " + domainObject
                    .getDeclaringClass().getName());
        }
        // Only the invoice map is searched, so a DocumentType passed here returns null.
        return (String) epriorInvoiceCodes.inverseBidiMap().get(domainObject);
    }

    public List getApplicationDocTypeCodes(final Application application) {
        // The application must be one of the three registered above, since get returns null for
        // any other and the keySet call then throws NullPointerException. The keys are copied into
        // a new list, so callers may change it without touching the map, and the order follows the
        // hash map. INVOICING, for example, yields "81" and "380".
        return new ArrayList(applicationTypes.get(application).keySet());
    }

    public List getApplicationDocType(final Application application) {
        // Returns the DocumentType values rather than codes, so INVOICING yields CREDIT and
        // COMMERCIAL_INVOICE.
        return new ArrayList(applicationTypes.get(application).values());
    }

    public List getAllDocTypeCodes() {
        // Appends every application's codes in turn without removing duplicates. With the current
        // data the result is the four codes "81", "380", "220" and "632", in HashMap iteration
        // order, and a code listed under two applications would appear twice.
        List returnList = new ArrayList();
        Iterator<Application> iter = applicationTypes.keySet().iterator();
        while (iter.hasNext()) {
            Application application = iter.next();
            BidiMap invoicingTypes = applicationTypes.get(application);
            returnList.addAll(invoicingTypes.keySet());
        }
        return returnList;
    }


}
