/*
 * Translates between EPCS database codes and ePcs domain enum values through one bidirectional
 * map, filled once in the constructor. The map holds attachment types, attachment file types,
 * invoice statuses and legal codes side by side. getDomainFromCode reads it forward by code
 * string, and getCodeFromDomain reads its inverse view by enum value. Each lookup returns null
 * when nothing matches.
 */
package eu.ec.digit.epcs.base.dao.codemapper;

import eu.ec.digit.epcs.domain.model.type.Application;
import eu.ec.digit.epcs.domain.model.type.AttachmentFileType;
import eu.ec.digit.epcs.domain.model.type.AttachmentType;
import eu.ec.digit.epcs.domain.model.type.InvoiceStatus;
import eu.ec.digit.epcs.domain.model.type.LegalCd;

import java.util.List;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.DualHashBidiMap;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class implements the logic that maps the information
 * stored in EPCS DB to domain objects for ePcs for eRequest.
 */
public class CodeMapperEpcsdbImpl implements CodeMapperDAO {

    /**
     * The code mapper logger.
     */
    private final Log log = LogFactory.getLog(CodeMapperEpcsdbImpl.class);
    /**
     * A bidirectional Map containing all the business code
     * mappings for the EPCS DB messages.
     */
    private BidiMap epcsdbCodes = new DualHashBidiMap();

    /**
     * Constructor.
     */
    public CodeMapperEpcsdbImpl() {
        if (log.isTraceEnabled()) {
            log.trace("Erequest DB Code Mapper constructor");
        }

        // Document Type
        epcsdbCodes.put("CICR", AttachmentType.CONFLICT_OF_INTEREST);
        // Every code and every enum value must occur only once in the whole map, because
        // DualHashBidiMap drops the earlier pair when a key or a value is put again; a second code
        // for ORDER_FORM, for example, would leave "COFC" unresolvable.
        epcsdbCodes.put("CR", AttachmentType.CONFIDENTIALITY_REPORT);
        epcsdbCodes.put("COFC", AttachmentType.ORDER_FORM);
        epcsdbCodes.put("LEP", AttachmentType.EVALUATED_PROJECTS);
        epcsdbCodes.put("PTTD", AttachmentType.TRAVEL_DOCUMENTS);
        epcsdbCodes.put("PHSH", AttachmentType.PROOF_OF_ACCOMMODATION);
        epcsdbCodes.put("RPAR", AttachmentType.REIMBURSEMENT);
        epcsdbCodes.put("PCT", AttachmentType.PERSONNAL_COSTS_TABLE);
        epcsdbCodes.put("PE", AttachmentType.PROOF_OF_EMPLOYMENT);
        epcsdbCodes.put("AIR", AttachmentType.INTERIM_AUDIT_CERTIFICATE);
        epcsdbCodes.put("FAC", AttachmentType.APPROVAL_OF_FINAL_REPORT);
        epcsdbCodes.put("TS", AttachmentType.TIMESHEET);

        //Document File Type
        epcsdbCodes.put("pdf", AttachmentFileType.pdf);
        // File type codes are plain lower-case extensions matched exactly, so
        // getDomainFromCode("PDF") returns null while "pdf" gives AttachmentFileType.pdf.
        epcsdbCodes.put("tiff", AttachmentFileType.tiff);
        epcsdbCodes.put("xls", AttachmentFileType.xls);


        //Invoice Status
        epcsdbCodes.put("D", InvoiceStatus.DRAFT);
        // Invoice status codes are single letters; getCodeFromDomain(InvoiceStatus.SENT) returns
        // "S" through the inverse view.
        epcsdbCodes.put("S", InvoiceStatus.SENT);


        //Legal CD
        epcsdbCodes.put("PULB", LegalCd.PULB);
        // These codes spell the same as the LegalCd constants, but lookups go only through this
        // map, so a LegalCd value not put here maps to null.
        epcsdbCodes.put("NA", LegalCd.NA);
        epcsdbCodes.put("PRLB", LegalCd.PRLB);
        epcsdbCodes.put("NAPE", LegalCd.NAPE);
        epcsdbCodes.put("TECH", LegalCd.TECH);

    }

    public Enum getDomainFromCode(String code) {
        // The guard skips the string concatenation when debug logging is off.
        if (log.isDebugEnabled()) {
            log.debug("Get domain value for eRequest DB code: " + code);
        }
        return (Enum) epcsdbCodes.get(code);
    }

    public String getCodeFromDomain(Enum domainObject) {
        if (log.isDebugEnabled()) {
            log.debug("Get eRequest DB code for domain: " + domainObject
                    .getDeclaringClass().getName());
        }
        // The inverse view is backed by the same map, so AttachmentType.TIMESHEET resolves to "TS"
        // with no second table to keep in step.
        return (String) epcsdbCodes.inverseBidiMap().get(domainObject);
    }

    public String getCodeInvoice(Enum domainObject) {
        return null;
    }

    public String getCodeResponse(Enum domainObject) {
        return null;
    }

    public Enum getDomainInvoice(String code) {
        return null;
    }

    public Enum getDomainResponse(String code) {
        return null;
    }

    public List getApplicationDocTypeCodes(Application application) {
        return null;
    }

    public List getApplicationDocType(Application application) {
        return null;
    }

    public List getAllDocTypeCodes() {
        return null;
    }

}
