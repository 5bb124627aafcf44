/*
 * Answers Ajax lookups from the invoice form. It reads an action name and a single parameter,
 * fetches supplier, customer or unit-of-measure data through the invoice facade, and writes the
 * result straight to the response. The output is plain JSON, or JSON wrapped in a callback call
 * when the request names one.
 */
package eu.ec.digit.eptp.controller.invoice;

import eu.ec.digit.epcs.domain.model.invoice.Customer;
import eu.ec.digit.eptp.facade.invoice.InvoiceFacade;

import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

/**
 * Controller for Ajax requests
 */
public class JsonController extends AbstractController {

	private static final String DEFAULT_JSON_CONTENT_TYPE = "application/json";
	private static final String DEFAULT_JAVASCRIPT_TYPE = "text/javascript";
	
	/* Facade needed by the Controller */
	@Autowired
	protected InvoiceFacade invoiceFacade;
	

	@Override
	protected ModelAndView handleRequestInternal(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// The meaning of param1 depends on the action: the supplier key for getSupplier, a
		// customer id for getCustomer, and boolean text for getUnits.
		String param1 = request.getParameter("param1");
		String ajaxAction = request.getParameter("AJAX_ACTION");
		
		JSONObject jsonObject = new JSONObject();
		
		// For a missing or unknown action no branch runs, and the body is the empty object "{}".
		if ("getSupplier".equals(ajaxAction)) {
			jsonObject.put("suplier", invoiceFacade.getSupplier(param1));
			jsonObject.put("banks", invoiceFacade.getBankAccounts(param1));
			List<Customer> customers = invoiceFacade.getCustomers(param1);
			jsonObject.put("customers", customers);
			// When the supplier has exactly one customer, that customer's full record is sent too,
			// so the form can fill it in without a second request.
			if (customers.size()==1) {
				jsonObject.put("customer", invoiceFacade.getCustomer(customers.get(0).getId()));
			}
		} else if ("getCustomer".equals(ajaxAction)) {
			jsonObject.put("customer", invoiceFacade.getCustomer(param1));
		} else if ("getUnits".equals(ajaxAction)) {
			// new Boolean(param1) is true only for "true" in any letter case; null or any other
			// text gives false.
			jsonObject.put("unitsMeasure", invoiceFacade.getUnitsMeasure(new Boolean(param1)));
		}
		
		boolean scriptTag = false;
		String cb = request.getParameter("callback");
		// A callback turns the response into a script call, e.g. "cb({...});", sent as
		// text/javascript without a charset.
		if (cb != null) {
			scriptTag = true;
			// Keep only characters valid in a JavaScript function reference
			cb = cb.replaceAll("[^A-Za-z0-9_.$]", "");
			response.setContentType(DEFAULT_JAVASCRIPT_TYPE);
		} else {
			response.setContentType(DEFAULT_JSON_CONTENT_TYPE + "; charset=utf-8");
		}
		PrintWriter out = response.getWriter();
		if (scriptTag) {
			out.write(cb + "(");
		}
		out.write(jsonObject.toString());
		if (scriptTag) {
			out.write(");");
		}
		// A null ModelAndView tells Spring the response is already written, so no view is
		// rendered.
		return null;
	}
	
}
