package com.fenlavo.emoba.services;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.models.cache.WSCacheResponse;
import com.fenlavo.emoba.utils.EMDateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Internal database methods. It handles just the caching of WS responses.
 *
 */
public class EMDatabase {
    // PRIVATE VARS ============================================================================== //
    private static final String TAG = "EMDatabase";
    /**
     * Read in the constructor and by setDatabaseName, which reopens the instance under the new name.
     */
    public static String DB_NAME = "em_database_name"; // Should be overwritten whenever app config is loaded;
    /**
     * Read when a DBHelper is constructed; setDatabaseVersion refuses values below 3.
     */
    private static int DATABASE_VERSION = 3;
    /**
     * A static handle shared by all callers. open() and executeStmt reassign it when needed.
     */
    public static SQLiteDatabase m_db;
    private static EMDatabase instance = null;
    private Context context;
    private DBHelper dbHelper;

    // PUBLIC OBJECTS VARS ======================================================================= //
    /*****************
     * Tables Name
     *****************/
    public static final String CACHE_TBL_NAME = "emws_cache";
    public static final String CACHE_COLUMN_ID = "Id";
    public static final String CACHE_COL_URL = "URL";
    public static final String CACHE_COL_RES = "Response";
    public static final String CACHE_COL_PARAMS = "Params";
    public static final String CACHE_COL_FETCH_DT = "FetchDateTime";

    /**
     * Date format compatible with database
     */
    public static final String dbDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * Kept per instance, so CREATE TABLE runs once for each EMDatabase object, not on every get().
     */
    boolean tablesInitialized = false;

    // PUBLIC ENUM VARS ============================================================================ //
    public enum StmtExecType {
        Insert,
        Update,
        Delete
    }

    // PUBLIC GETTERS & SETTERS ================================================================== //
    /**
     * Static getter of the singleton instance of this class
     *
     * @param context         {@link Context}
     * @return singleton instance of {@link EMDatabase}
     */
    public static EMDatabase get(Context context) {
        // Later calls reuse the singleton, replace its context with the one passed, and reopen the
        // database.
        if (instance == null) {
            instance = new EMDatabase(context);
        }
        instance.context = context;
        // Runs on every get(); the helper hands back its cached handle while that handle is still
        // open.
        instance.open();
        return instance;
    }

    /**
     * Cleanup/destroy for singleton instance
     *
     */
    public static void destroy() {
        // The instance is kept, so a later get() reopens the database through the same helper and
        // the same name.
        if (instance != null) {
            instance.context = null;
            instance.close();
        }
    }

    /**
     * Getter of <code>context</code>
     *
     * @return <code>context</code>
     */
    public Context getContext() {
        return context;
    }

    /**
     * Setter of <code>context</code>
     *
     * @param context {@link Context}
     */
    public void setContext(Context context) {
        this.context = context;
    }

    // PUBLIC CONSTRUCTOR ======================================================================== //
    /**
     * Constructor
     *
     * @param context {@link Context}
     */
    public EMDatabase(Context context) {
        this.context = context;
        dbHelper = new DBHelper(context, DB_NAME);
    }

    // PUBLIC METHODS ============================================================================ //
    /**
     * Method to initialize database instance
     *
     * @return {@link EMDatabase}
     * @throws SQLException
     */
    public EMDatabase open() throws SQLException {
        m_db = dbHelper.getWritableDatabase();
        // Tables are created once per instance, after the first writable handle exists.
        if(tablesInitialized == false){
            createTables();
        }
        return this;
    }

    /**
     * Closes databases and dbHelper
     *
     */
    public void close() {
        if (m_db != null) {
            m_db.close();
        }
        if (dbHelper != null) {
            dbHelper.close();
        }
    }

    /**
     * Drops all tables
     *
     */
    public void dropTables() {
        dropTable(CACHE_TBL_NAME);
    }

    /**
     * Drops a table
     *
     * @param tableName  Name of Table
     */
    public void dropTable(String tableName) {
        m_db.execSQL("DROP TABLE IF EXISTS " + tableName);
    }

    /**
     * Initialize all tables
     *
     */
    public void createTables() {
        // IF NOT EXISTS lets this run against an existing file without touching its cached rows or
        // its schema.
        String createCacheTblQuery =
                "CREATE TABLE IF NOT EXISTS " + CACHE_TBL_NAME + "(" +
                        CACHE_COLUMN_ID + " INTEGER PRIMARY KEY NOT NULL," +
                        CACHE_COL_URL + " VARCHAR NOT NULL," +
                        CACHE_COL_RES + " VARCHAR NOT NULL," +
                        CACHE_COL_PARAMS + " VARCHAR NOT NULL," +
                        CACHE_COL_FETCH_DT + " VARCHAR NOT NULL);";
        m_db.execSQL(createCacheTblQuery);

        tablesInitialized = true;
    }

    /**
     * Setter of <code>DB_NAME</code>
     *
     * @param dbName name of the database
     */
    public void setDatabaseName(String dbName) {
        DB_NAME = dbName;
        close();
        dbHelper = new DBHelper(context, DB_NAME);
        tablesInitialized = false;
        open();
    }

    /**
     * Setter of <code>DATABASE_VERSION</code>
     *
     * @param version num of database version
     */
    public void setDatabaseVersion(int version) {
        // The version floor is 3; lower requests are only logged. It applies only to helpers
        // created after this call.
        if (version >= 3) {
            DATABASE_VERSION = version;
        } else {
            Log.d(TAG, "version not supported");
        }
    }

    /**
     * Get a cached response for the requested resource
     *
     * @param url    the service url
     * @param params extra identifying parameters
     * @return the cached data (fields are null when nothing is cached)
     */
    public WSCacheResponse getCachedResponseForUrl(String url, String params) {
        String resJson = null;
        String lastFetchDate = null;
        String query;
        Cursor c;
        query = "SELECT " + CACHE_COL_RES + ", " + CACHE_COL_FETCH_DT +
                " FROM " + CACHE_TBL_NAME + " WHERE " + CACHE_COL_URL + " = ? AND " +
                CACHE_COL_PARAMS + " = ?";
        // url and params are bound values, so both must match exactly; the same url with other
        // params is a miss.
        c = m_db.rawQuery(query, new String[]{url, params});
        if (c.getCount() > 0) {
            c.moveToFirst();
            // If several rows share the url and params, the loop keeps the last row read.
            do {
                resJson = c.getString(c.getColumnIndex(CACHE_COL_RES));
                lastFetchDate = c.getString(c.getColumnIndex(CACHE_COL_FETCH_DT));
            } while (c.moveToNext());
        }
        c.close();
        // The returned object is never null; json stays null when no row matched.
        return new WSCacheResponse(resJson, getDBDateFromString(lastFetchDate));
    }

    /**
     * Cache a response for the requested resource
     *
     * @param url    the service url
     * @param params extra identifying parameters
     * @param responseJson the WS response json as string
     * @return true if the cache was set properly, false otherwise
     */
    public boolean cacheResponseForUrl(String url, String params, String responseJson) {
        String existsQuery = "SELECT COUNT(*) AS Count FROM " + CACHE_TBL_NAME +
                " WHERE " + CACHE_COL_URL + " = ? AND " + CACHE_COL_PARAMS + " = ?";
        String insertQuery = "INSERT INTO " + CACHE_TBL_NAME + " (" +
                CACHE_COL_RES + ", " +
                CACHE_COL_URL + ", " +
                CACHE_COL_PARAMS + ", " +
                CACHE_COL_FETCH_DT + ") VALUES(?,?,?,?)";
        String updateQuery = "UPDATE " + CACHE_TBL_NAME + " SET " +
                CACHE_COL_RES + " = ?, " +
                CACHE_COL_FETCH_DT + " = ? WHERE " +
                CACHE_COL_URL + " = ? AND " +
                CACHE_COL_PARAMS + " = ?";

        boolean saved;

        // A count query decides between UPDATE and INSERT, so this path keeps one row per url and
        // params pair.
        SQLiteStatement statement = m_db.compileStatement(existsQuery);
        // bindString rejects null with IllegalArgumentException, so url and params must be
        // non-null here.
        statement.bindString(1, url);
        statement.bindString(2, params);
        long result = statement.simpleQueryForLong();
        statement.close();

        if (result > 0) {
            // Arguments follow the placeholder order: response and fetch time for SET, then url
            // and params for WHERE.
            int numberOfRowsAffected = execUpdate(updateQuery,
                    new Object[]{
                            responseJson,
                            getDBStringFromDate(new Date()),
                            url,
                            params}).intValue();
            // Zero rows updated, or -1 from a failed statement, reports false.
            saved = (numberOfRowsAffected > 0);
        } else {
            //insert
            long rowId = execInsert(insertQuery, new Object[]{
                    responseJson,
                    url,
                    params,
                    getDBStringFromDate(new Date())});
            // executeStmt returns -1 on failure, so any row id of 0 or more counts as saved.
            saved = (rowId >= 0);
        }

        return saved;
    }

    /**
     * Clear the cache for a given resource
     *
     * @param url the resource url
     */
    public void clearCacheForUrl(String url) {
        String clearCacheQuery = "DELETE FROM " + CACHE_TBL_NAME + " WHERE " +
                CACHE_COL_URL + " = ?";
        // Matches on URL only, so every params variant cached for that url is deleted.
        execDelete(clearCacheQuery, new Object[]{url});
    }

    /**
     * Clear all previously cached WS responses
     */
    public void clearAllCache() {
        String clearCacheQuery = "DELETE FROM " + CACHE_TBL_NAME;
        // An empty array binds nothing, and the unfiltered DELETE removes every row.
        execDelete(clearCacheQuery, new Object[]{});
    }

    // SUPPORTING METHODS ======================================================================== //
    /**
     * Quickly format a date into a string format that can be compatible with the database
     *
     * @param date     a date object
     * @return string  date in DB compatible format
     */
    private String getDBStringFromDate(Date date) {
        return EMDateUtils.formattedStringFromDate(date, dbDateFormat);
    }

    /**
     * Create a date object based on a DB compatible date string
     *
     * @param date      date in DB compatible format
     * @return          a date object
     */
    private Date getDBDateFromString(String date) {
        return EMDateUtils.dateFromString(date, dbDateFormat);
    }

    /**
     * Insert data into {@link #m_db} or external {@link SQLiteDatabase} class
     *
     * @param query {@link String}
     * @param param {@link List} of {@link Object}
     * @param db    external {@link SQLiteDatabase} class
     * @return {@link Long}
     */
    private Long execInsert(String query, List<Object> param, SQLiteDatabase db) {
        // The overloads below differ only in whether they pass an explicit database and a failure
        // callback; all of them go through executeStmt.
        return executeStmt(query, param.toArray(), StmtExecType.Insert, db, null);
    }

    private Long execInsert(String query, Object[] param) {
        return executeStmt(query, param, StmtExecType.Insert, null, null);
    }

    private Long execInsert(String query, Object[] param, Callback onFailure) {
        return executeStmt(query, param, StmtExecType.Insert, null, onFailure);
    }

    private Long execInsert(String query, Object[] param, SQLiteDatabase db) {
        return executeStmt(query, param, StmtExecType.Insert, db, null);
    }

    private Long execInsert(String query, Object[] param, SQLiteDatabase db, Callback onFailure) {
        return executeStmt(query, param, StmtExecType.Insert, db, onFailure);
    }

    /**
     * Update data into {@link #m_db} or external {@link SQLiteDatabase} class
     *
     * @param query {@link String}
     * @param param {@link List} of {@link Object}
     * @param db    external {@link SQLiteDatabase} class
     * @return {@link Long}
     */
    private Long execUpdate(String query, List<Object> param, SQLiteDatabase db) {
        return executeStmt(query, param.toArray(), StmtExecType.Update, db, null);
    }

    private Long execUpdate(String query, Object[] param) {
        return executeStmt(query, param, StmtExecType.Update, null, null);
    }

    private Long execUpdate(String query, Object[] param, SQLiteDatabase db) {
        return executeStmt(query, param, StmtExecType.Update, db, null);
    }

    /**
     * Delete data into {@link #m_db} or external {@link SQLiteDatabase} class
     *
     * @param query {@link String}
     * @param param {@link List} of {@link Object}
     * @param db    external {@link SQLiteDatabase} class
     * @return {@link Long}
     */
    private Long execDelete(String query, List<Object> param, SQLiteDatabase db) {
        return executeStmt(query, param.toArray(), StmtExecType.Delete, db, null);
    }

    private Long execDelete(String query, Object[] param) {
        return executeStmt(query, param, StmtExecType.Delete, null, null);
    }

    private Long execDelete(String query, Object[] param, SQLiteDatabase db) {
        return executeStmt(query, param, StmtExecType.Delete, db, null);
    }

    /**
     * Compiles the SQL statement and binds the parameters to it, so that parameter values
     * cannot alter the statement itself.
     *
     * @param query         {@link String} SQL statement
     * @param param         an {@link Object} of array
     * @param type          {@link StmtExecType}
     * @param db            {@link SQLiteDatabase} class
     * @param onFailure     {@link Callback} invoked when error
     * @return              {@link Long}, -1 on failure
     */
    private Long executeStmt(String query, Object[] param, StmtExecType type, SQLiteDatabase db,
                             Callback onFailure) {

        // -1 is the failure result for every statement type. It is also returned if no switch case
        // runs.
        Long result = -1L;
        SQLiteStatement stmt = null;

        try {
            // Reopens the handle when destroy() or close() has left it closed.
            if (m_db == null || !m_db.isOpen()) {
                m_db = dbHelper.getWritableDatabase();
            }

            // An explicit db takes precedence over the shared m_db.
            SQLiteDatabase targetDb = (db != null) ? db : m_db;
            stmt = targetDb.compileStatement(query);

            // SQLite bind positions are 1-based, so param[0] binds to position 1.
            for (int i = 0, len = param.length; i < len; i++) {
                if (param[i] instanceof byte[]) {     // if it is a BLOB object
                    byte[] blobParam = (byte[]) param[i];
                    stmt.bindBlob((i + 1), blobParam);
                } else if (param[i] instanceof String) {      // if it is a String
                    stmt.bindString((i + 1), (String) param[i]);
                } else {                                    // if it is generic object
                    // A null entry fails both instanceof checks and is stored as the text "null";
                    // the number 42 is stored as "42".
                    stmt.bindString((i + 1), String.valueOf(param[i]));
                }
            }

            switch (type) {
                case Insert:
                    result = stmt.executeInsert();
                    break;
                case Update:
                    // Update and Delete return the number of affected rows; Insert returns the new
                    // row id.
                    result = (long) stmt.executeUpdateDelete();
                    break;
                case Delete:
                    result = (long) stmt.executeUpdateDelete();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The callback receives null, so it signals only that the statement failed, not why.
            if (onFailure != null) {
                onFailure.callback(null);
            }
        } finally {
            // The statement is closed whether execution succeeded or threw.
            if (stmt != null) {
                stmt.close();
            }
        }

        return result;
    }

    // DBHelper ================================================================================== //
    /**
     * It extends SQLiteOpenHelper.
     *
     * @see SQLiteOpenHelper documentation for more details about the override methods.
     *
     */
    public static class DBHelper extends SQLiteOpenHelper {
        // PRIVATE VARS ============================================================================== //
        SQLiteDatabase db;

        // PUBLIC CONSTRUCTOR ======================================================================== //
        /**
         * Constructor
         *
         * @param context         {@link Context}
         * @param databaseName    database name
         */
        public DBHelper(Context context, String databaseName) {
            // DATABASE_VERSION is captured here, when the helper is created.
            super(context, databaseName, null, DATABASE_VERSION);
        }

        // OVERRIDE METHODS ========================================================================== //
        @Override
        public void onCreate(SQLiteDatabase db) {
            // Creates no tables; createTables in EMDatabase owns the schema.
            this.db = db;
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade only re-runs onCreate, so existing tables and rows are kept as they are.
            onCreate(db);
        }

        /**
         * This empty override replaces SQLiteOpenHelper's default, which throws on a downgrade, so
         * a newer file still opens.
         */
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /**
         * Get an array of cursors for requested db-query
         *
         * @param query        {@link String}
         * @return List        {@link ArrayList}
         */
        public ArrayList<Cursor> getData(String query) {
            // Always returns two entries. Index 0 holds the result cursor, or null when the query
            // fails or returns nothing. Index 1 holds a one-row "message" cursor with "Success" or
            // the exception text.
            SQLiteDatabase sqlDB = this.getWritableDatabase();
            String[] columns = new String[]{"message"};
            ArrayList<Cursor> alc = new ArrayList<Cursor>(2);
            MatrixCursor messageCursor = new MatrixCursor(columns);
            // Both slots are preset to null so that set(0) and set(1) are valid indexes.
            alc.add(null);
            alc.add(null);

            try {
                //get cursor for requested query
                Cursor c = sqlDB.rawQuery(query, null);
                messageCursor.addRow(new Object[]{"Success"});
                alc.set(1, messageCursor);
                //check if requested query returned result or not
                if (null != c && c.getCount() > 0) {
                    // The caller owns this cursor and must close it.
                    alc.set(0, c);
                    c.moveToFirst();
                } else {
                    // On an empty result the cursor is closed and index 0 stays null.
                    c.close();
                }

            } catch (SQLException sqlEx) {
                //add cursor for exception raised at run-time
                Log.d("printing exception", sqlEx.getMessage());
                // Concatenating with "" turns a null message into the text "null".
                messageCursor.addRow(new Object[]{"" + sqlEx.getMessage()});
                alc.set(1, messageCursor);
            } catch (Exception ex) {
                //add cursor for exception raised at run-time
                Log.d("printing exception", ex.getMessage());
                messageCursor.addRow(new Object[]{"" + ex.getMessage()});
                alc.set(1, messageCursor);
            }
            return alc;
        }
    }
}
