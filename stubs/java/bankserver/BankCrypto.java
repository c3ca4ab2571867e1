package bankserver;

import com.fasterxml.jackson.databind.JsonNode;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Replacement of the bank's server for runs and tests: the app's cryptography seen from the server side (RSA
 * PKCS#1 v1.5 with X.509 keys, AES/ECB/PKCS7, SHA256withRSA request signatures, Base64 text).
 */
final class BankCrypto {
    static final SecureRandom RANDOM = new SecureRandom();

    private BankCrypto() {
    }

    static KeyPair rsaKeyPair() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048, RANDOM);
        return generator.generateKeyPair();
    }

    static PublicKey publicKey(byte[] x509) throws GeneralSecurityException {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(x509));
    }

    static byte[] rsa(int mode, Key key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        return cipher.doFinal(data);
    }

    /** AES/ECB with PKCS#7 padding (PKCS5Padding is the same for 16-byte blocks). */
    static byte[] aes(int mode, byte[] key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    static byte[] sha256(String text) throws GeneralSecurityException {
        return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
    }

    static String base64(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    static byte[] unbase64(String text) {
        return Base64.getMimeDecoder().decode(text);
    }

    /** The RSA-encrypted text field decrypted with the key, as UTF-8; null when it does not decrypt. */
    static String decryptText(Key key, String field) {
        try {
            return new String(rsa(Cipher.DECRYPT_MODE, key, unbase64(field)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    /**
     * The string the app hashes (ServerCallTask): the request's fields sorted by name, without hash and arrays,
     * each non-null value's text concatenated.
     */
    static String hashString(JsonNode request) {
        List<String> names = new ArrayList<>();
        for (Iterator<String> it = request.fieldNames(); it.hasNext(); ) {
            names.add(it.next());
        }
        Collections.sort(names);
        StringBuilder b = new StringBuilder();
        for (String name : names) {
            JsonNode value = request.get(name);
            if (!name.equals("hash") && !value.isArray() && !value.isNull()) {
                b.append(value.asText());
            }
        }
        return b.toString();
    }

    /** Whether the request's hash is the SHA256withRSA signature of its hash string by the client key (HASH). */
    static boolean signed(JsonNode request, PublicKey clientKey) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(clientKey);
            signature.update(hashString(request).getBytes(StandardCharsets.UTF_8));
            return signature.verify(unbase64(request.path("hash").asText()));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /** Whether the request's hash is Base64(AES_K(SHA-256(hash string))) with the session key K (S_HASH). */
    static boolean sessionHashed(JsonNode request, byte[] sessionKey) {
        try {
            byte[] digest = aes(Cipher.DECRYPT_MODE, sessionKey, unbase64(request.path("hash").asText()));
            return MessageDigest.isEqual(digest, sha256(hashString(request)));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /** Random decimal digits, the first not 0. */
    static String digits(int count) {
        StringBuilder b = new StringBuilder().append(1 + RANDOM.nextInt(9));
        while (b.length() < count) {
            b.append(RANDOM.nextInt(10));
        }
        return b.toString();
    }

    static byte[] randomBytes(int count) {
        byte[] bytes = new byte[count];
        RANDOM.nextBytes(bytes);
        return bytes;
    }
}
