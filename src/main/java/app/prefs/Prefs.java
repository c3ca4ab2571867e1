package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

/**
 * Typed accessors over the default SharedPreferences. Each call returns a new wrapper bound to one
 * key and its default. The key strings are the stored names, so renaming one orphans values
 * already saved.
 */
public final class Prefs extends SharedPreferencesHelper {
    public final SharedPreferences preferences;

    public Prefs(Context context) {
        super(PreferenceManager.getDefaultSharedPreferences(context));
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

        return stringField("up", "");
    }

    public final StringPrefField getUuid() {

        // Keys are case-sensitive, so "uuid" and "en_UUID" are separate entries. The same holds
        // for "lpik" and "spuk".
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

        return booleanField("autoselectcard", false);
    }

    public final StringPrefField getCountry() {

        return stringField("country", "");
    }

    public final StringPrefField getDirection() {

        return stringField("direction", "");
    }

    /**
     * The en_ and iv_ keys use the same four suffixes: LPIK, SPUK, USER_PASS, UUID.
     */
    public final StringPrefField getEnLpik() {

        return stringField("en_LPIK", "");
    }

    public final StringPrefField getEnSpuk() {

        return stringField("en_SPUK", "");
    }

    public final StringPrefField getEnUserPass() {

        return stringField("en_USER_PASS", "");
    }

    public final StringPrefField getEnUuid() {

        return stringField("en_UUID", "");
    }

    /**
     * The default of 0 applies when the key has never been written.
     */
    public final IntPrefField getFailedPassRetry() {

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

        return booleanField("save_cc2", false);
    }

    public final BooleanPrefField getSavePasswords() {

        return booleanField("savepasswords", false);
    }

    public final BooleanPrefField getSaveTranCode() {

        return booleanField("savetrancode", false);
    }

    public final BooleanPrefField getScannerMode() {

        return booleanField("scannermode", true);
    }

    public final BooleanPrefField getSignWithFinger() {

        return booleanField("signwithfinger", false);
    }

    public final StringPrefField getSmk() {

        return stringField("smk", "");
    }

    public final StringPrefField getSpuk() {

        return stringField("spuk", "");
    }

    public final StringPrefField getTopic1() {

        return stringField("topic1", "");
    }
}
