/*
 * Transforms a Source that is already in the model; createXsltSource only looks it up under
 * sourceKey.
 */
package telrivia.web.servlet.view.xslt;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.Source;

import org.springframework.web.servlet.view.xslt.AbstractXsltView;

public class XsltView extends AbstractXsltView {
	private String sourceKey;
	
	public XsltView() {}
	
	/**
     * Returns the model entry stored under the source key as Source instance.
     */
    protected Source createXsltSource(final Map model, final String root, final HttpServletRequest request, final HttpServletResponse response) throws Exception {
    	// Returns null when there is no entry under sourceKey; a value that is not a Source throws
    	// ClassCastException.
    	return (Source) model.get(sourceKey);
    }
    
    public void setSourceKey(final String sourceKey) {
    	this.sourceKey = sourceKey;
    }
}
