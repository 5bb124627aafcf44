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
        return new BigInteger(bytes).toString(16);
    }
    public static final byte[] toByteArray(final String hex) {
        // Yields the minimal two's-complement form, e.g. "ff" gives two bytes, 0x00 and 0xFF.
        return new BigInteger(hex, 16).toByteArray();
    }

}
