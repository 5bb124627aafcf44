/*
 * Wraps a single PropertyEditor so that each conversion is one call. Each method stores its input
 * in the editor, and that input stays there after the call, then reads back the other form.
 */
package telrivia.beans.support;

import java.beans.PropertyEditor;

public class PropertyEditorAccessorImpl implements PropertyEditorAccessor {

	PropertyEditor propertyEditor = null;
	
	public PropertyEditorAccessorImpl (PropertyEditor editor) {
		propertyEditor = editor;
	}

	public String getObjectAsText(Object source) {
		propertyEditor.setValue(source);
		return propertyEditor.getAsText();
	}

	public Object getTextAsObject(String source) {
		propertyEditor.setAsText(source);
		return propertyEditor.getValue();
	}

}
