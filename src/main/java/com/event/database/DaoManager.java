/*
 * Singleton DAO over the Event table that stores event JSON strings, deletes rows by id, and reads
 * batches of at most ten rows. Inserts and deletes borrow BaseDao's counted writable handle and
 * release it exactly once on every path. Reads use the helper's readable handle.
 */
package com.event.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.event.bean.event.EventDatabase;

import java.util.ArrayList;
import java.util.List;

public class DaoManager extends BaseDao<DataBaseHelper> {

    /**
     * volatile supports the double-checked locking in getInstance.
     */
    private volatile static DaoManager mInstance = null;

    private DaoManager(Context context) {
        super(context);
    }

    public static DaoManager getInstance(Context context) {
        if (null == mInstance) {
            synchronized (DaoManager.class) {
                if (null == mInstance) {
                    mInstance = new DaoManager(context);
                }
            }
        }
        return mInstance;
    }

    @Override
    DataBaseHelper initDataBaseHelper(Context context) {
        // Taking the helper from DataBaseHelper's singleton lets every DAO share one helper.
        return DataBaseHelper.getInstance(context);
    }

    public boolean insert(EventDatabase entity) {
        if (null == entity) {
            return false;
        }
        // Null entities and empty JSON are rejected before any database handle is borrowed, so the
        // open counter is untouched.
        if (TextUtils.isEmpty(entity.getEventJson())) {
            return false;
        }
        boolean result = false;
        SQLiteDatabase dataBase = getWritableDatabase();
        if (null == dataBase) {
            // Close is called even on a null handle because getWritableDatabase already
            // incremented the counter.
            closeWritableDatabase(dataBase);
            return false;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(DataBaseConstant.TABLE_COLUMUN_EVENT, entity.getEventJson());
            // insertOrThrow raises SQLException instead of returning -1, and the catch turns that
            // into a false result.
            dataBase.insertOrThrow(DataBaseConstant.TABLE_NAME, null, values);

            result = true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        closeWritableDatabase(dataBase);
        return result;
    }

    public boolean deleteOne(long rowID) {
        boolean result = false;
        SQLiteDatabase dataBase = getWritableDatabase();
        if (null == dataBase) {
            closeWritableDatabase(dataBase);
            return false;
        }
        try {
            // The where clause is built from a long, so the value is always numeric. The number of
            // deleted rows is not checked, so an id that does not exist still returns true.
            dataBase.delete(DataBaseConstant.TABLE_NAME, String.format("%s=%s", DataBaseConstant.TABLE_COLUMUN_ID, rowID), null);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        closeWritableDatabase(dataBase);
        return result;
    }

    public List<EventDatabase> queryTopMore() {
        SQLiteDatabase dataBase = getReadableDatabase();
        List<EventDatabase> dbList = new ArrayList<>();
        try {
            // limit 10 caps a batch at ten rows. If an exception is thrown, the rows read before
            // it are still returned.
            Cursor cursor = dataBase.rawQuery(String.format("select * from Event desc limit 10"), null);
            while (cursor.moveToNext()) {
                EventDatabase entity = new EventDatabase();
                entity.setEventJson(cursor.getString(cursor.getColumnIndex(DataBaseConstant.TABLE_COLUMUN_EVENT)));
                // Each entity keeps its insertId so the caller can later remove it with deleteOne.
                entity.setInsertId(cursor.getLong(cursor.getColumnIndex(DataBaseConstant.TABLE_COLUMUN_ID)));
                dbList.add(entity);
            }
            cursor.close();
            closeReadableDatabase(dataBase);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dbList;
    }
}
