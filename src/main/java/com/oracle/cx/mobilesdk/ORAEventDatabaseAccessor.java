/*
 * Persists events as JSON text in a single SQLite table and reads, counts and deletes them by
 * creation time. insertEvent serializes an event's params into one row, and loadBatch reads the
 * oldest rows back into an ORAEventBatch keyed by row id. trimEvents deletes the oldest rows. Both
 * reading and deleting order by the creation-time column, so a load with a limit and a delete of
 * the same count work from the same end of the table.
 */
package com.oracle.cx.mobilesdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.oracle.cx.mobilesdk.utils.ORALogger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

class ORAEventDatabaseAccessor extends SQLiteOpenHelper {

    private static final String OUR_DATABASE = "ora.db";
    private static final String EVENTS_TABLE = "events";
    private static final int DATABASE_VERSION = 1;
    private static final String EVENT_ID_FIELD = "EventId";
    private static final String EVENT_BODY_FIELD = "EventBody";
    private static final String CREATED_TIME_FIELD = "createdTime";

    /**
     * The row id autoincrements, the body holds the JSON string, and the creation time defaults to
     * the insert time, which drives the oldest-first ordering.
     */
    private static final String CREATE_TABLE_SQL =
            String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, %s BLOB, %s DATETIME DEFAULT CURRENT_TIMESTAMP);", EVENTS_TABLE, EVENT_ID_FIELD, EVENT_BODY_FIELD, CREATED_TIME_FIELD);
    private final SQLiteDatabase database;
    private final Context context;

    ORAEventDatabaseAccessor(Context context) {
        super(context, OUR_DATABASE, null, DATABASE_VERSION);
        // Opening the writable database here runs onCreate on first use, so the table exists
        // before any other method runs; this call can also throw if the database cannot be opened.
        this.database = getWritableDatabase();
        this.context = context;
    }

    ORAEventBatch loadBatch(long limit) {
        ORAEventBatch batch = new ORAEventBatch(context);
        Cursor cursor = null;
        try {
            // Oldest first by creation time, capped at limit rows.
            cursor = database.query(EVENTS_TABLE, null, null, null, null, null, CREATED_TIME_FIELD, String.valueOf(limit));
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(cursor.getColumnIndex(EVENT_ID_FIELD));
                ORAEventMap eventMap = new ORAEventMap();
                String jsonStr = cursor.getString(cursor.getColumnIndex(EVENT_BODY_FIELD));

                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(jsonStr);
                    Iterator<?> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        // Every value is cast to String; insertEvent writes bodies from
                        // string-to-string maps.
                        String value = (String) jsonObject.get(key);
                        eventMap.put(key, value);
                    }
                }catch (JSONException e){
                    ORALogger.errorWithThrowable("ORAEventDatabaseAccesso", "JSONException: Unable to parse json ", e);
                }
                // A body that fails to parse or has no keys leaves the map empty, and such rows
                // are skipped instead of being added to the batch.
                if (eventMap.getParams().size() != 0) {
                    batch.addEvent(eventId, eventMap);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return batch;
    }

     int getEventCount() {
        return (int) DatabaseUtils.queryNumEntries(database,EVENTS_TABLE);
    }

    void insertEvent(ORAEventMap eventMap) {
        ContentValues contentValues = new ContentValues();

        database.beginTransaction();
        try {
            contentValues.put(EVENT_BODY_FIELD, ORAUtils.mapToJson(eventMap.getParams()).toString());
            long id = database.insert(EVENTS_TABLE, null, contentValues);

            // insert reports failure as -1 rather than throwing. Throwing here skips
            // setTransactionSuccessful, so endTransaction rolls back and the caller sees the
            // exception.
            if (-1 == id) {
                throw new IllegalStateException("Unable to insert parameter into database.");
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    void trimEvents(long count) {
        // The subquery picks the count oldest ids by creation time. A count of 0 deletes nothing,
        // and a count above the row count deletes every row.
        String deleteStaleQuery = String.format("DELETE FROM %s WHERE %s IN (SELECT %s FROM %s ORDER BY %s LIMIT %s);", EVENTS_TABLE, EVENT_ID_FIELD, EVENT_ID_FIELD, EVENTS_TABLE, CREATED_TIME_FIELD, count);
        database.execSQL(deleteStaleQuery);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
