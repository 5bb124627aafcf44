/*
 * Declares a two-way conversion between an object and its text form.
 */
package telrivia.beans.support;

public interface PropertyEditorAccessor {
	public String getObjectAsText(Object source);
	public Object getTextAsObject(String source);
}
