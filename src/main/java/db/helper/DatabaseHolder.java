/*
 * Lazily creates one mciHelper per holder and returns it through getHelper and many alias methods
 * that all resolve to the same instance. Calls must come from one thread, because the holder has
 * no locking.
 */
package db.helper;

import android.content.Context;

import ir.lorvilor.www.meb_bank.database.mciHelper;

/**
 * Holder for the database helper instance associated with a context.
 * Not thread-safe; the caller is responsible for thread discipline.
 */
public class DatabaseHolder {
    /**
     * Null until the first getHelper call, then reused.
     */
    public mciHelper helper;
    public final Context context;

    public DatabaseHolder(Context context) {
        this.helper = null;
        this.context = context;
    }

    /**
     * Returns an existing helper or creates one and opens a writable database.
     * On error, it closes the existing helper and retries.
     */
    public mciHelper getHelper() {
        try {
            if (this.helper == null) {
                this.helper = new mciHelper(this.context);
                // The writable database is opened as soon as the helper is created, so an error
                // here is caught by the surrounding try.
                this.helper.getWritableDatabase();
            }
            return this.helper;
        } catch (Exception e) {
            e.printStackTrace();
            if (this.helper != null) {
                this.helper.close();
            }
            return getHelper();
        }
    }

    // Other names under which callers reach the helper.
    public mciHelper getDatabase() { return getHelper(); }
    /**
     * Every alias returns the same instance as getHelper, so callers using different names share
     * one helper.
     */
    public mciHelper getAccountStore() { return getHelper(); }
    public mciHelper getAccountDao() { return getHelper(); }
    public mciHelper getCache() { return getHelper(); }
    public mciHelper getPreferences() { return getHelper(); }
    public mciHelper accountDao() { return getHelper(); }
    public mciHelper accountInfoDao() { return getHelper(); }
    public mciHelper mciDao() { return getHelper(); }
    public mciHelper settingsDao() { return getHelper(); }
    public mciHelper userDao() { return getHelper(); }
    public mciHelper dao() { return getHelper(); }
    public mciHelper secretDao() { return getHelper(); }
}
