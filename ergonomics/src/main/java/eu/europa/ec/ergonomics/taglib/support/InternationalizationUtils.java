package eu.europa.ec.ergonomics.taglib.support;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.fmt.LocalizationContext;

import org.apache.taglibs.standard.tag.common.fmt.BundleSupport;
import org.apache.taglibs.standard.tag.el.fmt.MessageTag;
import org.apache.taglibs.standard.tag.rt.fmt.ParamTag;

/**
 * This is a collection of static functions that make internationalization easier.
 */
public class InternationalizationUtils {
    /**
     * The message is remembered globally for this page. All messages
     * are stored under the same name.
     */
    private static final String RESULTING_MESSAGE_ATTRIBUTE_NAME = "theMessageGotFromTheMessageTag";
    
    /**
     * Page attribute holding the fallback LocalizationContext, so it can be passed to MessageTag
     * as an EL bundle expression.
     */
    private static final String LOCALIZATIONCONTEXT_ATTRIBUTE_NAME = "ERGONOMICSLOCALIZATIONCONTEXT";
    
    /**
     *  The default resource bundle name, used when a message
     *  is not found in the user defined bundle.
     */
    
    private static final String DEFAULT_ERGONOMICS_RESOURCEBUNDLE = "eu.europa.ec.ergonomics.taglib.messages.Ergonomics";

    //--- Four methods to get the message for this tag...

    public static String getMessage(PageContext pageContext, String key)
    {
        // The cast selects the bundle overload; a bare null would be ambiguous with the Object[]
        // overload.
        return getMessage(pageContext, key, (String) null);
    }
   
    public static String getMessage(PageContext pageContext, String key,
                                    Object[] params)
    {
        // A null bundle leaves MessageTag to find its bundle the usual way.
        return getMessage(pageContext, key, null, params);
    }
   
    /**
     * This method returns the message that corresponds to a
     * message key of an I18N tag, by impersonating the JSTL message tag.
     *
     * @param key      contains the key that corresponds to the message.
     * @param userDefinedBundle stores the name of the resource bundle to which
     *             the message belongs.
     * @param pageContext is the PageContext that contains important information
     *                    like the Locale
     */
    public static String getMessage(PageContext pageContext, String key,
                                 String userDefinedBundle)
    {
        // Create instance of MessageTag and set needed info
        // so we can call doStartTag and doEndTag():
        MessageTag e = new MessageTag();
        // The page context must be set before doStartTag, because it supplies the locale and holds
        // the result.
        e.setPageContext(pageContext);
        e.setKey(key);
        if (userDefinedBundle != null) {
          e.setBundle(userDefinedBundle);
        }
        // The message goes into a page attribute instead of the output, and every call overwrites
        // the same attribute.
        e.setVar(RESULTING_MESSAGE_ATTRIBUTE_NAME);
        e.setScope("page");
   
        // Ask JSTL tag to get the message from resource bundle...
        // The message is now in a page context attribute.
        try {
          e.doStartTag();
          e.doEndTag();
        } catch (JspException ex) {
          throw new RuntimeException("Failed to impersonate "
                      + "org.apache.taglibs.standard.tag.el.fmt.MessageTag.", ex);
          }
          finally {
          // The tag is released even when it throws; a JspException comes back wrapped in a
          // RuntimeException.
          e.release();
        }
   
        // Now get the message as String and return it...
        return (String) pageContext.getAttribute(RESULTING_MESSAGE_ATTRIBUTE_NAME);
    }
   
    /**
     * This method returns a parameterized message that corresponds to a
     * message key of an I18N tag, by impersonating the JSTL message
     * and param tags.
     *
     * @param key contains the key that corresponds to the message.
     * @param userDefinedBundle stores the name of the resource bundle to which
     *               the message belongs.
     * @param pageContext is the PageContext that contains important
     *                    information like the Locale
     * @param parameters is an array of Object, the arguments that
     *                   parameterize the message.
     */
    public static String getMessage(PageContext pageContext, String key,
                                 String userDefinedBundle, Object[] parameters)
    {
        // Create instance of MessageTag and set needed info
        // so we can call doStartTag and doEndTag():
        MessageTag e = new MessageTag();
        e.setPageContext(pageContext);
        e.setKey(key);
        if (userDefinedBundle != null) e.setBundle(userDefinedBundle);
        e.setVar(RESULTING_MESSAGE_ATTRIBUTE_NAME);
        e.setScope("page");
   
        // First ask JSTL tag to localize the parameterized
        // message...
        try {
          e.doStartTag();
   
          // Now create ParamTag's that get attached to
          // MessageTag:
          for (int i=0; i < parameters.length; i++) {
            ParamTag paramTag = new ParamTag();
            // Params attach to this MessageTag and must run between its doStartTag and doEndTag,
            // in order, filling {0}, {1} and so on.
            paramTag.setParent(e);
   
            // Each value is turned into a String first, so null becomes "null" and 1234 stays
            // "1234" with no locale grouping.
            paramTag.setValue("" + parameters[i]);
   
            // Ask the JSTL tag to do its work and pass the Object
            // as parameter that goes into the message...
            paramTag.doStartTag();
            paramTag.doEndTag();
          }
          e.doEndTag();
        } catch (JspException ex) {
          throw new RuntimeException("Failed to impersonate "
                      + "org.apache.taglibs.standard.tag.el.fmt.MessageTag.", ex);
          }
          finally {
          e.release();
        }
   
        // Now get the message as String and return it...
        return (String) pageContext.getAttribute(RESULTING_MESSAGE_ATTRIBUTE_NAME);
    }

    /**
     * Check the message for the signs of a nonfound key. Returns true if ok.
     */
    public static boolean found(String message) {
        // JSTL marks a missing key as ???key???, e.g. "???title???" gives false. null gives false,
        // and messages of up to 6 characters always count as found.
        return (message != null) && (message.length() <= 6 || (!message.startsWith("???") || !message.endsWith("???")));
    }

        /**
     * This is the same as getMessage but knows about finding the messages for the Ergonomics taglib.
     * @NOTE: the bundle can either specify a bundle name or an EL expression. If the latter, the bundle will
     * effectively be resolved.
     */
    public static String getErgonomicsMessage(PageContext pageContext, String key) {
        String message = getMessage(pageContext,key);
        if (!found(message)) {
            // Fallback: a context for the built-in bundle goes into page scope and is then named
            // as the bundle by an EL expression.
            LocalizationContext lc = BundleSupport.getLocalizationContext(pageContext, DEFAULT_ERGONOMICS_RESOURCEBUNDLE);
            pageContext.setAttribute(LOCALIZATIONCONTEXT_ATTRIBUTE_NAME, lc,PageContext.PAGE_SCOPE);
            // A second miss is returned as is, still in the ???key??? form.
            message = getMessage(pageContext,key,"${"+LOCALIZATIONCONTEXT_ATTRIBUTE_NAME+"}");
        }
        return message;
    }
    
    public static String getDefaultErgonomicsMessage(String key) {
        // Always English, whatever the request locale; a missing key throws
        // MissingResourceException.
        ResourceBundle bundle = ResourceBundle.getBundle(DEFAULT_ERGONOMICS_RESOURCEBUNDLE, Locale.ENGLISH);
        return bundle.getString(key);
    }

    public static String getDefaultErgonomicsMessage(String key, Object[] messageArguments) {
        ResourceBundle bundle = ResourceBundle.getBundle(DEFAULT_ERGONOMICS_RESOURCEBUNDLE, Locale.ENGLISH);
        // MessageFormat here formats numbers and dates in the JVM default locale, not in English.
        MessageFormat messageFormat=new MessageFormat(bundle.getString(key));
        return messageFormat.format(messageArguments);
    }


    /**
     * @see InternationalizationUtils.getErgonomicsMessage
     */
   public static String getErgonomicsMessage(PageContext pageContext, String key, Object[] parameters) {
        // Resolves to the Object[] overload, so the user bundle is tried first.
        String message = getMessage(pageContext,key, parameters);
        if (!found(message)) {
            LocalizationContext lc = BundleSupport.getLocalizationContext(pageContext, DEFAULT_ERGONOMICS_RESOURCEBUNDLE);
            pageContext.setAttribute(LOCALIZATIONCONTEXT_ATTRIBUTE_NAME, lc,PageContext.PAGE_SCOPE);
            message = getMessage(pageContext,key,"${"+LOCALIZATIONCONTEXT_ATTRIBUTE_NAME+"}",parameters);
        }
        return message;
    }
    
}
