/*
 * ORMLite helper for the SQLite database "mtilisci.db", which holds four tables mapped by the mci,
 * Account, Benef and Hint classes. It creates all four on first install, adds missing ones on
 * upgrade, and hands out one lazily created DAO per class, cached in public fields. Rows of the
 * mci table are looked up by an id built from two concatenated strings. Many other method names
 * just forward to that lookup or to the mci DAO.
 */
package ir.lorvilor.www.meb_bank.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import ir.lorvilor.www.meb_bank.R;

import java.sql.SQLException;
import java.util.List;

public class mciHelper extends OrmLiteSqliteOpenHelper{
    public Dao<mci, String> mciDao;
    public Dao<Account, String> accountDao;
    public Dao<Benef, String> benefDao;
    public Dao<Hint, String> hintDao;

    public mciHelper(final Context context) {
        // Schema version 5; raising it makes SQLite call onUpgrade with the new number. The
        // ormlite_config raw resource lets ORMLite load table configuration without scanning
        // annotations at runtime.
        super(context, "mtilisci.db", null, 5, R.raw.ormlite_config);
    }

    public List<mci> findMciById(String cardNumber, final String hashedPass)
    {
        // This stays null when the query throws, so the caller gets null both on failure and when
        // no row matches.
        List<mci> account = null;


        try {
            // The key is the two arguments concatenated, e.g. "1234" and "ab" give "1234ab"; a
            // null second argument would add the text "null".
            account = getMciDao().queryForEq("id", cardNumber+hashedPass);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // An empty result is turned into null, so callers only ever see null or a list with at
        // least one row.
        if(account != null && account.size() == 0)
            return null;
        else
            return account;
    }

    // Other names under which callers look up the rows of one id (see findMciById).
    public List<mci> find(String id, String suffix) { return findMciById(id, suffix); }
    public List<mci> findBy(String id, String suffix) { return findMciById(id, suffix); }
    public List<mci> findByKey(String id, String suffix) { return findMciById(id, suffix); }
    public List<mci> findAll(String id, String suffix) { return findMciById(id, suffix); }
    public List<mci> findMci(String id, String suffix) { return findMciById(id, suffix); }
    public List<mci> findAccounts(String id, String suffix) { return findMciById(id, suffix); }
    public List<mci> findAccountInfo(String id, String suffix) { return findMciById(id, suffix); }
    public List<mci> getAccounts(String id, String suffix) { return findMciById(id, suffix); }
    public List<mci> getInfos(String id, String suffix) { return findMciById(id, suffix); }
    public List<mci> getValues(String id, String suffix) { return findMciById(id, suffix); }
    public List<mci> getValue(String id, String suffix) { return findMciById(id, suffix); }
    public List<mci> getRecords(String id, String suffix) { return findMciById(id, suffix); }
    public List<mci> getStoredCode(String id, String suffix) { return findMciById(id, suffix); }
    public List<mci> query(String id, String suffix) { return findMciById(id, suffix); }
    public List<mci> queryByKey(String id, String suffix) { return findMciById(id, suffix); }
    public List<mci> queryAccounts(String id, String suffix) { return findMciById(id, suffix); }

    // Other names of getMciDao.
    public Dao<mci, String> getDao() { return getMciDao(); }
    public Dao<mci, String> getAccountInfoDao() { return getMciDao(); }
    public Dao<mci, String> getMetaDao() { return getMciDao(); }

     // Returns the accountDao
     // @return accountDao
     
    /** The screens keep their account secrets in the mci table. */
    public Dao<mci, String> getAccountDao() { return getMciDao(); }

    /**
     * DAO for the Account table itself, unlike getAccountDao, which returns the mci DAO.
     */
    public Dao<Account, String> getAccountTableDao() {
        try {
            if (accountDao == null)
                accountDao = getDao(Account.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return accountDao;
    }

  
    public Dao<Benef, String> getBenefDao() {
        try {
            if (benefDao == null)
                benefDao = getDao(Benef.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return benefDao;
    }
    
     // Returns the mciDao
     // @return mciDao
   
    public Dao<mci, String> getMciDao() {
        // The DAO is created on the first call and cached. On failure the trace is printed, null
        // is returned and the field stays null, so the next call tries again. getAccountTableDao,
        // getBenefDao and getHintDao follow the same pattern.
        try{
            if(mciDao == null)
                mciDao = getDao(mci.class);
        }
        catch (Exception e){
            e.printStackTrace();
            return null;
        }

        return mciDao;
    }


     // Returns the hintDao
     // @return hintDao
     
    public Dao<Hint, String> getHintDao() {
        try {
            if (hintDao == null)
                hintDao = getDao(Hint.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return hintDao;
    }



    /**
     * Create database in the first run time
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // All four creations share one try, so if one fails, the later tables are not created and
        // only the log entry remains.
        try {
            TableUtils.createTable(connectionSource, mci.class);
            TableUtils.createTable(connectionSource, Account.class);
            TableUtils.createTable(connectionSource, Benef.class);
            TableUtils.createTable(connectionSource, Hint.class);
        } catch (SQLException e) {
            Log.e(mciHelper.class.getName(), "Could not create a database", e);
        }
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {

        // Branches test only newVersion, so an upgrade from any older version to 5 runs just the
        // last block. Example: going from 2 to 5 creates Account, Benef and Hint if absent.
        // Columns of existing tables are not altered, and the mci table is not touched.
        if(newVersion == 3){
            try {
                TableUtils.createTableIfNotExists(connectionSource, Account.class);
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
        }

        if(newVersion == 4){
            try {
                TableUtils.createTableIfNotExists(connectionSource, Account.class);
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
            try {
                TableUtils.createTableIfNotExists(connectionSource, Benef.class);
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
        }

        if(newVersion == 5){
            try {
                TableUtils.createTableIfNotExists(connectionSource, Account.class);
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
            try {
                TableUtils.createTableIfNotExists(connectionSource, Benef.class);
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
            // Each table has its own try, so a failure on one does not stop the others;
            // createTableIfNotExists leaves an existing table as it is.
            try {
                TableUtils.createTableIfNotExists(connectionSource, Hint.class);
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
        }

    }
}
