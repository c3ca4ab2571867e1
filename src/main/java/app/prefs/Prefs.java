package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import n.a.a.e.b;
import n.a.a.e.c_2;
import n.a.a.e.e_2;

/**
 * Typed accessors over the default SharedPreferences. Each call returns a new wrapper bound to one
 * key and its default. The key strings are the stored names, so renaming one orphans values
 * already saved.
 */
public final class Prefs {
    public final SharedPreferences preferences;

    public Prefs(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        this.preferences = defaultSharedPreferences;
    }

    /**
     * Every e_2 accessor here passes "" as its default.
     */
    public final e_2 getTopic2() {

        return new e_2(this.preferences, "topic2", "");
    }

    public final e_2 getTopic3() {

        return new e_2(this.preferences, "topic3", "");
    }

    public final e_2 getUp() {

        return new e_2(this.preferences, "up", "");
    }

    public final e_2 getUuid() {

        // Keys are case-sensitive, so "uuid" and "en_UUID" are separate entries. The same holds
        // for "lpik" and "spuk".
        return new e_2(this.preferences, "uuid", "");
    }

    public final e_2 getVersion() {

        return new e_2(this.preferences, "version", "");
    }

    /**
     * The b accessors pass false as the default, except autosavegallery and scannermode, which
     * pass true.
     */
    public final b getAutoClose() {

        return new b(this.preferences, "autoclose", false);
    }

    public final b getAutoSaveGallery() {

        return new b(this.preferences, "autosavegallery", true);
    }

    public final b getAutoSelectCard() {

        return new b(this.preferences, "autoselectcard", false);
    }

    public final e_2 getCountry() {

        return new e_2(this.preferences, "country", "");
    }

    public final e_2 getDirection() {

        return new e_2(this.preferences, "direction", "");
    }

    /**
     * The en_ and iv_ keys use the same four suffixes: LPIK, SPUK, USER_PASS, UUID.
     */
    public final e_2 getEnLpik() {

        return new e_2(this.preferences, "en_LPIK", "");
    }

    public final e_2 getEnSpuk() {

        return new e_2(this.preferences, "en_SPUK", "");
    }

    public final e_2 getEnUserPass() {

        return new e_2(this.preferences, "en_USER_PASS", "");
    }

    public final e_2 getEnUuid() {

        return new e_2(this.preferences, "en_UUID", "");
    }

    /**
     * The default of 0 applies when the key has never been written.
     */
    public final c_2 getFailedPassRetry() {

        return new c_2(this.preferences, "failedPassRetry", 0);
    }

    public final e_2 getIvLpik() {

        return new e_2(this.preferences, "iv_LPIK", "");
    }

    public final e_2 getIvSpuk() {

        return new e_2(this.preferences, "iv_SPUK", "");
    }

    public final e_2 getIvUserPass() {

        return new e_2(this.preferences, "iv_USER_PASS", "");
    }

    public final e_2 getIvUuid() {

        return new e_2(this.preferences, "iv_UUID", "");
    }

    public final e_2 getLanguage() {

        return new e_2(this.preferences, "language", "");
    }

    public final e_2 getLpik() {

        return new e_2(this.preferences, "lpik", "");
    }

    public final e_2 getOtpKey() {

        return new e_2(this.preferences, "otpKey", "");
    }

    public final b getRegistered() {

        return new b(this.preferences, "registered", false);
    }

    public final b getSaveCc2() {

        return new b(this.preferences, "save_cc2", false);
    }

    public final b getSavePasswords() {

        return new b(this.preferences, "savepasswords", false);
    }

    public final b getSaveTranCode() {

        return new b(this.preferences, "savetrancode", false);
    }

    public final b getScannerMode() {

        return new b(this.preferences, "scannermode", true);
    }

    public final b getSignWithFinger() {

        return new b(this.preferences, "signwithfinger", false);
    }

    public final e_2 getSmk() {

        return new e_2(this.preferences, "smk", "");
    }

    public final e_2 getSpuk() {

        return new e_2(this.preferences, "spuk", "");
    }

    public final e_2 getTopic1() {

        return new e_2(this.preferences, "topic1", "");
    }
}
