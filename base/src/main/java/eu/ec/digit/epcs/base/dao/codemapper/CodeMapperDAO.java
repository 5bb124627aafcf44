package eu.ec.digit.epcs.base.dao.codemapper;

import eu.ec.digit.epcs.domain.model.type.Application;

import java.util.List;

/**
 * Code mapper for ePcs. It maps the codes used by the standard that
 * transfers ePcs messages to ePcs domain values and back.
 */
public interface CodeMapperDAO {

    /**
     * Get the ePcs domain value that corresponds to the code received from
     * a message that respect the syntax of the standard used to transfer ePCS
     * messages; we refer here to the standard also as "the communication port".
     *
     * @param code
     * @return myDomainEnum
     */
    public Enum getDomainFromCode(String code);

    /**
     * Get the code inside an ePcs outbound message that respects the
     * standard used to transfer ePCS data that corresponds to a particular
     * ePcs domain value.
     *
     * @param myDomainEnum
     * @return communicationPortStandardCode
     */
    public String getCodeFromDomain(Enum myDomainEnum);

    /**
     * Get the ePcs Response domain value that corresponds to the code received from
     * a message that respect the syntax of the standard used to transfer ePCS
     * messages; we refer here to the standard also as "the communication port".
     *
     * @param code
     * @return myDomainEnum
     */
    public Enum getDomainResponse(String code);

    /**
     * Get the Response code inside an ePcs outbound message that respects the
     * standard used to transfer ePCS data that corresponds to a particular
     * ePCS Response domain value.
     *
     * @param myDomainEnum
     * @return communicationPortStandardCode
     */
    public String getCodeResponse(Enum myDomainEnum);

    /**
     * Get the Invoice domain value that corresponds to the code received from
     * a message that respect the syntax of the standard used to transfer ePCS
     * messages; we refer here to the standard also as "the communication port".
     *
     * @param code
     * @return myDomainEnum
     */
    public Enum getDomainInvoice(String code);

    /**
     * Get the Invoice code inside an ePcs outbound message that respects the
     * standard used to transfer ePCS data that corresponds to a particular
     * ePCS Invoice domain value.
     *
     * @param myDomainEnum
     * @return communicationPortStandardCode
     */
    public String getCodeInvoice(Enum myDomainEnum);

    /**
     * Give the list of DocumentTypeCodes that are possible for this
     * sub-application
     *
     * @param application
     * @return list of String
     */
    public List getApplicationDocTypeCodes(Application application);

    /**
     * Give the list of DocumentType that are possible for this
     * sub-application
     *
     * @param application
     * @return list of DocumentType
     */
    public List getApplicationDocType(Application application);

    /**
     * Get the list of all DocumentType
     *
     * @return list of all DocumentTypeCodes
     */
    public List getAllDocTypeCodes();
}
