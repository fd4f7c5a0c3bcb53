/*
 * Holds the database handle and the per-DAO configuration map for the schema, and produces
 * DaoSession instances that share them. createAllTables and dropAllTables call each DAO's static
 * table method in turn. OpenHelper calls createAllTables without IF NOT EXISTS when the database
 * file is first created. DevOpenHelper handles any version change by dropping every table and
 * re-running onCreate, which loses stored rows. The usual path is open helper, then getWritableDb,
 * then a new DaoMaster, then newSession, as newDevSession does.
 */
package com.valvavo.android.answer.model.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 20210707): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * This value is passed to both the open helper and AbstractDaoMaster; changing it makes
     * SQLiteOpenHelper call onUpgrade on existing databases.
     */
    public static final int SCHEMA_VERSION = 20210707;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DailyTaskRecordBeanDao.createTable(db, ifNotExists);
        LuckDrawRecordBeanDao.createTable(db, ifNotExists);
        QuizRecordBeanDao.createTable(db, ifNotExists);
        StatisticalRecordBeanDao.createTable(db, ifNotExists);
        WithdrawRecordDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DailyTaskRecordBeanDao.dropTable(db, ifExists);
        LuckDrawRecordBeanDao.dropTable(db, ifExists);
        QuizRecordBeanDao.dropTable(db, ifExists);
        StatisticalRecordBeanDao.dropTable(db, ifExists);
        WithdrawRecordDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, running onCreate or onUpgrade before it
        // returns.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform SQLiteDatabase so the rest of the code works against greenDAO's
        // Database interface.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds a DaoConfig and stores it in daoConfigMap under the DAO class.
        // DaoSession looks configs up there, and a class missing from this list makes its get
        // return null and the clone call throw.
        registerDaoClass(DailyTaskRecordBeanDao.class);
        registerDaoClass(LuckDrawRecordBeanDao.class);
        registerDaoClass(QuestionBeanDao.class);
        registerDaoClass(QuizRecordBeanDao.class);
        registerDaoClass(StatisticalRecordBeanDao.class);
        registerDaoClass(WithdrawRecordDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // With a Session identity scope, entities loaded twice by key within one session resolve
        // to the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the scope, for example IdentityScopeType.None to skip the
        // per-session entity cache.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates all tables in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false gives plain CREATE TABLE, which relies on onCreate running only for a
            // new, empty database.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drop-then-create discards all stored data; IF EXISTS keeps the drop from failing for
            // a table that was never created.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
