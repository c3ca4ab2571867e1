package app.ui;

import android.os.Bundle;

import app.prefs.Prefs;
import db.helper.DatabaseHolder;

/**
 * The base of the app's screens. Its subclasses name it BaseActivity; ScrollScreen holds its
 * members. The fields below are other names the subclasses use for ScrollScreen's
 * databaseHolder and sessionChecker: they follow those two fields.
 */
public abstract class BaseActivity extends ScrollScreen {

    public DatabaseHolder database, dbHelper, dbManager, repository, storage, databaseManager, db, accountDb, appDatabase;
    public Prefs sessionManager, prefs, ibSessionChecker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The generated subclasses set one of the prefs names before calling up.
        if (sessionChecker == null) sessionChecker = prefs != null ? prefs : sessionManager;
        sessionManager = prefs = ibSessionChecker = sessionChecker;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        database = dbHelper = dbManager = repository = storage = databaseManager = db = accountDb = appDatabase = databaseHolder;
    }

    @Override
    public void onStop() {
        super.onStop();
        database = dbHelper = dbManager = repository = storage = databaseManager = db = accountDb = appDatabase = databaseHolder;
    }

    /** Ends one of the progress requests begun with beginDelayedFinish. */
    public void decrementPending() {
        releaseProgress();
    }
}
