/*
 * Static helpers for WithdrawRecord rows in the main session from DBHelper. Every call goes
 * through DBHelper.getInstance, so the first call may open the databases. Null entities are
 * ignored, exceptions are swallowed, and the list queries return an empty list on failure.
 */
package com.valvavo.android.answer.model.local;

import android.util.Log;

import com.valrera.android.xsbusi.module.WithdrawRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * DESC:Withdraw Record Dao Manager
 */

public class WithdrawRecordDaoManager {

    public static void delete(WithdrawRecord entity) {
        if (null == entity) {
            return;
        }
        try {
            DBHelper.getInstance().getSession().getWithdrawRecordDao().delete(entity);
        } catch (Exception e) {
        }
    }

    public static void insert(WithdrawRecord entity) {
        if (null == entity) {
            return;
        }
        try {
            // Insert is the only operation that logs, both before writing and on failure.
            Log.e("SONG","插入数据");
            DBHelper.getInstance().getSession().getWithdrawRecordDao().insert(entity);
        } catch (Exception e) {
            Log.e("SONG","插入数据失败"+e.toString());
        }
    }

    public static void update(WithdrawRecord entity) {
        if (null == entity) {
            return;
        }
        try {
            DBHelper.getInstance().getSession().getWithdrawRecordDao().update(entity);
        } catch (Exception e) {
        }
    }


    public static List<WithdrawRecord> queryList() {
        try {
            return DBHelper.getInstance().getSession().getWithdrawRecordDao().queryBuilder().list();
        } catch (Exception e) {
        }
        return new ArrayList<>();
    }


    public static void deleteAllNote() {
        try {
            DBHelper.getInstance().getSession().getWithdrawRecordDao().deleteAll();
        } catch (Exception e) {
        }
    }

    /**
     * param is the raw clause greenDAO appends to its SELECT over this table. Each where string
     * binds one ? placeholder, in order.
     */
    public static List<WithdrawRecord> queryN(String param, String... where) {
        try {
            return DBHelper.getInstance().getSession().getWithdrawRecordDao().queryRaw(param, where);
        } catch (Exception e) {
        }
        return new ArrayList<>();
    }

}
