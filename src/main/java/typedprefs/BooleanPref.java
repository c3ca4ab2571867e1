/*
 * Keeps a key and its default together, so every read and write of this flag goes through one
 * object.
 */
package typedprefs;

import android.content.SharedPreferences;

/**
 * A Boolean value stored in SharedPreferences under one key. get returns defaultValue while the
 * key is unset.
 */
public class BooleanPref {
    public final SharedPreferences sharedPreferences;
    public final String key;
    public final Boolean defaultValue;

    public BooleanPref(SharedPreferences sharedPreferences, String key, Boolean defaultValue) {
        this.sharedPreferences = sharedPreferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public Boolean get() {
        // defaultValue must be non-null, because it is unboxed for getBoolean; set(null) fails the
        // same way.
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public void set(Boolean value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a get right afterwards sees the new value.
        sharedPreferences.edit().putBoolean(key, value).apply();
    }
}
