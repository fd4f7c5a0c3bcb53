/*
 * Owns the app's two greenDAO databases: the main record database, opened through this class as
 * its own OpenHelper, and a separate question database opened through a DevOpenHelper. getInstance
 * builds the single instance lazily. Its constructor opens the main database, creates the master
 * and shared session on it, and then creates the question session right away, so
 * getQuestionSession is filled once the helper exists. onUpgrade migrates the four listed record
 * tables when the main schema version rises.
 */
package com.valvavo.android.answer.model.local;

import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.valvavo.android.answer.AppApplication;
import com.valvavo.android.answer.model.gen.DailyTaskRecordBeanDao;
import com.valvavo.android.answer.model.gen.DaoMaster;
import com.valvavo.android.answer.model.gen.DaoSession;
import com.valvavo.android.answer.model.gen.LuckDrawRecordBeanDao;
import com.valvavo.android.answer.model.gen.QuizRecordBeanDao;
import com.valvavo.android.answer.model.gen.StatisticalRecordBeanDao;

import org.greenrobot.greendao.database.Database;

/**
 * Desc: 数据库升级帮助类
 */
public class DBHelper extends DaoMaster.OpenHelper {
    private DaoMaster mDaoMaster;
    /**
     * Master for the question database; getSchoolDaoMaster sets it once and reuses it after that.
     */
    private DaoMaster mDaoQuestion;
    private DaoSession mSession;
    private DaoSession mQuestionSession;

    private SQLiteDatabase mDb;


    private static final String DB_NAME = "QuizGameDB";
    public static final String DATABASE_QUESTION_NAME = "QuestionDB.db";

    private static volatile DBHelper sInstance;

    private DBHelper() {
        super(AppApplication.getContext(), DB_NAME, null);

        // Opening the writable database here runs creation or onUpgrade on the main database
        // before any master is built on it.
        mDb       = getWritableDatabase();
        mDaoMaster = new DaoMaster(mDb);
        mSession = mDaoMaster.newSession();

        // Called only to fill mQuestionSession; the returned session is dropped.
        getDaoSession(DATABASE_QUESTION_NAME);

    }

    /**
     * Double-checked locking: the volatile field lets other threads see a fully built helper
     * without taking the lock.
     */
    public static DBHelper getInstance() {
        if (sInstance == null) {
            synchronized (DBHelper.class) {
                if (sInstance == null) {
                    sInstance = new DBHelper();
                }
            }
        }
        return sInstance;
    }

    public DaoSession getSession() {
        return mSession;
    }

    public DaoSession getQuestionSession() {
        return mQuestionSession;
    }

    public SQLiteDatabase getDatabase() {
        return mDb;
    }

    /**
     * Each call returns a fresh session with its own entity cache, unlike getSession, which
     * returns the one shared session.
     */
    public DaoSession getNewSession() {
        return mDaoMaster.newSession();
    }

    /**
     * The session is created only once. Later calls ignore the dbName argument and return the first
     * session.
     */
    public DaoSession getDaoSession(String dbName) {
        if (mQuestionSession == null) {
            mQuestionSession = getSchoolDaoMaster(dbName).newSession();
        }
        return mQuestionSession;
    }

    private DaoMaster getSchoolDaoMaster(String dbName) {
        // A null name returns null without opening anything; otherwise the first name given is
        // opened and cached.
        if (null == dbName) {
            return null;
        }
        if (null == mDaoQuestion) {
            mDaoQuestion = obtainMaster(dbName);
        }
        return mDaoQuestion;
    }

    private static DaoMaster obtainMaster(String dbName) {
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version changes,
        // so the question database does not keep its rows across an upgrade.
        return new DaoMaster(new DaoMaster.DevOpenHelper(AppApplication.getContext(), dbName, null).getWritableDatabase());
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {


        // MigrationHelper keeps the rows of these four tables while the listener drops and
        // recreates every table in the schema.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, DailyTaskRecordBeanDao.class, LuckDrawRecordBeanDao.class, QuizRecordBeanDao.class, StatisticalRecordBeanDao.class);
    }

}
