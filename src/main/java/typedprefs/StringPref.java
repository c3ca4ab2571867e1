/*
 * Keeps a key and its default together, so every read and write of this string goes through one
 * object.
 */
package typedprefs;

import android.content.SharedPreferences;

/**
 * A String value stored in SharedPreferences under one key. get returns defaultValue while the key
 * is unset.
 */
public class StringPref {
    public final SharedPreferences sharedPreferences;
    public final String key;
    public final String defaultValue;

    public StringPref(SharedPreferences sharedPreferences, String key, String defaultValue) {
        this.sharedPreferences = sharedPreferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String get() {
        // A null default is allowed here, and then get returns null while the key is unset.
        return sharedPreferences.getString(key, defaultValue);
    }

    public void put(String value) {
        // apply() updates memory at once and persists in the background. put(null) removes the
        // key, so get falls back to the default.
        sharedPreferences.edit().putString(key, value).apply();
    }
}
