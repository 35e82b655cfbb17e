/*
 * Keeps a local SQLite store behind one shared COCDatabase with three tables: last-fetch times
 * keyed by day and FetchType, response strings keyed by URL, and name/value properties. get()
 * builds the singleton on first use and calls open() on every call. open() puts the writable
 * handle into the static m_db and runs createTables, so get() must come before any query method.
 * Writes look for an existing row and then UPDATE or INSERT, reporting success from the
 * affected-row count or row id. Dates are stored as text in dateFormat.
 */
package weltaro.caughtoncamera.comms;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import weltaro.caughtoncamera.models.CachedResponse;
import weltaro.caughtoncamera.models.DeviceModel;

import com.fenlavo.emoba.utils.EMDateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class COCDatabase {
    public enum FetchType {
        Devices(1), Library(2);

        /**
         * Stored in the FetchType column; it is bound as text (Library gives "2"), and SQLite's
         * INTEGER column affinity turns that text into the number both on insert and in WHERE
         * comparisons.
         */
        public int rawValue;

        FetchType(int rawValue) {
            this.rawValue = rawValue;
        }
    }

    public static final String DATABASE_NAME = "coc_db";
    public static final int DATABASE_VERSION = 3;

    private static final String TABLE_NAME_CACHE = "coc_cache";
    private static final String TABLE_NAME_MC_PROPERTY = "MCProperty";

    private static final String COLUMN_PROPERTY_NAME= "PropertyName";
    private static final String COLUMN_PROPERTY_VALUE= "PropertyValue";

    // table names
    private static final String TBL_DATA_FETCHED = "DataFetched";

    private static final String COLUMN_CACHE_ID = "id";
    private static final String COLUMN_CACHE_URL = "URL";
    private static final String COLUMN_CACHE_RES = "Response";
    private static final String COLUMN_CACHE_UPDATE_DATE = "LastFetched";

    /**
     * Process-wide singleton created by get() and reset to null by clearDB, so the next get()
     * builds a fresh helper.
     */
    private static COCDatabase instance;
    private Context context;

    public static class DBHelper extends SQLiteOpenHelper {
        /**
         * Only assigned in onCreate; queries here use the handle from getWritableDatabase instead.
         */
        SQLiteDatabase db;

        DBHelper(Context context, String databaseName){
            super(context, databaseName, null, DATABASE_VERSION);
        }

        /**
         * Creates no tables: the schema is made by createTables each time open() runs with
         * tablesInitialized false.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            this.db = db;
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only the cache table is dropped; DataFetched and MCProperty keep their rows, and the
            // cache table comes back from createTables on the next open() while tablesInitialized
            // is false.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_CACHE);

            onCreate(db);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_CACHE);
        }

        /**
         * Runs any raw SQL and returns two cursors. Slot 0 holds the result only when it has at
         * least one row, already moved to its first row, and is otherwise null. Slot 1 is a
         * one-column "mesage" cursor holding "Success" or the exception message.
         */
        public ArrayList<Cursor> getData(String Query){
            //get writable database
            SQLiteDatabase sqlDB = this.getWritableDatabase();
            String[] columns = new String[] { "mesage" };
            //an array list of cursor to save two cursors one has results from the query
            //other cursor stores error message if any errors are triggered
            ArrayList<Cursor> alc = new ArrayList<Cursor>(2);
            MatrixCursor messageCursor= new MatrixCursor(columns);
            // Both slots start as null so that set(0, …) and set(1, …) below have indexes to
            // replace.
            alc.add(null);
            alc.add(null);


            try{
                //execute the query results will be save in Cursor c
                Cursor c = sqlDB.rawQuery( Query, null);


                //add value to messageCursor
                messageCursor.addRow(new Object[] { "Success" });

                alc.set(1,messageCursor);
                if (null != c && c.getCount() > 0) {


                    alc.set(0,c);
                    c.moveToFirst();

                    return alc ;
                }
                return alc;
            } catch(SQLException sqlEx){
                Log.d("printing exception", sqlEx.getMessage());
                //if any exceptions are triggered save the error message to cursor an return the arraylist
                messageCursor.addRow(new Object[] { ""+sqlEx.getMessage() });
                alc.set(1,messageCursor);
                return alc;
            } catch(Exception ex){

                Log.d("printing exception", ex.getMessage());

                //if any exceptions are triggered save the error message to cursor an return the arraylist
                messageCursor.addRow(new Object[] { ""+ex.getMessage() });
                alc.set(1,messageCursor);
                return alc;
            }


        }
    }


    private static final String TAG = COCDatabase.class.getSimpleName();
    private DBHelper dbHelper;

    /**
     * Static handle shared by all instances; open() replaces it, close() closes it, and every
     * query method reads it without a null check.
     */
    private static SQLiteDatabase m_db;



    /**
     * Gates createTables so the CREATE statements run once per initialization; clearDB and
     * clearCachedData set it back to false.
     */
    private boolean tablesInitialized = false;

    private boolean isFetchingUnsyncedSleepData = false;

    /**
     * Not used.
     */
    private double maxSleepGapMinutes = 30;
    private float maxSleepGapSeconds = 3600.0F;
    private int secondsInDay = 86400;

    private Integer deletedValue = 1;

    /**
     * Second precision with no zone; both TargetDate keys and LastFetched stamps use it, so a key
     * written here only matches a key produced with the same pattern.
     */
    private String dateFormat = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * Only builds the helper; no database file is opened until open() runs through get().
     */
    public COCDatabase(Context context) {
        this.context = context;
        dbHelper = new DBHelper(context, DATABASE_NAME);
    }

    /**
     * getWritableDatabase may run the helper's onCreate, onUpgrade or onDowngrade first, so
     * createTables runs after any version change has dropped the cache table.
     */
    private COCDatabase open() throws SQLException{
        m_db = dbHelper.getWritableDatabase();

        createTables(m_db);

        return this;
    }

    /**
     * Closes the shared handle and the helper; the singleton stays set, so a later get() reopens
     * through the same helper.
     */
    public void close() {
        if(m_db != null) {
            m_db.close();
        }
        if(dbHelper != null) {
            dbHelper.close();
        }
    }

    /**
     * Deleting the file and clearing instance means the next get() makes a new helper and, with
     * tablesInitialized false, recreates all three tables.
     */
    public void clearDB(String databaseName) {
        context.deleteDatabase(databaseName);

        tablesInitialized = false;
        instance = null;
    }

    /**
     * Deletes no rows; it only makes the next open() run the CREATE TABLE IF NOT EXISTS statements
     * again.
     */
    public void clearCachedData() {
        tablesInitialized = false;
    }

    /**
     * Each call runs open(), so even a cached instance takes the writable database again and may
     * re-run createTables.
     */
    public static COCDatabase get(Context context){
        if(instance == null) {
            instance = new COCDatabase(context);
        }

        instance.open();
        return instance;
    }

    //region Database logging

    private void logDatabaseActivity(boolean addToLog, String logString, boolean override) {
        // Every overload ends here, and the addToLog and override flags do not change the output:
        // all of them write logString through Timber.d.
        Timber.d(logString);
    }

    private void logDatabaseActivity(String logString) {
        logDatabaseActivity(true, logString, false);
    }

    private void printDatabaseActivity(String logString) {
        logDatabaseActivity(false, logString, false);
    }

    private void printDatabaseActivity(String logString, boolean override) {
        logDatabaseActivity(false, logString, override);
    }

    //endregion

    private void createTables(SQLiteDatabase m_db) {
        createTables(m_db, false);
    }

    /**
     * IF NOT EXISTS keeps existing rows, so force only repeats statements that leave current
     * tables unchanged.
     */
    private void createTables(SQLiteDatabase m_db, boolean force) {
        if (!tablesInitialized || force) {
            // Data Fetched
            m_db.execSQL("CREATE TABLE IF NOT EXISTS " + TBL_DATA_FETCHED + " ("
                    + "Id" + " INTEGER PRIMARY KEY NOT NULL,"
                    + "FetchType" + " INTEGER NOT NULL,"
                    + "TargetDate" + " TEXT NOT NULL,"
                    + COLUMN_CACHE_UPDATE_DATE + " TEXT);");

            // COC Cache
            m_db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME_CACHE + "("
                    + COLUMN_CACHE_ID + " INTEGER PRIMARY KEY NOT NULL,"
                    + COLUMN_CACHE_URL + " VARCHAR NOT NULL,"
                    + COLUMN_CACHE_RES + " VARCHAR NOT NULL,"
                    + COLUMN_CACHE_UPDATE_DATE + " TEXT);");

            m_db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME_MC_PROPERTY + "("
                    + "id" + " INTEGER PRIMARY KEY NOT NULL,"
                    + COLUMN_PROPERTY_NAME + " TEXT NOT NULL,"
                    + COLUMN_PROPERTY_VALUE + " TEXT);");

            // Set only after all three statements succeed; if one throws, the next open() tries
            // them all again.
            tablesInitialized = true;
        }
    }

    private void dropTable(String tableName) {
        m_db.execSQL("DROP TABLE IF EXISTS " + tableName);
    }


    //region DEVICES
    public List<DeviceModel> getDevices() {
        return null;
    }
    //endregion

    //region Record last update date
    public boolean updateLastFetched(Date date, FetchType type) {
        // Prepare a query for the last updated string for the given day
        String updateQuery = "UPDATE " + TBL_DATA_FETCHED + " SET LastFetched = ?" + " WHERE TargetDate = ?" + " AND FetchType = ?";
        String insertQuery = "INSERT INTO " + TBL_DATA_FETCHED + " (LastFetched, TargetDate, FetchType)" + " VALUES (?,?,?)";

        String updateDate = getDBUpdateDateString();
        String targetDateString = getDBDateStringFromDate(EMDateUtils.getDateNoTime(date));

        printDatabaseActivity("updateLastFetched: targetDateString " + targetDateString + " updateDate: " + updateDate + " type: " + type);

        boolean success = false;

        // The existence check goes through getLastFetched, which selects on the same TargetDate
        // and FetchType pair used by the UPDATE.
        if (getLastFetched(date, type) != null) {
            Timber.d("updateLastFetched: UPDATE date: " + date + ", type: " + type);

            SQLiteStatement updateStmt = m_db.compileStatement(updateQuery);
            updateStmt.bindString(1, updateDate);
            updateStmt.bindString(2, targetDateString);
            updateStmt.bindString(3, String.valueOf(type.rawValue));

            // Execute query
            int numberOfRowsAffected = updateStmt.executeUpdateDelete();
            updateStmt.close();
            success = numberOfRowsAffected > 0;
        } else {
            Timber.d("updateLastFetched: INSERT date: " + date + ", type: " + type);

            SQLiteStatement insertStmt = m_db.compileStatement(insertQuery);
            insertStmt.bindString(1, updateDate);
            insertStmt.bindString(2, targetDateString);
            insertStmt.bindString(3, String.valueOf(type.rawValue));

            long rowId = insertStmt.executeInsert();
            insertStmt.close();
            // executeInsert returns -1 on failure, so any row id of zero or more counts as
            // success.
            success = rowId >= 0;
        }

        return success;
    }

    /**
     * Returns the LastFetched time stored for the key built from date and type, or null when no
     * row matches. When several rows match, the loop overwrites lastFetchedDate each time, so the
     * last row read wins.
     */
    public Date getLastFetched(Date date, FetchType type){
        String selectQuery = "SELECT " + COLUMN_CACHE_UPDATE_DATE + " FROM " + TBL_DATA_FETCHED + " WHERE TargetDate = ?" + " AND FetchType = ?";

        String targetDateString = getDBDateStringFromDate(EMDateUtils.getDateNoTime(date));

        Date lastFetchedDate = null;

        Cursor cursor = m_db.rawQuery(selectQuery, new String[] {targetDateString, String.valueOf(type.rawValue)});

        if(cursor.getCount() > 0){
            cursor.moveToFirst();

            do {
                String lastFetchedString = cursor.getString(cursor.getColumnIndex(COLUMN_CACHE_UPDATE_DATE));
                lastFetchedDate = getDateFromDBDateString(lastFetchedString);
                printDatabaseActivity("getLastFetched: lastFetchedDate: " + lastFetchedDate + " targetDateString: " + targetDateString);
            }
            while (cursor.moveToNext());
        }

        cursor.close();

        Timber.d("getLastFetched: lastFetchedDate: " + lastFetchedDate + " targetDateString: " + targetDateString + " type: " + type);

        return lastFetchedDate;
    }
    //endregion

    //region Cache Data
    public CachedResponse getCachedResponseForUrl(String URL) {
        CachedResponse cachedResponse = null;
        String query = "SELECT " + COLUMN_CACHE_RES + ", " + COLUMN_CACHE_UPDATE_DATE + " FROM " + TABLE_NAME_CACHE + " WHERE " + COLUMN_CACHE_URL + " = ?";

        Cursor cursor = m_db.rawQuery(query, new String[]{URL});
        try {
            // The result is not used; moveToFirst below decides whether a row exists.
            cursor.getCount();
            if (cursor.moveToFirst()) {
                String resJson = cursor.getString(cursor.getColumnIndex(COLUMN_CACHE_RES));
                String lastUpdated = cursor.getString(cursor.getColumnIndex(COLUMN_CACHE_UPDATE_DATE));

                cachedResponse = new CachedResponse(resJson, URL, lastUpdated);

                logDatabaseActivity("DB value: " + resJson + ", lastUpdated: " + lastUpdated);
            }
        }
        catch (SQLiteDoneException exception) {
            exception.printStackTrace();
            logDatabaseActivity("exception: " + exception);
        }
        finally {
            cursor.close();
        }

        return cachedResponse;
    }

    /**
     * Upsert keyed on the exact URL string. An existing row gets the new response and the current
     * time as its update date; otherwise a new row is inserted. Returns true when a row was
     * written.
     */
    public boolean cacheResponseForUrl(String URL, String responseJson) {
        Timber.d("cacheResponseForUrl: " + responseJson + " URL: " + URL);

        String existsQuery = "SELECT COUNT(*) AS Count FROM " + TABLE_NAME_CACHE + " WHERE " + COLUMN_CACHE_URL + " = ?";
        String insertQuery = "INSERT INTO " + TABLE_NAME_CACHE + " (" + COLUMN_CACHE_RES + ", " + COLUMN_CACHE_URL + ", " + COLUMN_CACHE_UPDATE_DATE + ") VALUES(?,?,?)";
        String updateQuery = "UPDATE " + TABLE_NAME_CACHE + " SET " + COLUMN_CACHE_RES + " = ?, " + COLUMN_CACHE_UPDATE_DATE + " = ?" + " WHERE " + COLUMN_CACHE_URL + " = ?";

        String updateDate = getDBUpdateDateString();

        SQLiteStatement statement = m_db.compileStatement(existsQuery);
        statement.bindString(1, URL);
        // COUNT(*) always yields one row, so simpleQueryForLong returns 0 rather than throwing
        // when the URL is absent.
        long result = statement.simpleQueryForLong();
        statement.close();

        boolean success = false;

        if (result > 0) {
            SQLiteStatement updateStmt = m_db.compileStatement(updateQuery);
            updateStmt.bindString(1, responseJson);
            updateStmt.bindString(2, updateDate);
            updateStmt.bindString(3, URL);

            // Execute query
            int numberOfRowsAffected = updateStmt.executeUpdateDelete();
            updateStmt.close();
            success = numberOfRowsAffected > 0;
        } else {
            SQLiteStatement insertStmt = m_db.compileStatement(insertQuery);
            // Bind indexes follow the INSERT column list (Response, URL, LastFetched), not the
            // order of these lines: index 2 is URL and index 1 is the response.
            insertStmt.bindString(2, URL);
            insertStmt.bindString(1, responseJson);
            insertStmt.bindString(3, updateDate);

            long rowId = insertStmt.executeInsert();
            insertStmt.close();
            success = rowId >= 0;
        }

        return success;
    }
    //endregion

    //region Properties
    public boolean savePropertyWithValue(String property, String value) {
        printDatabaseActivity("Save Property with value: " + property + ":" + value);

        String existsQuery = "SELECT COUNT(*) AS Count FROM " + TABLE_NAME_MC_PROPERTY + " WHERE " + COLUMN_PROPERTY_NAME + " = ?";
        String updateQuery = "UPDATE " + TABLE_NAME_MC_PROPERTY + " SET " + COLUMN_PROPERTY_VALUE + " = ?" + " WHERE " + COLUMN_PROPERTY_NAME + " = ?";
        // Value comes before name in the column list, so bind 1 is value and bind 2 is property.
        String insertQuery = "INSERT INTO " + TABLE_NAME_MC_PROPERTY + " (" + COLUMN_PROPERTY_VALUE + ", " + COLUMN_PROPERTY_NAME + ") VALUES(?,?)";

        SQLiteStatement statement = m_db.compileStatement(existsQuery);
        statement.bindString(1, property);
        long count = statement.simpleQueryForLong();
        statement.close();

        boolean success = false;

        if (count > 0) {
            SQLiteStatement updateStmt = m_db.compileStatement(updateQuery);
            updateStmt.bindString(1, value);
            updateStmt.bindString(2, property);

            // Execute query
            int numberOfRowsAffected = updateStmt.executeUpdateDelete();
            updateStmt.close();
            success = numberOfRowsAffected > 0;
        } else {
            SQLiteStatement insertStmt = m_db.compileStatement(insertQuery);
            insertStmt.bindString(1, value);
            insertStmt.bindString(2, property);

            long rowId = insertStmt.executeInsert();
            insertStmt.close();

            success = rowId >= 0;
        }

        return success;
    }

    /**
     * Returns the empty string when no row matches. When several rows match, only the first one is
     * read.
     */
    public String getPropertyValue(String property) {
        printDatabaseActivity("Get Property value for: " + property);
        String result = "";

        String selectQuery = "SELECT " + COLUMN_PROPERTY_VALUE + " FROM " + TABLE_NAME_MC_PROPERTY + " WHERE " + COLUMN_PROPERTY_NAME + " = ?";

        Cursor cursorWithWhere = m_db.rawQuery(selectQuery, new String[] {property});

        try {
            if (cursorWithWhere.moveToFirst()) {
                result = cursorWithWhere.getString(cursorWithWhere.getColumnIndex(COLUMN_PROPERTY_VALUE));
                printDatabaseActivity("DB property value: " + result);
            }
        }
        catch (SQLiteDoneException exception) {
            exception.printStackTrace();
            printDatabaseActivity("exception: " + exception);
        }
        finally {
            cursorWithWhere.close();
        }

        printDatabaseActivity("Property value: " + result);
        return result;
    }

    /**
     * True only when at least one row was deleted; a missing property gives false.
     */
    public boolean removeProperty(String property) {
        printDatabaseActivity("Remove Property: " + property);

        String deleteQuery = "DELETE FROM " + TABLE_NAME_MC_PROPERTY + " WHERE " + COLUMN_PROPERTY_NAME + " = ?";

        SQLiteStatement deleteStmt = m_db.compileStatement(deleteQuery);
        deleteStmt.bindString(1, property);

        // Execute query
        int numberOfRowsAffected = deleteStmt.executeUpdateDelete();
        deleteStmt.close();
        return numberOfRowsAffected > 0;
    }

    /**
     * Drop and recreate empties only MCProperty. The coc_cache and DataFetched tables keep their
     * rows. The new schema matches the one in createTables.
     */
    public void clearCache() {
        m_db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_MC_PROPERTY); // remove table
        // and re create
        m_db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME_MC_PROPERTY + " (" + "id" + " INTEGER PRIMARY KEY NOT NULL,"
                + COLUMN_PROPERTY_NAME + " TEXT NOT NULL," + COLUMN_PROPERTY_VALUE + " TEXT" + ");");
    }
    //endregion

    //region General methods and helpers
    public int convertCursorCount(Cursor cursor) {

        int ret = 0;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    if (cursor.getColumnIndex("count") != -1) {
                        ret = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
                    }
                    else if (cursor.getColumnIndex("cnt") != -1){
                        ret = cursor.getInt(cursor.getColumnIndexOrThrow("cnt"));
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return ret;
    }

    private String getDBUpdateDateString() {
        return EMDateUtils.formattedStringFromDate(new Date(), dateFormat);
    }

    private String getDBDateStringFromDate(Date date) {
        return EMDateUtils.formattedStringFromDate(date, dateFormat);
    }

    private Date getDateFromDBDateString(String dbDateString) {
        return EMDateUtils.dateFromString(dbDateString, dateFormat);
    }

    // Quarter-hour index of a minute value:
    //    0-14 => 0
    //    15-29 => 1
    //    30-44 => 2
    //    45-59 => 3
    private int getQuarterFromInt(int min) {
        // Values above 59 still give 3 and negative values give 0. For example, 37 fails the first
        // two tests and passes min < 45, giving 2.
        return min < 15 ? 0 : (min < 30 ? 1 : (min < 45 ? 2 : 3)) ;
    }

    private Long getUpdateDateIndex(Date date) {
        return EMDateUtils.getIndexFromEpoch(EMDateUtils.getDateNoSeconds(date));
    }

    private Long getCurrUpdateDateIndex() {
        return getUpdateDateIndex(new Date());
    }

    /**
     * Selects how executeStmt runs a statement: Insert returns the new row id, while Update and
     * Delete return the affected-row count.
     */
    public enum StmtExecType {
        Insert,
        Update,
        Delete
    }

    private Long execInsert(String query, List<Object> params, SQLiteDatabase extDb) {
        return executeStmt(query, params.toArray(), StmtExecType.Insert, extDb);
    }

    private Long execInsert(String query, Object[] params) {
        return executeStmt(query, params, StmtExecType.Insert, null);
    }

    private Long execInsert(String query, Object[] params, SQLiteDatabase extDb) {
        return executeStmt(query, params, StmtExecType.Insert, extDb);
    }

    private Long execUpdate(String query, List<Object> params, SQLiteDatabase extDb) {
        return executeStmt(query, params.toArray(), StmtExecType.Update, extDb);
    }

    private Long execUpdate(String query, Object[] params) {
        return executeStmt(query, params, StmtExecType.Update, null);
    }

    private Long execUpdate(String query, Object[] params, SQLiteDatabase extDb) {
        return executeStmt(query, params, StmtExecType.Update, extDb);
    }

    private Long execDelete(String query, List<Object> params, SQLiteDatabase extDb) {
        return executeStmt(query, params.toArray(), StmtExecType.Delete, extDb);
    }

    private Long execDelete(String query, Object[] params) {
        return executeStmt(query, params, StmtExecType.Delete, null);
    }

    private Long execDelete(String query, Object[] params, SQLiteDatabase extDb) {
        return executeStmt(query, params, StmtExecType.Delete, extDb);
    }

    /**
     * Runs on extDb when one is given, else on the shared m_db. Parameters bind in order from
     * index 1: byte[] as a blob, String as-is, and anything else through String.valueOf. So {42,
     * "abc"} binds "42" then "abc", and a null parameter binds the text "null".
     */
    private Long executeStmt(String query, Object[] params, StmtExecType type, SQLiteDatabase extDb) {
        SQLiteDatabase db;
        if (extDb != null) {
            db = extDb;
        } else {
            db = m_db;
        }
        SQLiteStatement stmt = db.compileStatement(query);
        Long retVal = null;
        int len = params.length;
        for (int i = 0; i < len; i++) {
            Object param = params[i];
            if (param instanceof byte[]) {
                byte[] bytes = (byte[]) param;
                stmt.bindBlob(i + 1, bytes);
            } else if (param instanceof String) {
                stmt.bindString(i + 1, (String)param);
            } else {
                stmt.bindString(i + 1, String.valueOf(param));
            }
        }

        try {
            switch (type) {
                case Insert:
                    retVal = stmt.executeInsert();
                    break;
                case Update:
                case Delete:
                    retVal = Long.valueOf(stmt.executeUpdateDelete());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached after both success and a caught failure, so the compiled statement is always
        // released.
        stmt.close();

        return retVal;
    }
    //endregion
}
