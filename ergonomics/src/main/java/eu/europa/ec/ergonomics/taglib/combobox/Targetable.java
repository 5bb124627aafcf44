/*
 * Lets a field id and its value be set in a single call.
 */
package eu.europa.ec.ergonomics.taglib.combobox;

public abstract interface Targetable {

	public abstract void setTargetFieldIdAndValue(String fieldId, String value);
}
