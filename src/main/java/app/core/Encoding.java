/*
 * Holds the one charset, UTF-8, used to move between text and bytes.
 */
package app.core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The character set that text is turned into bytes with before it is hashed, signed or encrypted.
 */
public final class Encoding {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private Encoding() {
    }

    /** The bytes as text in CHARSET. */
    public static String encode(byte[] data) {
        // Byte sequences that are not valid UTF-8 become replacement characters rather than an
        // error.
        return new String(data, CHARSET);
    }
}
