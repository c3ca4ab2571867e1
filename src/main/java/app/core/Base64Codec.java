/*
 * Static Base64 helpers: standard encoding without line breaks, MIME decoding, and random text
 * drawn from one shared SecureRandom.
 */
package app.core;

import java.security.SecureRandom;
import java.util.Base64;

/**
 * Base64 text for keys, signatures and encrypted fields sent to the server.
 */
public final class Base64Codec {
    private static final SecureRandom RANDOM = new SecureRandom();

    private Base64Codec() {
    }

    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String text) {
        // The MIME decoder skips line separators and other characters outside the Base64 alphabet
        // instead of failing on them.
        return Base64.getMimeDecoder().decode(text);
    }

    /**
     * Random Base64 text of the given length, sent where no key is at hand to encrypt with.
     */
    public static String randomString(int length) {
        byte[] bytes = new byte[length];
        RANDOM.nextBytes(bytes);
        // n random bytes encode to at least n non-padding characters, so the cut never keeps an
        // '='. For example, 16 bytes give 24 characters, cut to 16.
        return encode(bytes).substring(0, length);
    }
}
