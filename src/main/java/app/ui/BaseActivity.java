package app.ui;

import android.os.Bundle;

import app.common.ItemCallback;
import app.prefs.Prefs;
import db.helper.DatabaseHolder;

/**
 * The base of the app's screens. Its subclasses name it BaseActivity; ScrollScreen holds its
 * members. The fields below are other names the subclasses use for ScrollScreen's
 * databaseHolder and sessionChecker: they follow those two fields.
 */
public abstract class BaseActivity extends ScrollScreen {

    public DatabaseHolder database, dbHelper, dbManager, repository, storage, databaseManager, db, accountDb, appDatabase, store;
    public Prefs sessionManager, prefs, ibSessionChecker;
    /** Other name of itemCallbacks (the save-form button) set by the settings screens. */
    public ItemCallback listCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The generated subclasses set one of the prefs names before calling up.
        if (sessionChecker == null) sessionChecker = prefs != null ? prefs : sessionManager;
        sessionManager = prefs = ibSessionChecker = sessionChecker;
        // The generated subclasses look up stored rows while binding their views, before onStart.
        if (databaseHolder == null) databaseHolder = new DatabaseHolder(this);
        database = dbHelper = dbManager = repository = storage = databaseManager = db = accountDb = appDatabase = store = databaseHolder;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (listCallback != null) itemCallbacks = listCallback;
        database = dbHelper = dbManager = repository = storage = databaseManager = db = accountDb = appDatabase = store = databaseHolder;
    }

    @Override
    public void onStop() {
        super.onStop();
        database = dbHelper = dbManager = repository = storage = databaseManager = db = accountDb = appDatabase = store = databaseHolder;
    }

    /** Ends one of the progress requests begun with beginDelayedFinish. */
    public void decrementPending() {
        releaseProgress();
    }

    /** Other name of checkIdleTimeout. */
    public void checkSession() {
        checkIdleTimeout();
    }
}
