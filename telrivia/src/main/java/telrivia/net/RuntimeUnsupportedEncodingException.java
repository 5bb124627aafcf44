/*
 * Unchecked wrapper that UrlEncoder throws when URLEncoder rejects a charset name, keeping the
 * original exception as its cause.
 */
package telrivia.net;

import org.springframework.core.NestedRuntimeException;

public class RuntimeUnsupportedEncodingException extends NestedRuntimeException {

    public RuntimeUnsupportedEncodingException(String msg) {
        super(msg);
    }

    public RuntimeUnsupportedEncodingException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
