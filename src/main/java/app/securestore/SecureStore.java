/*
 * Decrypts values written by KeyManager.encrypt with the key stored under the same alias. On API
 * 23 and later it uses the alias's AES key and the saved GCM IV. On older versions it uses the RSA
 * private key and appends any remainder kept as-is in preferences, found through getStoredPart.
 * The key store is loaded once in the constructor and shared by both paths.
 */
package app.securestore;

import android.content.Context;
import android.os.Build;

import app.prefs.Prefs;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.interfaces.RSAPrivateKey;
import java.util.ArrayList;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.GCMParameterSpec;

import typedprefs.BooleanPref;
import typedprefs.StringPref;

public class SecureStore {

    // Android key store holding the keys
    public KeyStore keyStore;
    public Prefs prefs;

    public SecureStore(Context context, Prefs prefs)
            throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        // Get reference to Keystore
        keyStore = KeyStore.getInstance("AndroidKeyStore");
        // Initialize Keystore
        keyStore.load(null);
        Collections.list(keyStore.aliases());

        this.prefs = prefs;
    }

    /**
     * Method to decrypt String value
     *
     * @param alias    alias to select key for decryption
     * @param encrypt  encrypted value which needs to be decrypted
     * @param iv       initial vector value which was used in encryption
     * @return decrypted value else empty
     */
    public String decrypt(String alias, byte[] encrypt, byte[] iv) {
        try {
            Cipher output = Cipher.getInstance("AES/GCM/NoPadding");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The IV must be the one saved at encryption and the tag length must match.
                // Otherwise doFinal throws AEADBadTagException, which is rethrown.
                final GCMParameterSpec spec = new GCMParameterSpec(128, iv);
                // getEntry returns null for an unknown alias, and an RSA entry fails the cast.
                // Both cases throw, and the exception is rethrown.
                output.init(Cipher.DECRYPT_MODE, ((KeyStore.SecretKeyEntry) keyStore.getEntry(alias, null)).getSecretKey(), spec);
                // decrypt the text
                return new String(output.doFinal(encrypt), "UTF-8");
            } else {
                String str = "";
                byte[] decryptBytes = null;

                // Failures in this block are only printed and leave decryptBytes null.
                try {

                    keyStore.load(null);
                    KeyStore.PrivateKeyEntry privateKeyEntry =
                            (KeyStore.PrivateKeyEntry)keyStore.getEntry(alias, null);
                    RSAPrivateKey privateKey = (RSAPrivateKey) privateKeyEntry.getPrivateKey();
                    Cipher cipher= Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL");
                    cipher.init(Cipher.DECRYPT_MODE, privateKey);
                    // Decrypt the text
                    CipherInputStream cipherInputStream = new CipherInputStream(
                            new ByteArrayInputStream(encrypt), cipher);
                    ArrayList<Byte> values = new ArrayList<>();
                    int nextByte;
                    // The decrypted size is unknown in advance, so bytes are read one by one into
                    // a list and then copied into an array of exact length.
                    while ((nextByte = cipherInputStream.read()) != -1) {
                        values.add((byte)nextByte);
                    }

                    decryptBytes = new byte[values.size()];
                    for(int i = 0; i < decryptBytes.length; i++) {
                        decryptBytes[i] = values.get(i);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                try {
                    // The stored remainder goes after the decrypted head, e.g. 200 decrypted
                    // characters plus a 50-character remainder give the full 250. If decryptBytes
                    // is still null, new String throws, and the outer catch rethrows it.
                    str = !getStoredPart(alias).equals("") ? new String(decryptBytes, "UTF-8") + getStoredPart(alias) : new String(decryptBytes, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return str;
            }

        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns the remainder kept for alias. The result is empty when its flag is false or the
     * alias is not one of the four listed. Each alias reads its own flag and text keys from the
     * app preferences.
     */
    public final String getStoredPart(String alias) {
        boolean isPart2;
        String nonEncryptedPart;

        switch (alias) {
            case "USER_PASS_ALIAS":
                isPart2 = (Boolean) new BooleanPref(prefs.preferences, "isPart2_USER_PASS", Boolean.FALSE).get();
                if (isPart2) {
                    nonEncryptedPart = (String) new StringPref(prefs.preferences, "part2_USER_PASS", "").get();
                } else {
                    nonEncryptedPart = "";
                }
                break;
            case "UUID_ALIAS":
                isPart2 = (Boolean) new BooleanPref(prefs.preferences, "isPart2_UUID", Boolean.FALSE).get();
                if (isPart2) {
                    nonEncryptedPart = (String) new StringPref(prefs.preferences, "part2_UUID", "").get();
                } else {
                    nonEncryptedPart = "";
                }
                break;
            case "SPUK_ALIAS":
                isPart2 = (Boolean) new BooleanPref(prefs.preferences, "isPart2_SPUK", Boolean.FALSE).get();
                if (isPart2) {
                    nonEncryptedPart = (String) new StringPref(prefs.preferences, "part2_SPUK", "").get();
                } else {
                    nonEncryptedPart = "";
                }
                break;
            case "LPIK_ALIAS":
                isPart2 = (Boolean) new BooleanPref(prefs.preferences, "isPart2_LPIK", Boolean.FALSE).get();
                if (isPart2) {
                    nonEncryptedPart = (String) new StringPref(prefs.preferences, "part2_LPIK", "").get();
                } else {
                    nonEncryptedPart = "";
                }
                break;
            default:
                nonEncryptedPart = "";

        }
        return nonEncryptedPart;
    }

    // Rethrows the throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The thrown value keeps its original type, as in KeyManager.rethrow.
        throw (T) thrown;
    }
}
