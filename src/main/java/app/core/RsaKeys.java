/*
 * Static RSA helpers: a shared client key pair made by initialize, a private key loaded from
 * PKCS#8 bytes, and encryption or decryption through one PKCS#1 v1.5 cipher path. encrypt takes
 * the other side's public key as X.509 bytes and decrypt takes a key object, and both go through
 * crypt, which builds a fresh Cipher on each call. Checked security errors come out as
 * IllegalStateException. The exception is a malformed private key, which loadPrivateKey reports as
 * InvalidKeySpecException.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * The client's RSA key pair and RSA encryption with the server's public key.
 */
public final class RsaKeys {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * Null until initialize runs; each later call replaces it with a new pair.
     */
    public static KeyPair keyPair;

    private RsaKeys() {
    }

    /**
     * Makes a new client key pair.
     */
    public static void initialize() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            // A 2048-bit modulus, so one encrypted block is 256 bytes.
            generator.initialize(2048);
            keyPair = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The private key from its PKCS#8 bytes.
     */
    public static PrivateKey loadPrivateKey(byte[] encoded) throws InvalidKeySpecException {
        try {
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(encoded));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Encrypts data with a public key given as its X.509 bytes.
     */
    public static byte[] encrypt(byte[] publicKey, byte[] data) {
        try {
            // A malformed public key is also a GeneralSecurityException, so it ends in the
            // IllegalStateException below.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKey));
            return crypt(Cipher.ENCRYPT_MODE, key, data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] decrypt(PrivateKey key, byte[] data) {
        return crypt(Cipher.DECRYPT_MODE, key, data);
    }

    private static byte[] crypt(int mode, Key key, byte[] data) {
        try {
            // PKCS#1 v1.5 padding takes 11 bytes, so a 2048-bit key fits at most 245 bytes of
            // data. Longer data fails in doFinal and is rethrown unchecked.
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, key);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Base64 text of key bytes, for use as a text key. */
    public static String encodeBytes(byte[] data) {
        return Base64Codec.encode(data);
    }

    /** The bytes as UTF-8 text. */
    public static String toText(byte[] data) {
        return new String(data, Encoding.CHARSET);
    }
}
