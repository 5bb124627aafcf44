/*
 * Plain bean holding one header's id, value expression, escape value and date format as Strings,
 * with no checks or defaults, so each stays null until set.
 */
package eu.europa.ec.ergonomics.taglib.datagrid;

public class HeaderDescriptor {

	private String id;

	private String valueExpression;

	/**
	 * Kept as text rather than a boolean; nothing here parses or checks it.
	 */
	private String escapeValue;

	private String dateFormat;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getValueExpression() {
		return valueExpression;
	}

	public void setValueExpression(String valueExpression) {
		this.valueExpression = valueExpression;
	}

	public String getEscapeValue() {
		return escapeValue;
	}

	public void setEscapeValue(String escapeValue) {
		this.escapeValue = escapeValue;
	}

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

}
