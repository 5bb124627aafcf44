/*
 * Gathers header maps that nested tags add during this tag's body and passes them, wrapped under
 * the key "headers", as one row to the enclosing DatagridTag.
 */
package eu.europa.ec.ergonomics.taglib.datagrid;

import eu.europa.ec.ergonomics.taglib.support.HashMapWithoutNullValues;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class HeaderRowTag extends BodyTagSupport {

	/*-------------------------------------------------[ Headers ]---------------------------------------------------*/
	private List headers;

	/**
	 * Valid only between doStartTag and doEndTag; outside that window the list is null.
	 */
	public void addHeader(Map header) {
		headers.add(header);
	}

	/*---------------------------------------------[ Tag implementation ]---------------------------------------------*/
	public int doStartTag() throws JspException {
		headers = new LinkedList();
		return super.doStartTag();
	}

	public int doEndTag() throws JspException {
		// An empty row is skipped entirely, so no ancestor lookup happens and a misplaced empty
		// tag raises no error.
		if (headers.isEmpty() == false) {
			DatagridTag datagridTag = (DatagridTag) findAncestorWithClass(this, DatagridTag.class);
			if (datagridTag == null) {
				throw new RuntimeException("Please put the 'headerRow' tag inside a 'datagrid' tag.");
			}
			HashMapWithoutNullValues model = new HashMapWithoutNullValues();
			model.put("headers", headers);
			datagridTag.addHeaderRow(model);
		}
		// The datagrid keeps the list object itself; nulling the field only detaches it from this
		// tag.
		releaseAttributes();
		return super.doEndTag();
	}

	public void releaseAttributes() {
		headers = null;
	}
}
