package telrivia.security;

import java.security.Principal;

/**
 * Interface for classes that implement the java.security.Principal
 * interface but also have a
 * {@link LoginPrincipal#getLogin() login} property.
 */
public interface LoginPrincipal extends Principal {

    /**
     * The login (username, identity).
     *
     * @return the login (username, identity)
     */
    public String getLogin();

    /**
     * Is this LoginPrincipal a masqueraded version of what it should
     * be?
     */
    public boolean isMasquerading();

}
