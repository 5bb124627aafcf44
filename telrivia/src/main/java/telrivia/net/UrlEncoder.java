/*
 * URL-encodes strings through java.net.URLEncoder, which it looks up by reflection: the
 * two-argument charset variant is used when present, and the one-argument variant otherwise. Both
 * Method handles are resolved once in the static initializer, and each call then picks the
 * charset-aware one if it exists. A checked UnsupportedEncodingException from the charset variant
 * is rethrown unchecked, wrapped in RuntimeUnsupportedEncodingException.
 */
package telrivia.net;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;

public abstract class UrlEncoder {

    
    private static final Method encodeMethod14;

    private static final Method encodeMethod13;


    static {
        
        // Stays null when the lookup fails, so the final field is assigned exactly once, after the
        // try.
        Method _encodeMethod14 = null;
        try {
            _encodeMethod14 = URLEncoder.class.getMethod("encode", new Class[] {String.class, String.class});
        } catch (NoSuchMethodException ignored) {
            
        }
        encodeMethod14 = _encodeMethod14;

        
        Method _encodeMethod13 = null;
        try {
            _encodeMethod13 = URLEncoder.class.getMethod("encode", new Class[] {String.class});
        } catch (NoSuchMethodException ignored) {
            
        }
        encodeMethod13 = _encodeMethod13;
    }


    private UrlEncoder() {
    }

    public static String encode(String s) {
        // Uses the charset name "UTF8"; for example, "a b" encodes to "a+b".
        return encode(s, "UTF8");
    }

    public static String encode(String s, String enc) {
        String encoded;
        try {
            encoded = encodeInternal(s, enc);
        } catch (UnsupportedEncodingException ex) {
            
            throw new RuntimeUnsupportedEncodingException("UnsupportedEncodingException calling URLEncoder.encode()", ex);
        }
        return encoded;
    }

    private static String encodeInternal(String s, String enc) throws UnsupportedEncodingException {
        // without the charset-aware encode method the encoding argument is ignored
        return ((encodeMethod14 != null) ? encode14(s, enc) : encode13(s));
    }

    private static String encode14(String s, String enc) throws UnsupportedEncodingException {
        try {
            return (String) encodeMethod14.invoke(null, new Object[] {s, enc});
        } catch (IllegalAccessException ignored) {
            

            return s;
        } catch (InvocationTargetException ex) {

            // Only a charset failure inside URLEncoder is unwrapped and rethrown; any other
            // failure thrown by the invoked method falls through to returning the input unencoded.
            if (ex.getTargetException() instanceof UnsupportedEncodingException) {
                throw (UnsupportedEncodingException) ex.getTargetException();
            }

            return s;
        }
    }

    private static String encode13(String s) {
        try {
            return (String) encodeMethod13.invoke(null, new Object[] {s});
        } catch (IllegalAccessException ignored) {
            

            return s;
        } catch (InvocationTargetException ignored) {
            

            return s;
        }
    }

}
