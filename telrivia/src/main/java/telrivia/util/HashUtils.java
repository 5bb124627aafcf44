package telrivia.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.springframework.core.NestedRuntimeException;

public abstract class HashUtils {

    // - Member Classes ------------------------------------------------------------------------------------------------

    private static class DigestException extends NestedRuntimeException {

        /**
         * Constructor for DigestException.
         *
         * @param msg the detail message
         */
        public DigestException(String msg) {
            super(msg);
        }

        /**
         * Constructor for DigestException.
         *
         * @param msg the detail message
         * @param cause the root cause from &quot;java.security.MessageDigest&quot; API
         */
        public DigestException(String msg, Throwable cause) {
            super(msg, cause);
        }

    }


    // - Constructors --------------------------------------------------------------------------------------------------

    private HashUtils() {
        super();
    }


    // - CRUD Operations -----------------------------------------------------------------------------------------------

    /**
     * Computes MD5-hash on <i>input</i>, encoded with the platform's default charset.
     *
     * @param input an actual message
     * @return MD5 of <i>input</i>
     *
     * @see #digest(String, String)
     */
    public static final String md5(final String input) {
        // MD5 is a standard algorithm every Java platform must provide, so the DigestException
        // path is not expected here.
        return digest(input, "MD5");
    }

    /**
     * Computes message digest on <i>input</i>, encoded with the platform's default charset.
     *
     * @param input an actual message
     * @param algorithm algorithm to be used, such as MD5 or SHA-1
     * @return digest of <i>input</i> as a hexadecimal string
     *
     * @see #md5(String)
     */
    public static final String digest(final String input, final String algorithm) {
        try {
            // A new MessageDigest per call keeps the method free of state shared between threads.
            final MessageDigest md = MessageDigest.getInstance(algorithm);
            // Uses the platform default charset, so the same non-ASCII input can give different
            // digests on JVMs with other defaults; null input throws NullPointerException.
            md.update(input.getBytes());
            return HexUtils.toHexString(md.digest());
        } catch (NoSuchAlgorithmException ex) {
            // Unchecked, so callers passing a fixed standard name need not catch it.
            throw new DigestException(
                    algorithm + " not supported",
                    ex
            );
        }
    }

}
