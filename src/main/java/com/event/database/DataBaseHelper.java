package com.event.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The event database (DataBaseConstant.DB_EVENT_NAME), one per process, holding the Event table
 * of reports waiting for the delayed upload. An upgrade drops the table and makes it again.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static volatile DataBaseHelper mInstance = null;

    public static DataBaseHelper getInstance(Context context) {
        if (mInstance == null) {
            synchronized (DataBaseHelper.class) {
                if (mInstance == null) {
                    // The singleton holds the application context rather than the caller's, so a
                    // passed Activity is not kept alive.
                    mInstance = new DataBaseHelper(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    private DataBaseHelper(Context context) {
        super(context, DataBaseConstant.DB_EVENT_NAME, null, DataBaseConstant.DB_EVENT_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DataBaseConstant.TABLE_CREATE_EVENT);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every upgrade, from any old version, drops the table, so stored reports not yet uploaded
        // are lost.
        db.execSQL(DataBaseConstant.TABLE_DROP_EVENT);
        onCreate(db);
    }
}
