/*
 * Stores StatisticalRecordBean flag sets in the STATISTICAL_RECORD_BEAN table through greenDAO,
 * one row per recordSubjectPos, which is the table's _id INTEGER PRIMARY KEY. Eleven boolean flags
 * are written as 1 or 0 into NOT NULL INTEGER columns and turned back into booleans on read by
 * testing for non-zero. The key may be left null on insert: SQLite then assigns the row id, and
 * updateKeyAfterInsert copies it into the bean, so the bean has its key once the insert returns.
 * Bind indexes, Properties ordinals and cursor offsets are aligned position by position.
 */
package com.valvavo.android.answer.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvavo.android.answer.model.bean.StatisticalRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STATISTICAL_RECORD_BEAN".
*/
public class StatisticalRecordBeanDao extends AbstractDao<StatisticalRecordBean, Long> {

    public static final String TABLENAME = "STATISTICAL_RECORD_BEAN";

    /**
     * Properties of entity StatisticalRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Long key maps to the _id column, which SQLite treats as an alias of rowid because it
         * is declared INTEGER PRIMARY KEY.
         */
        public final static Property RecordSubjectPos = new Property(0, Long.class, "recordSubjectPos", true, "_id");
        /**
         * Each flag from here on is a primitive boolean held as INTEGER. Ordinal n is bound at
         * parameter n+1, so IsClick at ordinal 6 binds to parameter 7.
         */
        public final static Property IsShow = new Property(1, boolean.class, "isShow", false, "IS_SHOW");
        public final static Property IsTrue = new Property(2, boolean.class, "isTrue", false, "IS_TRUE");
        public final static Property IsDoubleVideo = new Property(3, boolean.class, "isDoubleVideo", false, "IS_DOUBLE_VIDEO");
        public final static Property IsFalse = new Property(4, boolean.class, "isFalse", false, "IS_FALSE");
        public final static Property IsSeeVideo = new Property(5, boolean.class, "isSeeVideo", false, "IS_SEE_VIDEO");
        public final static Property IsClick = new Property(6, boolean.class, "isClick", false, "IS_CLICK");
        public final static Property IsDialogShow = new Property(7, boolean.class, "isDialogShow", false, "IS_DIALOG_SHOW");
        public final static Property IsLuckStart = new Property(8, boolean.class, "isLuckStart", false, "IS_LUCK_START");
        public final static Property IsResultShow = new Property(9, boolean.class, "isResultShow", false, "IS_RESULT_SHOW");
        public final static Property IsWithdrawClick = new Property(10, boolean.class, "isWithdrawClick", false, "IS_WITHDRAW_CLICK");
        public final static Property IsWitdrawSuccess = new Property(11, boolean.class, "isWitdrawSuccess", false, "IS_WITDRAW_SUCCESS");
    }


    public StatisticalRecordBeanDao(DaoConfig config) {
        super(config);
    }

    public StatisticalRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Empty when ifNotExists is false, so the plain CREATE TABLE fails if the table is already
        // there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id has no NOT NULL, so an insert can leave it NULL and receive a new row id. Every flag
        // column is NOT NULL, and bindValues satisfies this by binding 1 or 0 for each flag.
        db.execSQL("CREATE TABLE " + constraint + "\"STATISTICAL_RECORD_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: recordSubjectPos
                "\"IS_SHOW\" INTEGER NOT NULL ," + // 1: isShow
                "\"IS_TRUE\" INTEGER NOT NULL ," + // 2: isTrue
                "\"IS_DOUBLE_VIDEO\" INTEGER NOT NULL ," + // 3: isDoubleVideo
                "\"IS_FALSE\" INTEGER NOT NULL ," + // 4: isFalse
                "\"IS_SEE_VIDEO\" INTEGER NOT NULL ," + // 5: isSeeVideo
                "\"IS_CLICK\" INTEGER NOT NULL ," + // 6: isClick
                "\"IS_DIALOG_SHOW\" INTEGER NOT NULL ," + // 7: isDialogShow
                "\"IS_LUCK_START\" INTEGER NOT NULL ," + // 8: isLuckStart
                "\"IS_RESULT_SHOW\" INTEGER NOT NULL ," + // 9: isResultShow
                "\"IS_WITHDRAW_CLICK\" INTEGER NOT NULL ," + // 10: isWithdrawClick
                "\"IS_WITDRAW_SUCCESS\" INTEGER NOT NULL );"); // 11: isWitdrawSuccess
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Builds DROP TABLE with or without IF EXISTS, quoting the table name the same way
        // createTable does.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STATISTICAL_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StatisticalRecordBean entity) {
        // Clearing first matters for the key: a bean with a null recordSubjectPos must leave
        // parameter 1 NULL so SQLite picks the id, rather than reusing an id bound earlier.
        stmt.clearBindings();
 
        // A non-null key is unboxed and bound, so the insert uses that id, and a plain insert with
        // an id already in the table violates the primary key.
        Long recordSubjectPos = entity.getRecordSubjectPos();
        if (recordSubjectPos != null) {
            stmt.bindLong(1, recordSubjectPos);
        }
        // Flags map true to 1 and false to 0. For example, isShow true and isTrue false bind 1 to
        // parameter 2 and 0 to parameter 3.
        stmt.bindLong(2, entity.getIsShow() ? 1L: 0L);
        stmt.bindLong(3, entity.getIsTrue() ? 1L: 0L);
        stmt.bindLong(4, entity.getIsDoubleVideo() ? 1L: 0L);
        stmt.bindLong(5, entity.getIsFalse() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsSeeVideo() ? 1L: 0L);
        stmt.bindLong(7, entity.getIsClick() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsDialogShow() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsLuckStart() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsResultShow() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsWithdrawClick() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsWitdrawSuccess() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StatisticalRecordBean entity) {
        // Same layout as the DatabaseStatement overload, for a raw SQLiteStatement, so both
        // overloads must change together.
        stmt.clearBindings();
 
        Long recordSubjectPos = entity.getRecordSubjectPos();
        if (recordSubjectPos != null) {
            stmt.bindLong(1, recordSubjectPos);
        }
        stmt.bindLong(2, entity.getIsShow() ? 1L: 0L);
        stmt.bindLong(3, entity.getIsTrue() ? 1L: 0L);
        stmt.bindLong(4, entity.getIsDoubleVideo() ? 1L: 0L);
        stmt.bindLong(5, entity.getIsFalse() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsSeeVideo() ? 1L: 0L);
        stmt.bindLong(7, entity.getIsClick() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsDialogShow() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsLuckStart() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsResultShow() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsWithdrawClick() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsWitdrawSuccess() ? 1L: 0L);
    }

    @Override
    protected final Long updateKeyAfterInsert(StatisticalRecordBean entity, long rowId) {
        // Writes the SQLite row id back into the bean. For example, inserting a bean with a null
        // key into a table whose largest _id is 4 typically yields 5, which the bean then holds
        // and this method returns as its key.
        entity.setRecordSubjectPos(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StatisticalRecordBean entity) {
        if(entity != null) {
            return entity.getRecordSubjectPos();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StatisticalRecordBean entity) {
        // A bean with no id yet counts as new, so greenDAO's save() inserts it and it gains an id
        // through updateKeyAfterInsert.
        return entity.getRecordSubjectPos() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public StatisticalRecordBean readEntity(Cursor cursor, int offset) {
        // Only the key column is null-checked. The flags use getShort != 0, so any non-zero stored
        // value reads as true: a stored 1 gives true and a 0 gives false.
        StatisticalRecordBean entity = new StatisticalRecordBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // recordSubjectPos
            cursor.getShort(offset + 1) != 0, // isShow
            cursor.getShort(offset + 2) != 0, // isTrue
            cursor.getShort(offset + 3) != 0, // isDoubleVideo
            cursor.getShort(offset + 4) != 0, // isFalse
            cursor.getShort(offset + 5) != 0, // isSeeVideo
            cursor.getShort(offset + 6) != 0, // isClick
            cursor.getShort(offset + 7) != 0, // isDialogShow
            cursor.getShort(offset + 8) != 0, // isLuckStart
            cursor.getShort(offset + 9) != 0, // isResultShow
            cursor.getShort(offset + 10) != 0, // isWithdrawClick
            cursor.getShort(offset + 11) != 0 // isWitdrawSuccess
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StatisticalRecordBean entity, int offset) {
        // Overwrites the key and all eleven flags of the given bean from the row at offset.
        entity.setRecordSubjectPos(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsShow(cursor.getShort(offset + 1) != 0);
        entity.setIsTrue(cursor.getShort(offset + 2) != 0);
        entity.setIsDoubleVideo(cursor.getShort(offset + 3) != 0);
        entity.setIsFalse(cursor.getShort(offset + 4) != 0);
        entity.setIsSeeVideo(cursor.getShort(offset + 5) != 0);
        entity.setIsClick(cursor.getShort(offset + 6) != 0);
        entity.setIsDialogShow(cursor.getShort(offset + 7) != 0);
        entity.setIsLuckStart(cursor.getShort(offset + 8) != 0);
        entity.setIsResultShow(cursor.getShort(offset + 9) != 0);
        entity.setIsWithdrawClick(cursor.getShort(offset + 10) != 0);
        entity.setIsWitdrawSuccess(cursor.getShort(offset + 11) != 0);
    }
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column at offset is NULL, and otherwise the id boxed as a
        // Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

}
