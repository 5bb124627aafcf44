/*
 * Checked authentication failure that keeps a message code beside the human-readable reason and an
 * optional cause, both handed to Spring's nested exception base.
 */
package telrivia.security;

import org.springframework.core.NestedCheckedException;

public class AuthenticationException extends NestedCheckedException {

    private String messageCode;

    public AuthenticationException(String messageCode, String reason) {
        super(reason);
        this.messageCode = messageCode;
    }

    public AuthenticationException(String messageCode, String reason, Throwable cause) {
        super(reason, cause);
        this.messageCode = messageCode;
    }

    public String getMessageCode() {
        return messageCode;
    }

}
