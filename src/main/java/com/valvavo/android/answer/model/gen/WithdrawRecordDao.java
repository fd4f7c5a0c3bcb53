/*
 * Maps WithdrawRecord objects to the WITHDRAW_RECORD table through greenDAO, keyed by a primitive
 * int ID. createTable and dropTable manage the schema. bindValues writes the six fields into
 * parameters 1 to 6, and readEntity and readKey read them back from cursor columns offset to
 * offset plus 5. The id and status are ints in NOT NULL columns and are bound and read without
 * null checks, while amount, date, info and msg are nullable TEXT. Because the key is a primitive,
 * it is the caller's value, and an insert never takes a row id from SQLite.
 */
package com.valvavo.android.answer.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valrera.android.xsbusi.module.WithdrawRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WITHDRAW_RECORD".
*/
public class WithdrawRecordDao extends AbstractDao<WithdrawRecord, Integer> {

    public static final String TABLENAME = "WITHDRAW_RECORD";

    /**
     * Properties of entity WithdrawRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 carries the primary-key flag. Its type is primitive int, so the key always has
         * a value and cannot mark a record as not yet stored by being null.
         */
        public final static Property Id = new Property(0, int.class, "id", true, "ID");
        public final static Property Amount = new Property(1, String.class, "amount", false, "AMOUNT");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        /**
         * Status is the other non-null int; it sits at ordinal 3, parameter 4 and offset 3.
         */
        public final static Property Status = new Property(3, int.class, "status", false, "STATUS");
        public final static Property Info = new Property(4, String.class, "info", false, "INFO");
        public final static Property Msg = new Property(5, String.class, "msg", false, "MSG");
    }


    public WithdrawRecordDao(DaoConfig config) {
        super(config);
    }

    public WithdrawRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is declared NOT NULL and bound on every write, so two records with the same id
        // collide on insert, while the TEXT columns allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WITHDRAW_RECORD\" (" +
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"AMOUNT\" TEXT," + // 1: amount
                "\"DATE\" TEXT," + // 2: date
                "\"STATUS\" INTEGER NOT NULL ," + // 3: status
                "\"INFO\" TEXT," + // 4: info
                "\"MSG\" TEXT);"); // 5: msg
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WITHDRAW_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WithdrawRecord entity) {
        stmt.clearBindings();
        // Bound unconditionally because an int cannot be null, whereas the text fields below are
        // bound only when non-null.
        stmt.bindLong(1, entity.getId());
 
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(2, amount);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
        // Status needs no null check either. For example, a status of 2 binds as 2L at parameter
        // 4.
        stmt.bindLong(4, entity.getStatus());
 
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(5, info);
        }
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(6, msg);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WithdrawRecord entity) {
        // Matches the DatabaseStatement overload for a raw SQLiteStatement, so both must keep the
        // same indexes.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(2, amount);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
        stmt.bindLong(4, entity.getStatus());
 
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(5, info);
        }
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(6, msg);
        }
    }

    @Override
    protected final Integer updateKeyAfterInsert(WithdrawRecord entity, long rowId) {
        // Returns the record's own id and ignores rowId. Because ID is INTEGER PRIMARY KEY, the
        // two are equal after an insert that binds it.
        return entity.getId();
    }
    
    @Override
    public Integer getKey(WithdrawRecord entity) {
        if(entity != null) {
            // Autoboxes the int id, so a non-null entity always yields a non-null key.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WithdrawRecord entity) {
        // Throws on every call because a primitive int key has no null state, so there is no way
        // to tell a stored record from a new one here.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public WithdrawRecord readEntity(Cursor cursor, int offset) {
        // Reads id and status directly, since their columns are NOT NULL, and maps NULL text
        // columns to null fields.
        WithdrawRecord entity = new WithdrawRecord(
            cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // amount
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.getInt(offset + 3), // status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // info
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // msg
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WithdrawRecord entity, int offset) {
        // Overwrites all six fields of the given record, including the key.
        entity.setId(cursor.getInt(offset + 0));
        entity.setAmount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
        entity.setInfo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMsg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // Returns the int at offset boxed as an Integer, with no null check because ID is NOT
        // NULL.
        return cursor.getInt(offset + 0);
    }    

}
