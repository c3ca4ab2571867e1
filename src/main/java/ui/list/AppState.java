/*
 * Static fields shared across screens: the uuid, the captcha data and image, and device info.
 * saveUuidAlias keeps the uuid in its static field and stores the DES-encrypted form through
 * KeyManager under "UUID_ALIAS", using the session's IV and encryption values. It then writes ""
 * to the session's uuid entry.
 */
package ui.list;

import android.graphics.Bitmap;

import app.securestore.KeyManager;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.MEBMOBILE_;

import model.bean.CaptchaBean;

import security.crypto.CryptoUtils;

/**
 * Simple shared state holder used across the app.
 */
public abstract class AppState {

    /**
     * saveUuidAlias sets this field before storing the encrypted copy.
     */
    public static String uuid;

    public static CaptchaBean captchaData;
    // last captcha image fetched from the server
    public static Bitmap captchaImage;

    public static String deviceInfo;

    /**
     * Stores the DES-encrypted uuid under the UUID_ALIAS key.
     */
    public static void saveUuidAlias(String uuid, KeyManager km) {
        String alias;
        AppState.uuid = uuid;
        alias = MEBMOBILE_.uuidAlias;
        km.encrypt("UUID_ALIAS", CryptoUtils.encryptDes(uuid), AppHelper.session.getIvUuid(), AppHelper.session.getEnUuid());
        // Runs after the encrypted copy has been passed to KeyManager, replacing the session's
        // uuid entry with "".
        AppHelper.session.getUuid().put("");
    }
}
