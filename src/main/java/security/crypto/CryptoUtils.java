/*
 * Static helpers over the JCA and the app's own key material. They cover AES encryption of strings
 * with a given or a shared key, SHA-256 hashing, SHA256withRSA signing, DES encryption and
 * decryption with Config.DES_KEY, RSA decryption, and an app restart when shared-key encryption
 * returns null. The static block puts the SpongyCastle provider first when the class loads, so
 * lookups that name no provider prefer it. Signing and RSA decryption both read
 * AppHelper.privateKey, which signSha256 loads and caches on first use; decryptRsa reads the field
 * as it stands and never loads it.
 */
package security.crypto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import app.core.Base64Codec;
import app.core.Encoding;
import app.core.RsaKeys;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.util.Config;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Security;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.spongycastle.jce.provider.BouncyCastleProvider;

/**
 * Helpers for encryption, hashing, signing and restarting the app.
 */
public abstract class CryptoUtils {

    static {
        // Register the SpongyCastle provider with the highest priority
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
    }

    /**
     * Encrypt text with a key derived from the key string: truncated to 32 characters
     * or left-padded with zeros to 32 characters.
     */
    public static String encryptWithKey(Context context, String text, String key) {
        String formattedKey;
        // Example: key "1234" (4 characters) gives the format "%028d%s", which yields 28 zeros
        // followed by 1234, 32 characters in all. A 40-character key keeps its first 32
        // characters.
        if (key.length() >= 32) {
            formattedKey = key.substring(0, 32);
        } else {
            // String.format uses the default locale, which may render the zeros in a non-ASCII
            // script, so the padded string goes through AppHelper.toEnglishDigits. Keys of 32 or
            // more characters skip this step.
            String englishKey = AppHelper.toEnglishDigits(
                    context,
                    String.format("%0" + (32 - key.length()) + "d%s", 0, key)
            );
            formattedKey = englishKey;
        }
        // Both getBytes calls use the platform default charset, not Encoding.CHARSET.
        byte[] encrypted = AppHelper.encryptAes(text.getBytes(), formattedKey.getBytes());
        return Base64Codec.encode(encrypted);
    }

    /**
     * Delegates to RsaKeys.initialize. No other method in this class calls it.
     */
    public static void init() {
        RsaKeys.initialize();
    }

    /**
     * Sign with SHA256withRSA using the app private key; returns the encoded signature,
     * or an empty string when no key bytes are available.
     */
    public static String signSha256(String message) throws InvalidKeyException, NoSuchAlgorithmException,
            SignatureException, InvalidKeySpecException {
        // Returns "" instead of throwing when AppHelper.publicKeyBytes is null or empty, so
        // callers must treat "" as no signature.
        if (AppHelper.publicKeyBytes == null || AppHelper.publicKeyBytes.length == 0) {
            return "";
        }
        // The key is built from AppHelper.publicKeyBytes on the first call and cached in
        // AppHelper.privateKey. Later calls reuse it even if the bytes have since changed.
        if (AppHelper.privateKey == null) {
            AppHelper.privateKey = RsaKeys.loadPrivateKey(AppHelper.publicKeyBytes);
        }
        PrivateKey privateKey = AppHelper.privateKey;
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(privateKey);
        // The message is encoded with Encoding.CHARSET before signing, so a verifier must use the
        // same encoding.
        signature.update(message.getBytes(Encoding.CHARSET));
        return Base64Codec.encode(signature.sign());
    }

    /**
     * DES decryption helper.
     */
    public static String decryptDes(String encryptedText) {
        try {
            // DESKeySpec uses the first 8 bytes of Config.DES_KEY as encoded with
            // Encoding.CHARSET, and throws if there are fewer than 8.
            DESKeySpec keySpec = new DESKeySpec(Config.DES_KEY.getBytes(Encoding.CHARSET));
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            byte[] data = Base64.decode(encryptedText, 0);
            // "DES" names no mode or padding, so the provider decides them. encryptDes uses the
            // same string, so the two directions match.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] raw = cipher.doFinal(data);
            return new String(raw, Encoding.CHARSET);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * DES encryption helper.
     */
    /** Other name of decryptDes. */
    public static String decrypt(String encryptedText) {
        return decryptDes(encryptedText);
    }

    /**
     * Mirror of decryptDes, with the same key derivation and transformation. The output uses
     * Android Base64 flag 0, which inserts line breaks every 76 characters.
     */
    public static String encryptDes(String plainText) {
        try {
            DESKeySpec keySpec = new DESKeySpec(Config.DES_KEY.getBytes(Encoding.CHARSET));
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] encrypted = cipher.doFinal(plainText.getBytes(Encoding.CHARSET));
            return Base64.encodeToString(encrypted, 0);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * RSA decryption wrapper for encoded payloads.
     */
    public static byte[] decryptRsa(String base64Encrypted) {
        // Base64Codec decodes the input before RSA decryption with the private key currently held
        // in AppHelper.
        PrivateKey priv = AppHelper.privateKey;
        return RsaKeys.decrypt(priv, Base64Codec.decode(base64Encrypted));
    }

    /**
     * Restarts the app.
     */
    public static void restartApp(Context context) {
        Intent intent = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // An Activity context is finished before the launch intent is started, so it does not stay
        // on the back stack.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        context.startActivity(intent);
    }

    /**
     * Encrypt with the default key; restarts the app when encryption fails.
     */
    public static String encryptWithDefaultKey(Context context, String value) {
        // AppHelper.ivBytes is passed as encryptAes's second argument, the position where
        // encryptWithKey passes its derived key. A null result triggers restartApp.
        byte[] result = AppHelper.encryptAes(value.getBytes(), AppHelper.ivBytes);
        if (result == null) {
            restartApp(context);
        }
        return Base64Codec.encode(result);
    }

    /** Same as encryptWithDefaultKey; the name some callers use. */
    public static String encrypt(Context context, String value) {
        return encryptWithDefaultKey(context, value);
    }

    /** Same as encryptWithDefaultKey; the name the loan repay confirm step uses. */
    public static String encryptPassword(Context context, String value) {
        return encryptWithDefaultKey(context, value);
    }

    /**
     * Hash with SHA-256, then encrypt with the default key; restarts the app when encryption fails.
     */
    public static String hashAndEncrypt(Context context, String pin) throws NoSuchAlgorithmException {
        // Hashing first means the encrypted input is always 32 bytes, whatever the PIN length.
        byte[] hashed = MessageDigest.getInstance("SHA-256").digest(pin.getBytes(Encoding.CHARSET));
        byte[] enc = AppHelper.encryptAes(hashed, AppHelper.ivBytes);
        if (enc == null) {
            restartApp(context);
        }
        return Base64Codec.encode(enc);
    }

    /**
     * SHA-256 -> encoded string helper.
     */
    public static String sha256Base64(String input) {
        // Any failure is printed and turned into a "" result, unlike the DES helpers, which
        // rethrow.
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] hashed = md.digest(input.getBytes(Encoding.CHARSET));
            return Base64Codec.encode(hashed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
