/*
 * Maps DailyTaskRecordBean objects to and from the DAILY_TASK_RECORD_BEAN table through greenDAO's
 * AbstractDao, keyed by the text recordTime column. The static createTable and dropTable methods
 * build the table SQL. The bindValues pair writes an entity's four fields into positional
 * statement parameters 1 to 4, and readKey and the readEntity pair read them back from a cursor
 * starting at a caller-supplied column offset. Column order in Properties, the CREATE statement,
 * the bind indexes and the cursor offsets must stay aligned, so adding or reordering a column
 * means changing all four places together.
 */
package com.valvavo.android.answer.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvavo.android.answer.model.bean.DailyTaskRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DAILY_TASK_RECORD_BEAN".
 */
public class DailyTaskRecordBeanDao extends AbstractDao<DailyTaskRecordBean, String> {

    public static final String TABLENAME = "DAILY_TASK_RECORD_BEAN";

    /**
     * Properties of entity DailyTaskRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark recordTime as the primary key; QueryBuilder conditions
         * use these constants to refer to the column names.
         */
        public final static Property RecordTime = new Property(0, String.class, "recordTime", true, "RECORD_TIME");
        public final static Property Reweard100State = new Property(1, int.class, "reweard100State", false, "REWEARD100_STATE");
        public final static Property Reweard200State = new Property(2, int.class, "reweard200State", false, "REWEARD200_STATE");
        public final static Property TodayAnswerNum = new Property(3, int.class, "todayAnswerNum", false, "TODAY_ANSWER_NUM");
    }


    public DailyTaskRecordBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DailyTaskRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // on an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DAILY_TASK_RECORD_BEAN\" (" + //
                "\"RECORD_TIME\" TEXT PRIMARY KEY NOT NULL ," + // 0: recordTime
                "\"REWEARD100_STATE\" INTEGER NOT NULL ," + // 1: reweard100State
                "\"REWEARD200_STATE\" INTEGER NOT NULL ," + // 2: reweard200State
                "\"TODAY_ANSWER_NUM\" INTEGER NOT NULL );"); // 3: todayAnswerNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAILY_TASK_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DailyTaskRecordBean entity) {
        // The statement is reused, so bindings are cleared first; when recordTime is null,
        // parameter 1 is left unbound and SQLite sees NULL instead of the previous entity's key.
        stmt.clearBindings();
 
        String recordTime = entity.getRecordTime();
        if (recordTime != null) {
            stmt.bindString(1, recordTime);
        }
        // Bind indexes are 1-based and follow column order: 2, 3 and 4 hold the three int fields,
        // widened to long.
        stmt.bindLong(2, entity.getReweard100State());
        stmt.bindLong(3, entity.getReweard200State());
        stmt.bindLong(4, entity.getTodayAnswerNum());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DailyTaskRecordBean entity) {
        // Same mapping as the DatabaseStatement overload, for the platform SQLiteStatement; the
        // two overloads must stay identical.
        stmt.clearBindings();
 
        String recordTime = entity.getRecordTime();
        if (recordTime != null) {
            stmt.bindString(1, recordTime);
        }
        stmt.bindLong(2, entity.getReweard100State());
        stmt.bindLong(3, entity.getReweard200State());
        stmt.bindLong(4, entity.getTodayAnswerNum());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the row's first column, hence offset + 0; with offset 5 in a joined query,
        // for example, it reads column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DailyTaskRecordBean readEntity(Cursor cursor, int offset) {
        // Columns offset+1 to offset+3 follow the table order; they are NOT NULL, so getInt needs
        // no isNull guard.
        DailyTaskRecordBean entity = new DailyTaskRecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // recordTime
            cursor.getInt(offset + 1), // reweard100State
            cursor.getInt(offset + 2), // reweard200State
            cursor.getInt(offset + 3) // todayAnswerNum
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DailyTaskRecordBean entity, int offset) {
        // Refreshes an existing instance in place, using the same column mapping as the
        // constructor-based readEntity above.
        entity.setRecordTime(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setReweard100State(cursor.getInt(offset + 1));
        entity.setReweard200State(cursor.getInt(offset + 2));
        entity.setTodayAnswerNum(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(DailyTaskRecordBean entity, long rowId) {
        // The key is the caller-supplied recordTime string, so the SQLite rowId is ignored and the
        // entity is left unchanged.
        return entity.getRecordTime();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DailyTaskRecordBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getRecordTime();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DailyTaskRecordBean entity) {
        // A null recordTime counts as "no key yet".
        return entity.getRecordTime() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh loaded instances of this entity in
        // place.
        return true;
    }
    
}
