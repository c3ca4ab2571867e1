/*
 * Encrypts a string with a key in the Android key store and stores the result Base64-encoded in
 * the given preference fields. On API 23 and later, each call generates an AES/GCM key under the
 * alias and also saves the IV. On older versions, an RSA key pair is created on first use and the
 * text is encrypted with its public key. On that path, text past 200 characters is kept as-is
 * through storePart2. readIv and readCipher decode the saved fields back into bytes.
 */
package app.securestore;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import app.prefs.Prefs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.interfaces.RSAPublicKey;
import java.util.Calendar;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.security.auth.x500.X500Principal;

import org.androidannotations.api.sharedpreferences.StringPrefField;

import typedprefs.StringPref;

public class KeyManager {

    /**
     * IV of the last AES encryption on this instance; it is null until that path runs, and encrypt
     * writes keyIv only when it is non-null.
     */
    public byte[] iv;

    public Context context;

    public Prefs prefs;

    public KeyManager(Context context, Prefs prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    /**
     * Returns the raw ciphertext after writing it Base64-encoded to keyText. Every failure goes
     * out through rethrow, so callers get the original exception type unchecked.
     */
    public byte[] encrypt(String alias, String text, StringPrefField keyIv, StringPrefField keyText) {
        byte[] encryptedText = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                KeyGenerator keyGenerator;
                // With GCM and a key-store key, the cipher picks a random IV at init. That IV is
                // needed again to decrypt, hence getIV below.
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                    // Purposes, block mode and padding must agree with the AES/GCM/NoPadding
                    // transformation used here and in SecureStore.decrypt.
                    keyGenerator.init(
                            new KeyGenParameterSpec.Builder(alias,
                                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                                    .build());
                } else {
                    Calendar start = Calendar.getInstance();
                    Calendar end = Calendar.getInstance();
                    end.add(Calendar.YEAR, 10);
                    KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                            .setAlias(alias)
                            .setSubject(new X500Principal("CN=" + alias))
                            .setSerialNumber(BigInteger.valueOf(1337))
                            .setStartDate(start.getTime())
                            .setEndDate(end.getTime())
                            .build();
                    keyGenerator = KeyGenerator.getInstance("AndroidKeyStore");
                    keyGenerator.init(spec);
                }
                // Generating under an existing alias replaces that key, so only the latest
                // ciphertext for an alias remains decryptable.
                SecretKey key = keyGenerator.generateKey();
                cipher.init(Cipher.ENCRYPT_MODE, key);
                iv = cipher.getIV();
                encryptedText = cipher.doFinal(text.getBytes("UTF-8"));
            } else {
                try {
                    // Only the first 200 characters go through RSA. For example, a 250-character
                    // text encrypts characters 0 to 199 and passes the last 50 to storePart2.
                    if (text.length() > 200) {
                        String text1 = text.substring(0,200);
                        storePart2(alias, text.substring(200));
                        encryptedText = rsaEncrypt(alias, text1);
                    } else {
                        encryptedText = rsaEncrypt(alias, text);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // rsaEncrypt returns null rather than throwing, so a null result is turned into an
                // exception here.
                if (encryptedText == null) {
                    throw new IllegalStateException("RSA encryption failed for alias " + alias);
                }
            }
            if (iv != null) {
                keyIv.put(Base64.encodeToString(iv, Base64.DEFAULT));
            }
            keyText.put(Base64.encodeToString(encryptedText, Base64.DEFAULT));
            return encryptedText;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Creates a ten-year RSA key pair under alias with a random 2048-bit serial number. The
     * default locale is set to English during generation. It is restored only after success; a
     * caught exception is printed and leaves English in place.
     */
    public void createKey(String alias) {

        Locale oldLocale = Locale.getDefault();
        setLocale(Locale.ENGLISH);
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // load(null) initializes the Android key store, which has no input stream.
            keyStore.load(null);

            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            end.add(Calendar.YEAR, 10);
            KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                    .setAlias(alias)
                    .setSubject(new X500Principal("CN=Contoso, O=Android Authority"))
                    .setSerialNumber(new BigInteger(2048, new SecureRandom()))
                    .setStartDate(start.getTime())
                    .setEndDate(end.getTime())
                    .setEncryptionRequired()
                    .build();
            KeyPairGenerator kpg;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                kpg = KeyPairGenerator.getInstance("RSA",
                        "AndroidKeyStore");
            } else {
                kpg = KeyPairGenerator.getInstance("RSA",
                        "AndroidKeyStore");
            }
            kpg.initialize(spec);
            kpg.generateKeyPair();
            setLocale(oldLocale);

        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the Base64 IV saved by encrypt; readCipher does the same for the ciphertext.
     */
    public byte[] readIv(StringPrefField keyIv) {
        return Base64.decode((String) keyIv.get(), Base64.DEFAULT);
    }

    public byte[] readCipher(StringPrefField keyCipher) {
        return Base64.decode((String) keyCipher.get(), Base64.DEFAULT);
    }


    /**
     * Encrypts text with the public key of the RSA pair under alias secret, creating the pair
     * first if it is absent. Returns null after printing the stack trace on any failure.
     */
    public final byte[] rsaEncrypt(String secret, String text) {
        byte[] vals = null;
        try {
            // Load the Android key store
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            if (!keyStore.containsAlias(secret)) {
                createKey(secret);
            }

            // Load Key from the store
            KeyStore.PrivateKeyEntry privateKeyEntry =
                    (KeyStore.PrivateKeyEntry) keyStore.getEntry(secret, null);
            RSAPublicKey publicKey = (RSAPublicKey) privateKeyEntry.getCertificate().getPublicKey();
            Cipher cipher = Cipher.getInstance(
                    "RSA/ECB/PKCS1Padding", "AndroidOpenSSL");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            CipherOutputStream cipherOutputStream = new CipherOutputStream(
                    byteArrayOutputStream, cipher);
            // Encrypt the text
            cipherOutputStream.write(text.getBytes("UTF-8"));
            // Closing the stream runs the final cipher step, so the bytes are complete only after
            // close.
            cipherOutputStream.close();
            vals = byteArrayOutputStream.toByteArray();
        } catch (Throwable th) {
            th.printStackTrace();
        }

        return vals;
    }

    /**
     * Saves the remainder of a long text and sets its flag, which SecureStore.getStoredPart reads
     * back. Only USER_PASS_ALIAS is handled; other aliases store nothing, and a null text stores
     * the empty default.
     */
    public final void storePart2(String alias, String text) {
        switch (alias) {
            case "USER_PASS_ALIAS":
                new typedprefs.BooleanPref(prefs.preferences, "isPart2_USER_PASS", Boolean.FALSE).set(Boolean.TRUE);
                StringPref part2 = new StringPref(prefs.preferences, "part2_USER_PASS", "");
                part2.put(text == null ? part2.defaultValue : text);
                break;

        }
    }

    /**
     * Changes both the JVM default locale and the app resources configuration.
     */
    public final void setLocale(Locale param) {
        Locale locale = param;
        Locale.setDefault(locale);
        Resources resource = context.getResources();
        Configuration configuration = resource.getConfiguration();
        configuration.locale = locale;
        resource.updateConfiguration(configuration, resource.getDisplayMetrics());
    }

    // Rethrows the throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and checks nothing, and the method never returns. Its
        // RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
