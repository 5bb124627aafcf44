/*
 * JSP body tag that prints a shortened form of its trimmed body. doStartTag evaluates EL for
 * types, hands the tag to TagAttributeUtils.setDefaultAndTypeAttributes, and then evaluates the
 * two limits. doEndTag passes the body to StringLimiter and writes the result to the page. A word
 * limit takes precedence over a character limit, and with neither limit set nothing is printed.
 * Attribute fields are cleared after printing.
 */
package eu.europa.ec.ergonomics.taglib.summary;

import eu.europa.ec.ergonomics.taglib.support.ConfigurableTag;
import eu.europa.ec.ergonomics.taglib.support.TagAttributeUtils;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.taglibs.standard.tag.el.core.ExpressionUtil;

/**
 * The purpose of the summary tag is to render a brief summary of a certain piece of text.
 * The tag maintains a maximum number of words or characters to be shown and does not break
 * in the middle of a word.
 */
public class SummaryTag 
    extends BodyTagSupport 
    implements ConfigurableTag
{
    
    public static final String TAGNAME = "summary";
	
    private String numberOfChars;
    private String numberOfWords;
    private String types;
    
    public String getTagname() {
        return TAGNAME;
    }
    
    public String getTypes() {
        return this.types;
    }

    public void setTypes(String types) {
        this.types = types;
    }
    
    public void setNumberOfChars(String numberOfChars) {
        this.numberOfChars = numberOfChars;
    }

    public void setNumberOfWords(String numberOfWords) {
        this.numberOfWords = numberOfWords;
    }
    
    /**
     * Replaces the raw attribute with its EL result, evaluated as a String. The evalNotNull name
     * suggests a null result is not accepted.
     */
    public void evaluateNumberOfChars() 
            throws JspException {
        this.numberOfChars = (String) ExpressionUtil.evalNotNull(
            "summary", 
            "numberOfChars", 
            this.numberOfChars, 
            (stringClass == null) ? stringClass = classForName("java.lang.String") : stringClass , 
            this, 
            pageContext);
    }

    public void evaluateNumberOfWords() 
            throws JspException {
        this.numberOfWords = (String) ExpressionUtil.evalNotNull(
            "summary", 
            "numberOfWords", 
            this.numberOfWords, 
            (stringClass == null) ? stringClass = classForName("java.lang.String") : stringClass , 
            this, 
            pageContext);
    }
    
    public void evaluateTypes() 
            throws JspException {
        this.types = (String) ExpressionUtil.evalNotNull(
            "summary", 
            "types", 
            this.types, 
            (stringClass == null) ? stringClass = classForName("java.lang.String") : stringClass , 
            this, 
            pageContext);
    }
    
    public int doStartTag() 
        throws JspException
	{
            // types is evaluated before the defaults call, and the limits after it. Any read of
            // getTypes during that call therefore sees the evaluated value.
            if (TagAttributeUtils.elEvaluationIsRequired(pageContext)) {
                evaluateTypes();
            }

            TagAttributeUtils.setDefaultAndTypeAttributes(this);
            
            if (TagAttributeUtils.elEvaluationIsRequired(pageContext)) {
                evaluateNumberOfChars();		
                evaluateNumberOfWords();
            }

	    return super.doStartTag();

	}

    public int doEndTag() 
        throws JspException
	{
		String summary = null;
		// The body content is null when the tag has no body, which skips all output.
		String bodyString = (bodyContent != null) ? bodyContent.getString() : null;
                
		if (bodyString != null) {
			bodyString = bodyString.trim();
			
			if (numberOfWords != null && numberOfWords.length() > 0) {
				// A non-numeric value makes Integer.parseInt throw NumberFormatException. A value
				// below 1 returns the trimmed body unchanged.
				int maximum = Integer.parseInt(numberOfWords);
				summary = StringLimiter.limitNumberOfWords(bodyString,maximum);
			}                        
			else if (numberOfChars != null && numberOfChars.length() > 0) {
				int maximum = Integer.parseInt(numberOfChars);
				summary = StringLimiter.limitNumberOfCharacters(bodyString,maximum);
			}
                

			if (summary != null) {
				JspWriter out = pageContext.getOut();
				try {
					out.print(summary);
				} catch (IOException e)	{
					throw new JspException(e);
				} finally {
					// This runs only when a summary was produced, including when printing fails.
					releaseAttributes();
				}
			}
		}
        
               
		return super.doEndTag();

	}


    public void releaseAttributes() 
    {
        numberOfChars = null;
        numberOfWords = null;
        types = null;
    }
    
    /**
     * Cached String class shared by the evaluate methods. It is loaded on first use through
     * classForName.
     */
    static Class stringClass;
    
        /* Loads the named class, turning a missing class into a
           NoClassDefFoundError. */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError)
				new NoClassDefFoundError().initCause(e);
		}
	}

}
