package hashing;

import androidx.annotation.Nullable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest of a string, written out as hexadecimal text.
 */
public final class HexEncoder {

    /** How each digest byte becomes text. */
    public enum Option {
        /** Integer.toHexString per byte: bytes below 0x10 give a single digit. */
        USE_TOSTRING,
        /** Two digits per byte, high nibble first: 16 bytes give 32 characters. */
        USE_HEX_TABLE
    }

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private HexEncoder() {
    }

    /**
     * Returns the MD5 of value (platform default charset) in the given form, or null when the
     * platform has no MD5.
     */
    @Nullable
    public static String encode(String value, Option option) {
        byte[] digest;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(value.getBytes());
            digest = md.digest();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            int v = b & 0xff;
            if (option == Option.USE_TOSTRING) {
                sb.append(Integer.toHexString(v));
            } else {
                sb.append(HEX_DIGITS[v >> 4]).append(HEX_DIGITS[v & 0xf]);
            }
        }
        return sb.toString();
    }
}
