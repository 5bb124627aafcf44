/*
 * Converts between byte arrays and lowercase hexadecimal strings.
 */
package telrivia.util;

import java.math.BigInteger;

/**
 * Class for Hexadecimal conversion
 */
public abstract class HexUtils {

    // - Constructors --------------------------------------------------------------------------------------------------

    private HexUtils() {
        super();
    }


    // - Messages ------------------------------------------------------------------------------------------------------

    public static final String toHexString(byte[] bytes) {
        final StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (final byte b : bytes) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, giving "ff", and %02x
            // always emits two digits per byte.
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }
    public static final byte[] toByteArray(final String hex) {
        // BigInteger drops leading zeros and may add a sign byte, so "ff" gives {0, -1}.
        return new BigInteger(hex, 16).toByteArray();
    }

}
