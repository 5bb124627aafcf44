/*
 * Holds the paging, sorting, filtering and Excel-export settings of one datagrid and moves them
 * between request parameters, request attributes and the HTTP session. getInstance looks for a
 * state in a fixed order: first a request-attribute override set by setDatagridState, then the
 * ergo_ request parameters parsed by getRequestDatagridState, then the session map filled by
 * saveSessionDatagridState, and finally a default. toParameterMap writes a state back under the
 * same parameter names, so links built from it can be read again by getRequestDatagridState. A
 * second session map, from request URL to datagrid id, lets getInstanceByRequestUrl find a grid's
 * state by page address.
 */
package eu.europa.ec.ergonomics.taglib.datagrid.management;

import eu.europa.ec.ergonomics.taglib.datagrid.export.ExcelExport;
import eu.europa.ec.ergonomics.taglib.support.HashMapWithoutNullValues;
import eu.europa.ec.ergonomics.taglib.support.RequestUtils;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class DatagridState implements Serializable
{
	/**
	 * Session attribute holding a map from datagrid id to its saved DatagridState;
	 * getSessionStateMap creates it on first use.
	 */
	public static final String SESSION_ATTR_STATES = "ergo_datagrids_states";
	/**
	 * Session attribute holding a map from request URL to datagrid id, filled by
	 * saveSessionDatagridState from the requestUrl request attribute.
	 */
	public static final String SESSION_ATTR_URL_TO_ID = "ergo_datagrids_url_to_id";
	/**
	 * Prefix of the request attribute, followed by the datagrid id, under which setDatagridState
	 * stores a state that getInstance prefers over parameters and session.
	 */
	public static final String REQUEST_ATTR_OVERRIDE_STATE_PREFIX = "ergo_datagrids_override_state_";
	
	private String datagridId;
	private String sortColumnId;	
	private boolean ascending;
	/**
	 * Maps column id to filter value; filled from ergo_f_<id>_<column> parameters and written back
	 * by toParameterMap.
	 */
	private Map filters;
	private boolean exportingToExcel;	
	private String exportingToExcelFilename;
	private String exportingToExcelTemplate;
	/**
	 * True when getInstance fell back to a default state, and in getErgonomicsDefaultState; false
	 * when the state came from a request attribute, parameters or the session.
	 */
	private boolean defaultNumberOfItemsWasSet;
	/**
	 * Zero after either constructor. getRequestDatagridState stores at least 1, and the fallback
	 * path of getInstance turns values of zero or less into 15.
	 */
	private int numberOfItemsPerPage;
	private int pageNumber;	
	/**
	 * When true, toParameterMap writes the page size as "*", which getRequestDatagridState reads
	 * back as show-all.
	 */
	private boolean showAll;
	
	
	
	
	public int getNumberOfItemsPerPage() {
		return numberOfItemsPerPage;
	}
	public void setNumberOfItemsPerPage(int numberOfItemsPerPage) {
		this.numberOfItemsPerPage = numberOfItemsPerPage;
	}

	public DatagridState()
	{
		this.filters = new HashMap();
	}

	
	public DatagridState(String datagridId)
	{
		this.datagridId = datagridId;
		this.filters = new HashMap();
	}
	
	public String getSortColumnId()
	{
		return sortColumnId;
	}
	
	
	
	public int getPageNumber() {
		return pageNumber;
	}
	public boolean isShowAll() {
		return showAll;
	}



	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public void setShowAll(boolean showAll) {
		this.showAll = showAll;
	}

	public String getDatagridId()
	{
		return datagridId;
	}
	public void setDatagridId(String datagridId)
	{
		this.datagridId = datagridId;
	}
		
	public void setSortColumnId(String sortColumnId)
	{
		this.sortColumnId = sortColumnId;
	}
		
	public boolean isAscending()
	{
		return ascending;
	}
	public void setAscending(boolean ascending)
	{
		this.ascending = ascending;
	}	
	
	
	public boolean isExportingToExcel()
	{
		return exportingToExcel;
	}
	public void setExportingToExcel(boolean exportingToExcel)
	{
		this.exportingToExcel = exportingToExcel;
	}
	
	
	public String getExportingToExcelFilename()
	{
		return exportingToExcelFilename;
	}
	public void setExportingToExcelFilename(String exportingToExcelFilename)
	{
		this.exportingToExcelFilename = exportingToExcelFilename;
	}
	
	
	public String getExportingToExcelTemplate()
	{
		return exportingToExcelTemplate;
	}
	public void setExportingToExcelTemplate(String exportingToExcelTemplate)
	{
		this.exportingToExcelTemplate = exportingToExcelTemplate;
	}
	
	
	public boolean defaultNumberOfItemsWasSet()
	{
		return defaultNumberOfItemsWasSet;
	}
		
	public Map getFilters()
	{
		return filters;
	}
	public void addFilterMapping(String columnId, String filterValue)
	{
		this.filters.put(columnId, filterValue);
	}
	
	/**
	 * Builds the state of a datagrid from the request parameters
	 * (ergo_ipp_, ergo_p_, ergo_f_, ergo_sf_ and ergo_sa_ prefixed by type).
	 */
	protected static DatagridState getRequestDatagridState(ServletRequest req, String datagridId)
	{
		HttpServletRequest request = RequestUtils.getRequest(req);
		
		DatagridState datagridState = 
			new DatagridState(datagridId);
		String itemsPerPage = request.getParameter("ergo_ipp_"+datagridId);
		int numberOfItemsPerPage = 15;
		
		try{
			// A missing parameter or "*" makes parseInt throw, which leaves 15; zero or a negative
			// number is raised to 1, e.g. "-5" gives max(1, -5) = 1.
			numberOfItemsPerPage = Math.max(1, Integer.parseInt(itemsPerPage));
		}catch(Exception e){}
		
		int number = 1;
		// With "*", show-all is selected and the page size keeps the fallback 15, because "*" does
		// not parse.
		boolean showAll = "*".equals(itemsPerPage);
		
		try{
			// A missing or non-numeric page number leaves page 1; the parsed value is stored here
			// without a lower bound.
			number = Integer.parseInt(request.getParameter("ergo_p_"+datagridId));
		}catch(Exception e){}
		
		
		datagridState.numberOfItemsPerPage = numberOfItemsPerPage;
		datagridState.showAll = showAll;
		datagridState.pageNumber = number;
		
		Enumeration parameterNames = request.getParameterNames();
		
		while(parameterNames.hasMoreElements())
		{
			String parameterName = (String)parameterNames.nextElement();
			
			// Filter parameters are named ergo_f_<id>_<column>; e.g. for id grid1, the parameter
			// ergo_f_grid1_name=abc adds the filter name → abc.
			if (parameterName.startsWith("ergo_f_"+datagridId+"_"))
			{
				String filterColumnId = parameterName.substring(("ergo_f_"+datagridId+"_").length());
				String filterValue = request.getParameter(parameterName);
				datagridState.addFilterMapping(filterColumnId, filterValue);
			}
		}
		
		String sortColumnId = request.getParameter("ergo_sf_"+datagridId);
		datagridState.setSortColumnId(sortColumnId);
		
		// Only a case-insensitive "true" means ascending; an absent parameter gives descending.
		boolean ascending = "true".equalsIgnoreCase(request.getParameter("ergo_sa_"+datagridId));		
		datagridState.setAscending(ascending);
		
		return datagridState;
	}
	
	/**
	 * Returns a new state with page 1, 15 items per page, no datagrid id and
	 * defaultNumberOfItemsWasSet true.
	 */
	public static DatagridState getErgonomicsDefaultState()
	{
		DatagridState defaultState = new DatagridState();
		defaultState.showAll = false;
		defaultState.numberOfItemsPerPage = 15;
		defaultState.pageNumber = 1;
		defaultState.defaultNumberOfItemsWasSet = true;
		
		return defaultState;
	}
	
	public static DatagridState getInstanceByRequestUrl(ServletRequest request, String requestUrl)
	{
		// Only saveSessionDatagridState fills the URL map, so a page whose grid state was never
		// saved falls back to the defaults.
		String datagridId = (String)DatagridState.getRequestUrlToDatagridIdMap(request).get(requestUrl);
		
		if (datagridId != null)
			return DatagridState.getInstance(request, datagridId);
		else
			return getErgonomicsDefaultState();
	}

	public static DatagridState getInstanceByRequestUrl(ServletRequest request, String requestUrl, DatagridState defaultState)
	{
		String datagridId = (String)DatagridState.getRequestUrlToDatagridIdMap(request).get(requestUrl);
		
		// A mapped grid is resolved through getInstance without default sort settings, so
		// defaultState is used only when the URL is unknown.
		if (datagridId != null)
			return DatagridState.getInstance(request, datagridId, null, null);
		else{
			
			if(defaultState != null)
				return defaultState;
			else
				return getErgonomicsDefaultState();
		}
	}
	
	public static DatagridState getInstance(ServletRequest request, String datagridId)
	{	
		return getInstance(request, datagridId, null,null);
		
	}
	
	/****
	 * 
	 * @param request
	 * @param datagridId
	 * @param defaultSortColumn
	 * 			Sort column used when no state is found in the request or session.
	 * @param defaultSortOrder
	 * 			Sort order used when no state is found; values starting with "desc" mean descending.
	 * @return
	 */
	public static DatagridState getInstance(ServletRequest request, String datagridId, String defaultSortColumn, String defaultSortOrder)
	{
		// The sort defaults are wrapped in a state for the three-argument getInstance. With a null
		// order, ascending stays false; "DESC" gives false and "asc" gives true.
		DatagridState defaultDatagridState = new DatagridState(datagridId);
		defaultDatagridState.setSortColumnId(defaultSortColumn);
		if(defaultSortOrder != null)
			defaultDatagridState.setAscending(!defaultSortOrder.toLowerCase().startsWith("desc"));
		
		return getInstance(request, datagridId, defaultDatagridState);
		
	}
	
	/****
	 * 
	 * @param request
	 * @param datagridId
	 * @param defaultState
	 * 			Used when no state is found in the request attributes, request parameters or session.
	 * @return
	 */
	public static DatagridState getInstance(ServletRequest request, String datagridId, DatagridState defaultState)
	{
		// Neither the override attribute nor the session map is copied here, so the changes made
		// below apply to the stored object itself.
		DatagridState datagridState = 
			(DatagridState)request.getAttribute(REQUEST_ATTR_OVERRIDE_STATE_PREFIX+datagridId);
		
		if (datagridState == null)
		{	
			if (requestLinked(request,datagridId))
				datagridState = DatagridState.getRequestDatagridState(request, datagridId);

			else
			if (sessionLinked(request,datagridId))			
				datagridState = DatagridState.getSessionDatagridState(request, datagridId);						
		}
		
		if (datagridState == null)
		{
			if(defaultState != null){
				// The caller's default object is itself modified and returned, so it takes on this
				// datagrid id.
				defaultState.setDatagridId(datagridId);
				datagridState = defaultState;
			
			}else{
				datagridState = new DatagridState(datagridId);				
				datagridState.showAll = false;			
			}
			
			
			// States built by the constructors have 0 items per page and page 0, so these bounds
			// turn them into 15 items and page 1.
			if (datagridState.numberOfItemsPerPage <= 0)
				datagridState.numberOfItemsPerPage = 15;
			
			if (datagridState.pageNumber <= 0) datagridState.pageNumber = 1;

			datagridState.defaultNumberOfItemsWasSet = true;
		}
		else
			datagridState.defaultNumberOfItemsWasSet = false;
		
		// On every call, the export flag and, when it is set, the filename and template are
		// refreshed from the current request, overwriting whatever a stored state held.
		datagridState.setExportingToExcel(
				ExcelExport.isExportingToExcel(request));
		
		if (datagridState.isExportingToExcel())
		{
			datagridState.setExportingToExcelFilename(
					ExcelExport.getExportFilename(request));
			
			datagridState.setExportingToExcelTemplate(
					ExcelExport.getExportTemplate(request));
		}
		
		return datagridState;
	}

	
	protected static boolean requestLinked(ServletRequest req, String datagridId)
	{
		HttpServletRequest request = RequestUtils.getRequest(req);
		
		// Only the page parameter links a request to the grid. Sort, size or filter parameters
		// sent without ergo_p_<id> are ignored, and the session state is used instead.
		return request.getParameterMap().containsKey("ergo_p_"+datagridId);		
	}

	public static boolean sessionLinked(ServletRequest request, String datagridId)
	{
		return getSessionStateMap(request).containsKey(datagridId);		
	}	

	
	protected static Map getSessionStateMap(ServletRequest request)
	{
		// getSession() creates a session when none exists, so even a lookup starts one. The cast
		// requires an HttpServletRequest.
		HttpSession session = ((HttpServletRequest)request).getSession();
		
		Map sessionStateMap = (Map)session.getAttribute(SESSION_ATTR_STATES);
		if (sessionStateMap == null)
		{
			sessionStateMap = new HashMap();
			session.setAttribute(SESSION_ATTR_STATES, sessionStateMap);
		}
		return sessionStateMap;
	}
	
	protected static Map getRequestUrlToDatagridIdMap(ServletRequest request)
	{
		HttpSession session = ((HttpServletRequest)request).getSession();
		
		// Same lazy creation as getSessionStateMap, applied to the URL-to-id map.
		Map sessionStateMap = (Map)session.getAttribute(SESSION_ATTR_URL_TO_ID);
		if (sessionStateMap == null)
		{
			sessionStateMap = new HashMap();
			session.setAttribute(SESSION_ATTR_URL_TO_ID, sessionStateMap);
		}
		return sessionStateMap;
	}
	
	protected static DatagridState getSessionDatagridState(ServletRequest request, String datagridId)
	{
		return (DatagridState)getSessionStateMap(request).get(datagridId);
	}
	
	public static void saveSessionDatagridState(ServletRequest request,
			String datagridId,
			DatagridState datagridState)
	{
		// Cleared before storing, so the saved object does not add export parameters in
		// toParameterMap until getInstance sets the flag again from a request.
		datagridState.setExportingToExcel(false);
		
		// The URL mapping is recorded only when a requestUrl request attribute is present; a later
		// save for the same URL replaces the id.
		String requestUrl = (String)request.getAttribute("requestUrl");
		if (requestUrl != null)
			DatagridState.getRequestUrlToDatagridIdMap(request).put(requestUrl, datagridId);			
		
		getSessionStateMap(request).put(datagridId, datagridState);
	}
	
	public static void setDatagridState(ServletRequest request,
			String datagridId,
			DatagridState datagridState)
	{
		// Lasts only for this request: getInstance returns this state for the id ahead of
		// parameters and session.
		request.setAttribute(REQUEST_ATTR_OVERRIDE_STATE_PREFIX+datagridId, datagridState);
	}

	public DatagridPaginationState getPaginationState(int numberOfItems)
	{
		return new DatagridPaginationState(
			numberOfItems, numberOfItemsPerPage, pageNumber, showAll);
	}
	
	public Map toParameterMap()
	{
		// Uses the parameter names getRequestDatagridState reads, e.g. id g, page 2, show-all and
		// ascending sort on name give ergo_p_g=2, ergo_ipp_g=*, ergo_sf_g=name and ergo_sa_g=true.
		Map parameterMap = new HashMapWithoutNullValues();
		
		parameterMap.put("ergo_p_"+datagridId, ""+pageNumber);
		parameterMap.put("ergo_ipp_"+datagridId, showAll ? "*" : (numberOfItemsPerPage+""));
		parameterMap.put("ergo_sf_"+datagridId, sortColumnId);
		parameterMap.put("ergo_sa_"+datagridId, ""+ascending);
		
		if (exportingToExcel)
		{
			// Export parameters use fixed names and carry the grid id as a value rather than as a
			// suffix.
			parameterMap.put("ergo_i", datagridId);
			parameterMap.put("ergo_e", "true");
			parameterMap.put("ergo_ef", exportingToExcelFilename);
			parameterMap.put("ergo_et", exportingToExcelTemplate);
		}
		
		for (Iterator iter = filters.entrySet().iterator(); iter.hasNext(); )
		{
			Map.Entry entry  = (Map.Entry)iter.next();
			Object filterValue = entry.getValue();
			// Null filter values are written as empty strings.
			if (filterValue == null) filterValue = "";

			parameterMap.put("ergo_f_"+this.datagridId+"_"+entry.getKey(), filterValue);			
		}
		
		return parameterMap;
	}

	
	
}
