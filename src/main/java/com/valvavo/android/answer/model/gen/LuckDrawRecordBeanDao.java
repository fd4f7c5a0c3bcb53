/*
 * Maps LuckDrawRecordBean objects to and from the LUCK_DRAW_RECORD_BEAN table through greenDAO's
 * AbstractDao, storing the long recordTime field in the _id integer primary key. The two
 * bindValues overloads write all eight fields into 1-based statement parameters, and readKey and
 * the readEntity pair read them from a cursor at a caller-given offset. updateKeyAfterInsert
 * copies the row id that SQLite returns back into recordTime. Column order must match across
 * Properties, the CREATE statement, bind indexes and cursor offsets. The two TEXT columns,
 * rewardInfo and rewardValue, are the only nullable ones, so they alone get null checks on both
 * write and read.
 */
package com.valvavo.android.answer.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvavo.android.answer.model.bean.LuckDrawRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LUCK_DRAW_RECORD_BEAN".
 */
public class LuckDrawRecordBeanDao extends AbstractDao<LuckDrawRecordBean, Long> {

    public static final String TABLENAME = "LUCK_DRAW_RECORD_BEAN";

    /**
     * Properties of entity LuckDrawRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Java field recordTime is the primary key (ordinal 0, pk flag true) but is stored in
         * the column named _id.
         */
        public final static Property RecordTime = new Property(0, long.class, "recordTime", true, "_id");
        public final static Property RecordType = new Property(1, int.class, "recordType", false, "RECORD_TYPE");
        public final static Property RewardId = new Property(2, int.class, "rewardId", false, "REWARD_ID");
        public final static Property RewardInfo = new Property(3, String.class, "rewardInfo", false, "REWARD_INFO");
        public final static Property RewardType = new Property(4, int.class, "rewardType", false, "REWARD_TYPE");
        public final static Property RewardValue = new Property(5, String.class, "rewardValue", false, "REWARD_VALUE");
        public final static Property RewardExpire = new Property(6, int.class, "rewardExpire", false, "REWARD_EXPIRE");
        public final static Property RewardPos = new Property(7, int.class, "rewardPos", false, "REWARD_POS");
    }


    public LuckDrawRecordBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LuckDrawRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it an alias of SQLite's rowid, so the value
        // bound to it becomes the row id.
        db.execSQL("CREATE TABLE " + constraint + "\"LUCK_DRAW_RECORD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: recordTime
                "\"RECORD_TYPE\" INTEGER NOT NULL ," + // 1: recordType
                "\"REWARD_ID\" INTEGER NOT NULL ," + // 2: rewardId
                "\"REWARD_INFO\" TEXT," + // 3: rewardInfo
                "\"REWARD_TYPE\" INTEGER NOT NULL ," + // 4: rewardType
                "\"REWARD_VALUE\" TEXT," + // 5: rewardValue
                "\"REWARD_EXPIRE\" INTEGER NOT NULL ," + // 6: rewardExpire
                "\"REWARD_POS\" INTEGER NOT NULL );"); // 7: rewardPos
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LUCK_DRAW_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LuckDrawRecordBean entity) {
        stmt.clearBindings();
        // recordTime is a primitive long, so it is always bound; an explicit value such as 0 is
        // stored as row id 0, not replaced by a new id.
        stmt.bindLong(1, entity.getRecordTime());
        stmt.bindLong(2, entity.getRecordType());
        stmt.bindLong(3, entity.getRewardId());
 
        String rewardInfo = entity.getRewardInfo();
        // Skipping the bind leaves parameter 4 NULL after clearBindings, which the nullable
        // REWARD_INFO column accepts; parameter 6 is handled the same way.
        if (rewardInfo != null) {
            stmt.bindString(4, rewardInfo);
        }
        stmt.bindLong(5, entity.getRewardType());
 
        String rewardValue = entity.getRewardValue();
        if (rewardValue != null) {
            stmt.bindString(6, rewardValue);
        }
        stmt.bindLong(7, entity.getRewardExpire());
        stmt.bindLong(8, entity.getRewardPos());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LuckDrawRecordBean entity) {
        // Same mapping for the platform SQLiteStatement; keep both overloads identical.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getRecordTime());
        stmt.bindLong(2, entity.getRecordType());
        stmt.bindLong(3, entity.getRewardId());
 
        String rewardInfo = entity.getRewardInfo();
        if (rewardInfo != null) {
            stmt.bindString(4, rewardInfo);
        }
        stmt.bindLong(5, entity.getRewardType());
 
        String rewardValue = entity.getRewardValue();
        if (rewardValue != null) {
            stmt.bindString(6, rewardValue);
        }
        stmt.bindLong(7, entity.getRewardExpire());
        stmt.bindLong(8, entity.getRewardPos());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // There is no isNull check because _id is NOT NULL; the long is boxed into the Long key.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LuckDrawRecordBean readEntity(Cursor cursor, int offset) {
        // Offsets follow the column order; with offset 0, for example, rewardInfo is column 3 and
        // rewardValue is column 5, and only those two are read through isNull guards.
        LuckDrawRecordBean entity = new LuckDrawRecordBean( //
            cursor.getLong(offset + 0), // recordTime
            cursor.getInt(offset + 1), // recordType
            cursor.getInt(offset + 2), // rewardId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // rewardInfo
            cursor.getInt(offset + 4), // rewardType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // rewardValue
            cursor.getInt(offset + 6), // rewardExpire
            cursor.getInt(offset + 7) // rewardPos
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LuckDrawRecordBean entity, int offset) {
        // Refreshes an existing instance in place with the same mapping as the constructor-based
        // readEntity above.
        entity.setRecordTime(cursor.getLong(offset + 0));
        entity.setRecordType(cursor.getInt(offset + 1));
        entity.setRewardId(cursor.getInt(offset + 2));
        entity.setRewardInfo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRewardType(cursor.getInt(offset + 4));
        entity.setRewardValue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRewardExpire(cursor.getInt(offset + 6));
        entity.setRewardPos(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LuckDrawRecordBean entity, long rowId) {
        // Because _id aliases the rowid, rowId equals the stored key; inserting with recordTime
        // 1700 returns rowId 1700, and the setter writes that same value back.
        entity.setRecordTime(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LuckDrawRecordBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getRecordTime();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(LuckDrawRecordBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh loaded instances of this entity in
        // place.
        return true;
    }
    
}
