package telrivia.validation;

import org.springframework.validation.DefaultMessageCodesResolver;

/**
 * MessageCodesResolver that automatically puts some prefix onto each message
 * code. Default prefix is "errors".
 */
public class PrefixingMessageCodesResolver extends DefaultMessageCodesResolver {

    private String prefix = "errors";

    /**
     * Sets prefix to use.
     * @param prefix prefix
     */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Returns a new array in the same order, each code preceded by the prefix and a dot, e.g.
     * "required" becomes "errors.required".
     */
    protected String[] prefix(String[] codes) {
        String[] prefixedCodes = new String[codes.length];
        for (int i = 0; i < codes.length; i++) {
            prefixedCodes[i] = prefix + "." + codes[i];
        }
        return prefixedCodes;
    }

    /**
     * Every code the parent produces is prefixed, so message bundles must use the prefixed keys.
     */
    @Override
    public String[] resolveMessageCodes(String errorCode, String objectName) {
        return prefix(super.resolveMessageCodes(errorCode, objectName));
    }

    @Override
    public String[] resolveMessageCodes(String errorCode, String objectName, String field, Class fieldType) {
        return prefix(super.resolveMessageCodes(errorCode, objectName, field, fieldType));
    }
}
