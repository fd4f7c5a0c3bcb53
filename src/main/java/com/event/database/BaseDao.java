/*
 * Base for DAOs over one SQLiteOpenHelper, which the subclass supplies through initDataBaseHelper
 * during construction. The writable handle is fetched from the helper only when the open counter
 * is zero and is then reused. Each getWritableDatabase call must be paired with
 * closeWritableDatabase, which only decrements the counter and never closes the database. Readable
 * handles come straight from the helper, and closeReadableDatabase does nothing.
 */
package com.event.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

abstract class BaseDao<T extends SQLiteOpenHelper> {

    /**
     * Counts outstanding writable borrowers and is changed only inside the synchronized methods.
     */
    private volatile int mOpenCounts;
    private final T mDataBaseHelper;
    private SQLiteDatabase mWritableDatabase;

    BaseDao(Context context) {
        // initDataBaseHelper runs before the subclass constructor body, so implementations must
        // not rely on subclass fields.
        mDataBaseHelper = initDataBaseHelper(context);
    }

    synchronized SQLiteDatabase getWritableDatabase() {
        // A failure to open is swallowed and leaves the previous handle in place, null on the
        // first call. The counter still increments, so callers must null-check the result and
        // still call close.
        if (mOpenCounts == 0) {
            // 如果计数器为零，表示首次操作，需要初始化db
            try {
                mWritableDatabase = mDataBaseHelper.getWritableDatabase();
            } catch (Throwable t) {
            }
        }
        mOpenCounts++;
        return mWritableDatabase;
    }

    synchronized void closeWritableDatabase(SQLiteDatabase db) {
        // The counter is decremented but the database stays open. When the counter next reaches
        // zero, the following get fetches the handle from the helper again.
        mOpenCounts--;
    }

    SQLiteDatabase getReadableDatabase() {
        return mDataBaseHelper.getReadableDatabase();
    }

    void closeReadableDatabase(SQLiteDatabase db) {
    }

    abstract T initDataBaseHelper(Context context);
}
