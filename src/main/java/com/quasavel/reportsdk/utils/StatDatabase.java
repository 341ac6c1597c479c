/*
 * Stores report records in SQLite through a nested SQLiteOpenHelper; each record holds content, a
 * url, an insert time and an autoincrement id. Callers insert records, read all rows of a table
 * back as StatRecord objects, then delete them by one id or by a list of ids. Tables are made on
 * demand: insertRecord calls ensureTable, which runs CREATE TABLE IF NOT EXISTS, so any table name
 * gets the same four columns. Most methods catch exceptions, print them and return 0 or a list,
 * but deleteByIds lets them propagate.
 */
package com.quasavel.reportsdk.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Database helper for statistic data.
 */
public class StatDatabase {

    private static final String logTag = StatDatabase.class.getSimpleName();

    /**
     * Passed to SQLiteOpenHelper; raising it runs onUpgrade, which drops the events table and its
     * rows.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Stat database name.
     */
    private static String dbName = "stat.db";

    /**
     * Table name for storing events.
     */
    private static final String EVENTS_TABLE_NAME = "events";

    /**
     * getWritableDatabase on this helper opens the database file, and on first use creates it and
     * runs onCreate.
     */
    private StatDbHelper dbHelper;

    private static class StatDbHelper extends SQLiteOpenHelper {
        private static final String COLUMN_ID = "id";
        private static final String COLUMN_CONTENT = "content";
        private static final String COLUMN_URL = "url";
        private static final String COLUMN_TIMESTAMP = "timestamp";

        private static final String logTag = StatDbHelper.class.getSimpleName();

        public StatDbHelper(Context context) {
            // Reads the static dbName, so the file used is whatever StatDatabase last stored
            // there.
            this(context, dbName);
        }

        private StatDbHelper(Context context, String name) {
            super(context, name, null, DATABASE_VERSION);
        }

        /**
         * IF NOT EXISTS leaves an existing table and its rows untouched, so this can run before
         * every insert; the table name is concatenated into the SQL as given.
         */
        public static void createTable(SQLiteDatabase db, String tableName) {
            LogSwitch.traceSetup();
            StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
            sb.append(tableName).append("(");
            sb.append(COLUMN_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
            sb.append(COLUMN_CONTENT).append(" TEXT, ").append(COLUMN_URL).append(" TEXT, ");
            sb.append(COLUMN_TIMESTAMP).append(" BIGINT");
            sb.append(");");
            db.execSQL(sb.toString());
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTable(db, EVENTS_TABLE_NAME);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            LogSwitch.traceSetup();
            // Only the events table is dropped; tables added through ensureTable keep their rows.
            StringBuilder sb = new StringBuilder("DROP TABLE ");
            sb.append(EVENTS_TABLE_NAME);
            db.execSQL(sb.toString());
            onCreate(db);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Overriding this stops SQLiteOpenHelper's default downgrade behaviour, which throws;
            // the stored data is kept as it is.
            LogSwitch.traceSetup();
        }
    }

    public StatDatabase(Context context) {
        this(context, dbName);
    }

    private StatDatabase(Context context, String name) {
        // dbName must be set before the helper is built, because the helper reads it; the public
        // constructor passes the current value, so the name stays "stat.db".
        dbName = name;
        dbHelper = new StatDbHelper(context);
    }

    /**
     * Returns the number of rows deleted; this is 0 when no row has the id or when the delete
     * throws.
     */
    private int deleteById(long id, String tableName) {
        int result = 0;

        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            result = db.delete(tableName, StatDbHelper.COLUMN_ID + " = ?", new String[] { id + "" });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public final int deleteEvent(long id) {
        return deleteById(id, EVENTS_TABLE_NAME);
    }

    /**
     * The ids are joined into the clause, so [3, 7] gives "id IN (3, 7)"; an empty list returns 0
     * without opening the database, and a null list throws.
     */
    public final int deleteByIds(List<Long> idList, String tableName) {
        if (idList.isEmpty()) {
            return 0;
        }
        String strFormat = "id IN (%s)";

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String ids = TextUtils.join(", ", idList);
        String whereClause = String.format(strFormat, ids);
        int result = db.delete(tableName, whereClause, null);
        return result;
    }

    public final long insertEvent(String content, String url) {
        return insertRecord(content, url, EVENTS_TABLE_NAME);
    }

    /**
     * Returns the row id from insert, which is -1 when SQLite rejects the row and 0 when an
     * exception is caught; the timestamp is the insert time in milliseconds.
     */
    public final long insertRecord(String content, String url, String tableName) {
        long rowId = 0;
        try {
            ensureTable(tableName);
            ContentValues values = new ContentValues();
            values.put(StatDbHelper.COLUMN_CONTENT, content);
            values.put(StatDbHelper.COLUMN_URL, url);
            values.put(StatDbHelper.COLUMN_TIMESTAMP, System.currentTimeMillis());

            SQLiteDatabase db = dbHelper.getWritableDatabase();

            rowId = db.insert(tableName, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowId;
    }

    public final List<StatRecord> queryEvents() {
        List<StatRecord> recordList = new ArrayList<StatRecord>();

        // The list built on the line above is replaced by the result of queryRecords.
        recordList = queryRecords(EVENTS_TABLE_NAME);

        return recordList;
    }

    public final void ensureTable(String tableName) {
        if (dbHelper != null) {
            StatDbHelper.createTable(dbHelper.getWritableDatabase(), tableName);
        }
    }

    /**
     * Reads every row of the table with no ordering clause. If an exception is thrown partway, the
     * rows read so far are returned. The cursor is closed in finally, while the database stays
     * open under the helper.
     */
    public final List<StatRecord> queryRecords(String tableName) {
        List<StatRecord> recordList = new ArrayList<StatRecord>();
        SQLiteDatabase db = null;
        Cursor c = null;

        try {
            db = dbHelper.getWritableDatabase();

            StringBuilder sb = new StringBuilder();
            sb.append("SELECT * FROM ").append(tableName);

            c = db.rawQuery(sb.toString(), null);
            if (c != null) {
                while (c.moveToNext()) {
                    StatRecord record = new StatRecord();
                    int index = c.getColumnIndex(StatDbHelper.COLUMN_ID);
                    record.id = c.getInt(index);
                    record.content = c.getString(c.getColumnIndex(StatDbHelper.COLUMN_CONTENT));
                    record.url = c.getString(c.getColumnIndex(StatDbHelper.COLUMN_URL));
                    record.timestamp = c.getLong(c.getColumnIndex(StatDbHelper.COLUMN_TIMESTAMP));
                    recordList.add(record);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return recordList;
    }

    /**
     * record for statistic data.
     */
    public static final class StatRecord {
        public long id = 0;
        public String content;
        public String url;
        public long timestamp = 0;

    }
}
