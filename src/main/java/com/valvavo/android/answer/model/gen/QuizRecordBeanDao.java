/*
 * Persists QuizRecordBean progress records in the QUIZ_RECORD_BEAN table through greenDAO, keyed
 * by the text SAVE_TIME column. createTable and dropTable manage the schema. bindValues writes one
 * bean into parameters 1 to 5, and readEntity and readKey read it back from cursor columns offset
 * to offset plus 4. The four counters are primitive ints stored in NOT NULL INTEGER columns, so
 * they are written and read without null checks, while the key is a nullable string.
 */
package com.valvavo.android.answer.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvavo.android.answer.model.bean.QuizRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "QUIZ_RECORD_BEAN".
*/
public class QuizRecordBeanDao extends AbstractDao<QuizRecordBean, String> {

    public static final String TABLENAME = "QUIZ_RECORD_BEAN";

    /**
     * Properties of entity QuizRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The String key has ordinal 0. The four int properties that follow map to parameters 2 to
         * 5 and cursor offsets 1 to 4.
         */
        public final static Property SaveTime = new Property(0, String.class, "saveTime", true, "SAVE_TIME");
        public final static Property AnswerProgress = new Property(1, int.class, "answerProgress", false, "ANSWER_PROGRESS");
        public final static Property TotalTrueAnswer = new Property(2, int.class, "totalTrueAnswer", false, "TOTAL_TRUE_ANSWER");
        public final static Property NextRewardPos = new Property(3, int.class, "nextRewardPos", false, "NEXT_REWARD_POS");
        public final static Property CurrentRewardProgress = new Property(4, int.class, "currentRewardProgress", false, "CURRENT_REWARD_PROGRESS");
    }


    public QuizRecordBeanDao(DaoConfig config) {
        super(config);
    }

    public QuizRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals. SAVE_TIME is NOT NULL, so
        // inserting a bean whose saveTime is null fails the constraint, because bindValues then
        // leaves parameter 1 NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"QUIZ_RECORD_BEAN\" (" +
                "\"SAVE_TIME\" TEXT PRIMARY KEY NOT NULL ," + // 0: saveTime
                "\"ANSWER_PROGRESS\" INTEGER NOT NULL ," + // 1: answerProgress
                "\"TOTAL_TRUE_ANSWER\" INTEGER NOT NULL ," + // 2: totalTrueAnswer
                "\"NEXT_REWARD_POS\" INTEGER NOT NULL ," + // 3: nextRewardPos
                "\"CURRENT_REWARD_PROGRESS\" INTEGER NOT NULL );"); // 4: currentRewardProgress
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error. With true it
        // does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUIZ_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QuizRecordBean entity) {
        stmt.clearBindings();

        // Only the key can be null; when it is, parameter 1 stays NULL after clearBindings.
        String saveTime = entity.getSaveTime();
        if (saveTime != null) {
            stmt.bindString(1, saveTime);
        }
        // The ints widen to long for binding. For example, an answerProgress of 12 is stored as
        // INTEGER 12.
        stmt.bindLong(2, entity.getAnswerProgress());
        stmt.bindLong(3, entity.getTotalTrueAnswer());
        stmt.bindLong(4, entity.getNextRewardPos());
        stmt.bindLong(5, entity.getCurrentRewardProgress());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QuizRecordBean entity) {
        // Mirrors the DatabaseStatement overload above for a raw SQLiteStatement, and both
        // overloads must bind identical indexes.
        stmt.clearBindings();

        String saveTime = entity.getSaveTime();
        if (saveTime != null) {
            stmt.bindString(1, saveTime);
        }
        stmt.bindLong(2, entity.getAnswerProgress());
        stmt.bindLong(3, entity.getTotalTrueAnswer());
        stmt.bindLong(4, entity.getNextRewardPos());
        stmt.bindLong(5, entity.getCurrentRewardProgress());
    }

    @Override
    protected final String updateKeyAfterInsert(QuizRecordBean entity, long rowId) {
        // The row id is discarded because the key is the caller-supplied saveTime.
        return entity.getSaveTime();
    }
    
    @Override
    public String getKey(QuizRecordBean entity) {
        if(entity != null) {
            return entity.getSaveTime();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QuizRecordBean entity) {
        // A null saveTime makes greenDAO's save() insert rather than update.
        return entity.getSaveTime() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public QuizRecordBean readEntity(Cursor cursor, int offset) {
        // Reads the key with a null check but reads the counters directly, since their columns are
        // declared NOT NULL.
        QuizRecordBean entity = new QuizRecordBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // saveTime
            cursor.getInt(offset + 1), // answerProgress
            cursor.getInt(offset + 2), // totalTrueAnswer
            cursor.getInt(offset + 3), // nextRewardPos
            cursor.getInt(offset + 4) // currentRewardProgress
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, QuizRecordBean entity, int offset) {
        // Overwrites all five fields of an existing bean from the row at offset.
        entity.setSaveTime(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAnswerProgress(cursor.getInt(offset + 1));
        entity.setTotalTrueAnswer(cursor.getInt(offset + 2));
        entity.setNextRewardPos(cursor.getInt(offset + 3));
        entity.setCurrentRewardProgress(cursor.getInt(offset + 4));
    }
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key column is the first of the entity's columns, at offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

}
