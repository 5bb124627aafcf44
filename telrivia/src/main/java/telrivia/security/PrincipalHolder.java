package telrivia.security;

import java.security.Principal;

/**
 * Provides static storage capability for a principal.
 */
public final class PrincipalHolder {


    private PrincipalHolder() {
        super();
    }


    // - Variables -----------------------------------------------------------------------------------------------------

    private static final ThreadLocal principalHolder = new ThreadLocal();


    // - Getters & Setters ---------------------------------------------------------------------------------------------

    /**
     * Returns the current principal.
     *
     * @return the current principal
     */
    public static Principal getPrincipal() {
        // Returns null on a thread that has not set a principal.
        return (Principal) principalHolder.get();
    }

    /**
     * Sets the current principal.
     *
     * @param principal the current principal
     */
    public static void setPrincipal(Principal principal) {
        // Affects only the calling thread; on pooled threads the value stays until replaced, so
        // pass null to clear it.
        principalHolder.set(principal);
    }

}
