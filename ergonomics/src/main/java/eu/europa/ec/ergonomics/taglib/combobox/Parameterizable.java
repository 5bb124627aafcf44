/*
 * Lets a tag receive name/value parameters, one call each.
 */
package eu.europa.ec.ergonomics.taglib.combobox;

public abstract interface Parameterizable {

	public abstract void addParameter(String name, String value);
}
