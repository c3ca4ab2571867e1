/*
 * Exposes the app's keys in the default SharedPreferences as typed AndroidAnnotations fields, each
 * bound to one fixed key and default. Many methods are aliases that return another accessor's
 * field, so several names read and write the same stored value. Changing a key string therefore
 * changes every alias that forwards to it. The raw SharedPreferences is also kept for direct use.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class Prefs extends SharedPreferencesHelper {
    public final SharedPreferences preferences;

    public Prefs(Context context) {
        super(PreferenceManager.getDefaultSharedPreferences(context));
        // This is the same default store passed to super, so preferences and the typed fields see
        // the same values.
        SharedPreferences defaultSharedPreferences = getSharedPreferences();

        this.preferences = defaultSharedPreferences;
    }

    /**
     * Every StringPrefField accessor here passes "" as its default.
     */
    public final StringPrefField getTopic2() {

        return stringField("topic2", "");
    }

    public final StringPrefField getTopic3() {

        return stringField("topic3", "");
    }

    public final StringPrefField getUp() {

        // Key "up"; getUserPass, localPassword, legacyPassword and getStore all return this field.
        return stringField("up", "");
    }

    public final StringPrefField getUuid() {

        // Key "uuid", kept apart from the "en_UUID" and "iv_UUID" keys below.
        return stringField("uuid", "");
    }

    public final StringPrefField getVersion() {

        return stringField("version", "");
    }

    /**
     * The BooleanPrefField accessors pass false as the default, except autosavegallery and scannermode, which
     * pass true.
     */
    public final BooleanPrefField getAutoClose() {

        return booleanField("autoclose", false);
    }

    public final BooleanPrefField getAutoSaveGallery() {

        return booleanField("autosavegallery", true);
    }

    public final BooleanPrefField getAutoSelectCard() {

        // Key "autoselectcard"; autoSelect, autoSelectAccount, autoSelectSingleAccount and
        // autoCard all share it.
        return booleanField("autoselectcard", false);
    }

    public final StringPrefField getCountry() {

        // Key "country"; displaySetting and countryStore return this same field.
        return stringField("country", "");
    }

    public final StringPrefField getDirection() {

        // Key "direction"; direction and directionStore are its aliases.
        return stringField("direction", "");
    }

    public final StringPrefField getEnLpik() {

        return stringField("en_LPIK", "");
    }

    public final StringPrefField getEnSpuk() {

        return stringField("en_SPUK", "");
    }

    public final StringPrefField getEnUserPass() {

        // Key "en_USER_PASS"; encryptionIv, passwordData and getClientId all return it.
        return stringField("en_USER_PASS", "");
    }

    public final StringPrefField getEnUuid() {

        return stringField("en_UUID", "");
    }

    public final IntPrefField getFailedPassRetry() {

        // Reads 0 when unset; getAttemptCounter returns this same field.
        return intField("failedPassRetry", 0);
    }

    /** Reset to 0 on every app start (StartupCheckRunnable). */
    public final IntPrefField startupCounter() {

        return intField("counter", 0);
    }

    public final StringPrefField getIvLpik() {

        return stringField("iv_LPIK", "");
    }

    public final StringPrefField getIvSpuk() {

        return stringField("iv_SPUK", "");
    }

    public final StringPrefField getIvUserPass() {

        // Key "iv_USER_PASS"; encryptionKey, passwordIv and getServerPublicKey all return it.
        return stringField("iv_USER_PASS", "");
    }

    public final StringPrefField getIvUuid() {

        return stringField("iv_UUID", "");
    }

    /**
     * Names AppState uses for the UUID entries: the IV pref and the ciphertext pref, in the order
     * KeyManager.encrypt takes them.
     */
    public final StringPrefField getLanguage() {

        // Key "language"; language and languageStore are aliases of it.
        return stringField("language", "");
    }

    public final StringPrefField getLpik() {

        return stringField("lpik", "");
    }

    public final StringPrefField getOtpKey() {

        return stringField("otpKey", "");
    }

    public final BooleanPrefField getRegistered() {

        return booleanField("registered", false);
    }

    public final BooleanPrefField getSaveCc2() {

        // Key "save_cc2"; extraSetting, rememberCvv2, saveCvv2Option and saveCardData all return
        // it.
        return booleanField("save_cc2", false);
    }

    public final BooleanPrefField getSavePasswords() {

        // Key "savepasswords"; savePass and savePinOption share it.
        return booleanField("savepasswords", false);
    }

    public final BooleanPrefField getSaveTranCode() {

        // Key "savetrancode", shared by eight aliases: saveTrn, the four fingerprint names below
        // it, getState, getSession and getSecureStore.
        return booleanField("savetrancode", false);
    }

    public final BooleanPrefField getScannerMode() {

        // Key "scannermode"; useInternalScanner, scannerMode and internalScanner are its aliases.
        return booleanField("scannermode", true);
    }

    public final BooleanPrefField getSignWithFinger() {

        // Key "signwithfinger"; fingerprintActivated and signFinger return it rather than the
        // savetrancode field behind the other fingerprint names.
        return booleanField("signwithfinger", false);
    }

    public final StringPrefField getSmk() {

        // Key "smk"; activationKey returns it.
        return stringField("smk", "");
    }

    public final StringPrefField getSpuk() {

        return stringField("spuk", "");
    }

    public final StringPrefField getTopic1() {

        // topic1 backs clientTopic, topic2 backs generalTopic and topic3 backs platformTopic.
        return stringField("topic1", "");
    }

    // Other names the login and transfer screens use for the fields above.
    public final StringPrefField getUserPass() { return getUp(); }
    public final StringPrefField localPassword() { return getUp(); }
    /** IV and ciphertext prefs of the key-store copy of the password, in KeyManager.encrypt order. */
    public final StringPrefField encryptionKey() { return getIvUserPass(); }
    /**
     * Because encryptionKey holds iv_USER_PASS and encryptionIv holds en_USER_PASS, they store the
     * same values as passwordIv and passwordData.
     */
    public final StringPrefField encryptionIv() { return getEnUserPass(); }
    public final StringPrefField language() { return getLanguage(); }
    public final StringPrefField direction() { return getDirection(); }
    public final StringPrefField displaySetting() { return getCountry(); }
    public final StringPrefField otpKey() { return getOtpKey(); }
    public final StringPrefField clientTopic() { return getTopic1(); }
    public final StringPrefField generalTopic() { return getTopic2(); }
    public final StringPrefField platformTopic() { return getTopic3(); }
    public final BooleanPrefField registered() { return getRegistered(); }
    public final BooleanPrefField fingerprintActivated() { return getSignWithFinger(); }
    public final BooleanPrefField useInternalScanner() { return getScannerMode(); }
    public final BooleanPrefField autoSelect() { return getAutoSelectCard(); }
    public final BooleanPrefField autoSelectAccount() { return getAutoSelectCard(); }
    public final BooleanPrefField autoSelectSingleAccount() { return getAutoSelectCard(); }

    /** The version whose optional update the user declined at start. */
    public final StringPrefField getUpdateSkipped() {

        return stringField("updateSkipped", "");
    }

    // Names callers use for the fields above, each returning the same stored key.
    public final BooleanPrefField autoClose() { return getAutoClose(); }
    public final BooleanPrefField autoCard() { return getAutoSelectCard(); }
    public final BooleanPrefField autoSave() { return getAutoSaveGallery(); }
    public final BooleanPrefField savePass() { return getSavePasswords(); }
    public final BooleanPrefField savePinOption() { return getSavePasswords(); }
    public final BooleanPrefField extraSetting() { return getSaveCc2(); }
    public final BooleanPrefField rememberCvv2() { return getSaveCc2(); }
    public final BooleanPrefField saveCvv2Option() { return getSaveCc2(); }
    public final BooleanPrefField saveCardData() { return getSaveCc2(); }
    public final BooleanPrefField scannerMode() { return getScannerMode(); }
    public final BooleanPrefField internalScanner() { return getScannerMode(); }
    public final BooleanPrefField signFinger() { return getSignWithFinger(); }

    /** The transaction password is filled by fingerprint only while savetrancode is set. */
    public final BooleanPrefField saveTrn() { return getSaveTranCode(); }
    public final BooleanPrefField fingerprintEnabled() { return getSaveTranCode(); }
    public final BooleanPrefField fingerprintPreference() { return getSaveTranCode(); }
    public final BooleanPrefField fingerprintPref() { return getSaveTranCode(); }
    public final BooleanPrefField useFingerprint() { return getSaveTranCode(); }
    /**
     * Writing through getState, getSession or getSecureStore changes the same savetrancode value
     * as saveTrn.
     */
    public final BooleanPrefField getState() { return getSaveTranCode(); }
    public final BooleanPrefField getSession() { return getSaveTranCode(); }
    public final BooleanPrefField getSecureStore() { return getSaveTranCode(); }

    public final IntPrefField getAttemptCounter() { return getFailedPassRetry(); }

    /** The legacy slot holding the DES-encrypted user password before it moves to the key store. */
    public final StringPrefField legacyPassword() { return getUp(); }
    /**
     * getStore reads and writes the same "up" value as legacyPassword and getUp.
     */
    public final StringPrefField getStore() { return getUp(); }
    /** The DES-encrypted activation key. */
    public final StringPrefField activationKey() { return getSmk(); }

    /** The USER_PASS entries by the place KeyManager.encrypt takes them: IV first, then ciphertext. */
    public final StringPrefField passwordIv() { return getIvUserPass(); }
    /**
     * getServerPublicKey is the iv_USER_PASS field, the same stored value as passwordIv.
     */
    public final StringPrefField getServerPublicKey() { return getIvUserPass(); }
    public final StringPrefField passwordData() { return getEnUserPass(); }
    /**
     * getClientId is the en_USER_PASS field, the same stored value as passwordData.
     */
    public final StringPrefField getClientId() { return getEnUserPass(); }

    public final StringPrefField languageStore() { return getLanguage(); }
    public final StringPrefField directionStore() { return getDirection(); }
    public final StringPrefField countryStore() { return getCountry(); }
}
