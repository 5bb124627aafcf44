package eu.ec.digit.epcs.base.dao.spcs;

import eu.ec.digit.epcs.domain.model.authorization.SupplierDocType;
import eu.ec.digit.epcs.domain.model.invoice.Country;
import eu.ec.digit.epcs.domain.model.invoice.Currency;
import eu.ec.digit.epcs.domain.model.invoice.Customer;
import eu.ec.digit.epcs.domain.model.invoice.Party;
import eu.ec.digit.epcs.domain.model.invoice.Person;
import eu.ec.digit.epcs.domain.model.invoice.TaxCategory;
import eu.ec.digit.epcs.domain.model.invoice.UnitMeasure;

import java.util.List;

/**
 * Data access to obtain information from SPCS
 * 
 * 
 *
 */
public interface SpcsDAO {

	/**
	 * Get all the countries in the SPCS
	 * 
	 * @return List
	 */
	public List<Country> getCountries();

	/**
	 * Get all the customers in the SPCS for the logged supplier
	 * 
	 * @param gln
	 * @return List
	 */
	public List<Customer> getCustomers(final String gln);
	
	/**
	 * Get all the currencies in the SPCS 
	 *  
	 * @return List 
	 */
	public List<Currency> getCurrencies();

	/**
	 * Get all the units of measure in the SPCS
	 * 
	 * @param includeLetters
	 * @return List
	 */
	public List<UnitMeasure> getUnitsMeasure(final boolean includeLetters);
	
	/**
	 * Get all the tax categories in the SPCS 
	 *  
	 * @return List 
	 */
	public List<TaxCategory> getTaxCategories();

	/**
	 * Get supplier data for the logged supplier
	 * 
	 * @param value
	 * @return Party
	 */
	public Party getSupplier(final String value);

	/**
	 * Get all the bank accounts in the SPCS for the logged supplier
	 * 
	 * @param gln
	 * @return List
	 */
	public List<String> getBankAccounts(final String gln);

	/**
	 * Get customer data
	 * 
	 * @param id
	 * @return Party
	 */
	public Party getCustomer(final String id);
	
	/**
	 * Get the list of the users linked to the supplierId
	 * 
	 * @param supplierId
	 * @return List
	 */
	public List<Person> getUsersList(final String supplierId);

	/**
	 * Get the suppliers and their document types
	 * 
	 * @param supplierId
	 * @param docTypeCode
	 * @return List
	 */
	public List<SupplierDocType> getSuppliersDocTypes(final String supplierId,
			final String docTypeCode);

	/**
	 * Get the user linked to the userId
	 * 
	 * @param userId
	 * @param password
	 * @return List
	 */
	public List<Person> getUser(String userId, String password);
	
	/**
	 * Get the list of the suppliers 
	 * 
	 * @return List
	 */
	public List<Party> getSuppliersList();

	/**
	 * Get the list of the users linked to the supplierId
	 * 
	 * @param supplierId
	 * @param name - First name or last name 
	 * @return List
	 */
	public List<Person> getUsersList(final String supplierId, final String name);
	
}
