package telrivia.beans.support;

import java.beans.PropertyEditorSupport;
import java.util.StringTokenizer;

import org.springframework.beans.support.SortDefinition;

/**
 * A property editor for {@link SimpleSortDefinition} instances.
 * <p>Translates a String of the format "property|ignoreCase|ascending"
 * to a SimpleSortDefinition, as well as an empty String to a null SimpleSortDefinition.
 * <p>The inverse translation is supported too.
 */
public class SimpleSortDefinitionPropertyEditor extends PropertyEditorSupport {

	/**
	 * Produces "property|ignoreCase|ascending", for example "name|false|true", and an empty string
	 * for a null value.
	 */
	public String getAsText() {
		SortDefinition sortDefinition = (SortDefinition) getValue();
		return (sortDefinition != null ? sortDefinition.getProperty() + '|' 
                            + sortDefinition.isIgnoreCase() + '|' + sortDefinition.isAscending() : "");
	}

    
    /**
	 * Parses the text produced by {@link #getAsText()}.
	 * It works also with some alternative representations of the fields:<ul>
	 * <li><code>property|ignoreCase|ascending</code></li>
	 * <li><code>property</code></li>
     * <li><code>property|ascending</code></li>
	 * </ul>
	 */
	public void setAsText(String text) {
		// The empty string maps to null; any other text must contain at least one token, or
		// nextToken throws.
		if ("".equals(text)) {
			setValue(null);
		}
		else {
            
            // StringTokenizer drops empty tokens, so "name||false" parses as "name|false".
            StringTokenizer st = new StringTokenizer(text + '|', "|");
            
            SimpleSortDefinition sortDefinition = new SimpleSortDefinition(st.nextToken());
            
            if (st.hasMoreTokens()) {

                // With two tokens the second is the ascending flag, and with three they are
                // ignoreCase and then ascending.
                String firstBoolean = st.nextToken();
                
                if (st.hasMoreTokens()) {
                    // ignoreCase is set only by "true", case-insensitively; anything else clears
                    // it.
                    sortDefinition.setIgnoreCase("true".equalsIgnoreCase(firstBoolean));
                    // Anything other than "false" keeps the order ascending.
                    sortDefinition.setAscending(!"false".equalsIgnoreCase(st.nextToken()));
                }
                else {
                    sortDefinition.setAscending(!"false".equalsIgnoreCase(firstBoolean));
                }
                
                
            }
            
			setValue(sortDefinition);
		}
	}
    
}
