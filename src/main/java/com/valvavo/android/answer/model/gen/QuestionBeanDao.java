/*
 * Maps QuestionBean objects to rows of the questions table through greenDAO, keyed by the string
 * question_id column. Writes go through either bindValues overload, which copies the seven fields
 * into statement parameters 1 to 7. Reads go through readEntity or readKey, which take the same
 * fields back from cursor columns offset to offset plus 6. The ordinal in each Properties entry,
 * the bind index and the cursor position must stay aligned, because the base class pairs them by
 * position alone. The key is the bean's own question id, so an insert never assigns one.
 */
package com.valvavo.android.answer.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvavo.android.answer.model.bean.QuestionBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "questions".
*/
public class QuestionBeanDao extends AbstractDao<QuestionBean, String> {

    public static final String TABLENAME = "questions";

    /**
     * Properties of entity QuestionBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark question_id as the primary key. Ordinal n maps to bind
         * parameter n+1 and cursor column offset+n, so ErrorAnswer at ordinal 6 is bound as
         * parameter 7.
         */
        public final static Property QuestionId = new Property(0, String.class, "questionId", true, "question_id");
        public final static Property Desc = new Property(1, String.class, "desc", false, "desc");
        public final static Property ContentType = new Property(2, String.class, "contentType", false, "content_type");
        public final static Property PlayUrl = new Property(3, String.class, "playUrl", false, "play_url");
        /**
         * This property's column name is the camel-case answerId, not a snake-case form like its
         * neighbours, so queries that name the column must use that exact spelling.
         */
        public final static Property AnswerId = new Property(4, String.class, "answerId", false, "answerId");
        public final static Property Answer = new Property(5, String.class, "answer", false, "answer");
        public final static Property ErrorAnswer = new Property(6, String.class, "errorAnswer", false, "error_answer");
    }


    public QuestionBeanDao(DaoConfig config) {
        super(config);
    }

    public QuestionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QuestionBean entity) {
        // Clears earlier values first, so a null field below leaves its parameter as SQL NULL
        // rather than a value bound for a previous bean on the same statement.
        stmt.clearBindings();

        // Each String column is bound only when non-null. For example, a bean with only questionId
        // and answer set binds parameters 1 and 6 and leaves 2 to 5 and 7 NULL.
        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(1, questionId);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(2, desc);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(3, contentType);
        }
 
        String playUrl = entity.getPlayUrl();
        if (playUrl != null) {
            stmt.bindString(4, playUrl);
        }
 
        String answerId = entity.getAnswerId();
        if (answerId != null) {
            stmt.bindString(5, answerId);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(6, answer);
        }
 
        String errorAnswer = entity.getErrorAnswer();
        if (errorAnswer != null) {
            stmt.bindString(7, errorAnswer);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QuestionBean entity) {
        // Same mapping as the DatabaseStatement overload, for a raw Android SQLiteStatement. A
        // change to one overload must be made to the other, or the two write paths store different
        // columns.
        stmt.clearBindings();

        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(1, questionId);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(2, desc);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(3, contentType);
        }
 
        String playUrl = entity.getPlayUrl();
        if (playUrl != null) {
            stmt.bindString(4, playUrl);
        }
 
        String answerId = entity.getAnswerId();
        if (answerId != null) {
            stmt.bindString(5, answerId);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(6, answer);
        }
 
        String errorAnswer = entity.getErrorAnswer();
        if (errorAnswer != null) {
            stmt.bindString(7, errorAnswer);
        }
    }

    @Override
    protected final String updateKeyAfterInsert(QuestionBean entity, long rowId) {
        // The row id is ignored because the key is the caller-set question id, which is returned
        // unchanged.
        return entity.getQuestionId();
    }
    
    @Override
    public String getKey(QuestionBean entity) {
        if(entity != null) {
            return entity.getQuestionId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QuestionBean entity) {
        // greenDAO's save() updates when this is true and inserts otherwise, so a bean without a
        // question id is treated as new.
        return entity.getQuestionId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class these beans have setters, which the in-place readEntity below
        // relies on.
        return true;
    }
    
    @Override
    public QuestionBean readEntity(Cursor cursor, int offset) {
        // Builds a new bean from seven consecutive columns starting at offset. A column holding
        // SQL NULL yields a null field instead of a string, so nulls written by bindValues
        // round-trip.
        QuestionBean entity = new QuestionBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // questionId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // desc
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contentType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // playUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // answerId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // answer
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // errorAnswer
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, QuestionBean entity, int offset) {
        // Refills an existing bean from the same columns and overwrites every field, so a column
        // that reads as NULL sets its field to null.
        entity.setQuestionId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDesc(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContentType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPlayUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAnswerId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAnswer(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorAnswer(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, so the base class can look up the key without
        // building a bean. For example, offset 0 reads column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

}
