/*
 * Gives typed reads and writes over the two sessions held by DBHelper. Question reads use the
 * question session; quiz settings, daily task, lucky draw and per-subject statistics records use
 * the main session. getInstance builds the manager lazily as a singleton, and the constructor
 * copies both sessions once, which also forces DBHelper to open its databases. Several save
 * methods keep one row per key by deleting before inserting, and several catch database exceptions
 * without passing them on, so callers get no signal that a write failed.
 */
package com.valvavo.android.answer.model.local;

import android.database.sqlite.SQLiteException;

import com.valvavo.android.answer.model.bean.DailyTaskRecordBean;
import com.valvavo.android.answer.model.bean.LuckDrawRecordBean;
import com.valvavo.android.answer.model.bean.QuestionBean;
import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.bean.StatisticalRecordBean;
import com.valvavo.android.answer.model.gen.DailyTaskRecordBeanDao;
import com.valvavo.android.answer.model.gen.DaoSession;
import com.valvavo.android.answer.model.gen.LuckDrawRecordBeanDao;
import com.valvavo.android.answer.model.gen.QuizRecordBeanDao;
import com.valvavo.android.answer.model.gen.StatisticalRecordBeanDao;
import com.valvavo.android.answer.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据操作管理类
 */

public class DBManager {
    private DaoSession mSession;
    private DaoSession mQuestionSession;
    private static volatile DBManager sInstance;


    private DBManager() {
        mSession = DBHelper.getInstance().getSession();
        mQuestionSession = DBHelper.getInstance().getQuestionSession();
    }

    public static DBManager getInstance() {
        if (sInstance == null) {
            synchronized (DBManager.class) {
                if (sInstance == null) {
                    sInstance = new DBManager();
                }
            }
        }
        return sInstance;
    }

    public List<QuestionBean> getQuestionList(){
        List<QuestionBean> list;
        try {
            // The raw cast sorts question_id as a number, so "10" comes after "9" rather than
            // between "1" and "2". Any exception produces an empty list.
            list=  mQuestionSession.getQuestionBeanDao().queryBuilder().orderRaw("cast(question_id as decimal)").list();
        } catch (Exception e) {
            list=new ArrayList<>();

        }
        return list;
    }

    // 题目配置答题记录
    public void saveQuizRecord(QuizRecordBean record) {
        QuizRecordBeanDao quizRecordBeanDao = mSession.getQuizRecordBeanDao();
        try {
            //只保留最新一条的配置信息
            quizRecordBeanDao.deleteAll();
            mSession.getQuizRecordBeanDao().insertOrReplace(record);
        } catch (SQLiteException e) {
        }
    }

    public QuizRecordBean getQuizRecord() {
        // Returns null when the table is empty.
        List<QuizRecordBean> list = mSession.getQuizRecordBeanDao().queryBuilder().orderDesc(QuizRecordBeanDao.Properties.SaveTime).limit(1).list();
        if (list != null && list.size() != 0) {
            return list.get(0);
        } else return null;
    }

    // 每日任务 保存当日的答题信息
    public synchronized DailyTaskRecordBean getDailyTaskRecord(String recordTime) {
        List<DailyTaskRecordBean> list = mSession.getDailyTaskRecordBeanDao()
                .queryBuilder().where(DailyTaskRecordBeanDao.Properties.RecordTime.eq(recordTime)).limit(1).list();
        if (list != null && list.size() != 0) {
            return list.get(0);
        } else return null;
    }

    public void saveDailyTaskRecord(DailyTaskRecordBean taskRecord) {
        try {
            // The same delete-all-then-insert pattern is used here. Only the latest record
            // survives, so asking getDailyTaskRecord for an earlier recordTime returns null.
            mSession.getDailyTaskRecordBeanDao().deleteAll();
            mSession.getDailyTaskRecordBeanDao().insertOrReplace(taskRecord);
        } catch (SQLiteException e) {
        }
    }

    //随机抽奖
    public void saveLuckDrwaRecord(LuckDrawRecordBean record) {
        // A record is refused when any row already has the same RewardPos. For example, if a draw
        // is pending at position 3, saving another one for position 3 is only logged, so this
        // method adds at most one row per position.
        List<LuckDrawRecordBean> list = mSession.getLuckDrawRecordBeanDao().queryBuilder().where(LuckDrawRecordBeanDao.Properties.RewardPos.eq(record.getRewardPos())).list();
        if (list != null && list.size() >= 1) {
            LogUtil.e("111 已存在相同位置正在倒计时抽奖的记录");
            return;
        }
        try {
            mSession.getLuckDrawRecordBeanDao().insertOrReplace(record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<LuckDrawRecordBean> getLuckDrawRecord() {
        // Lists every draw record, newest RecordTime first.
        return mSession.getLuckDrawRecordBeanDao().queryBuilder().orderDesc(LuckDrawRecordBeanDao.Properties.RecordTime).list();
    }

    //根据录入的时间删除指定的宝箱数据
    public void delLuckDraw(long recordTime) {
        // Removes the rows in SQL but leaves any matching entities in the session's identity
        // cache.
        mSession.getLuckDrawRecordBeanDao().queryBuilder().where(LuckDrawRecordBeanDao.Properties.RecordTime.eq(recordTime)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

  //根据奖励id删除指定的宝箱数据
    public void delLuckDraw(int rewardId) {
        // Removes every row with this RewardId, again without clearing cached entities.
        mSession.getLuckDrawRecordBeanDao().queryBuilder().where(LuckDrawRecordBeanDao.Properties.RewardId.eq(rewardId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    // 用于统计每个学科的答题时间 以及答对题
    public void saveStatisticalRecord(StatisticalRecordBean record) {
        try {
            StatisticalRecordBeanDao statisticalRecordBeanDao = mSession.getStatisticalRecordBeanDao();
            // unique() throws if more than one row has this subject position. The catch below then
            // skips the whole save.
            StatisticalRecordBean recordBean = statisticalRecordBeanDao.queryBuilder().where(StatisticalRecordBeanDao.Properties.RecordSubjectPos.eq(record.getRecordSubjectPos())).unique();
            if (recordBean!=null){
                statisticalRecordBeanDao.delete(recordBean);
            }
            // The insert runs on an async session, so this method returns before the row is
            // written, and an immediate getStatisticalRecord may not see it yet.
            mSession.startAsyncSession()
                    .runInTx(() -> mSession.getStatisticalRecordBeanDao().insertOrReplace(record));
        } catch (Exception e) {
        }
    }

    public StatisticalRecordBean getStatisticalRecord(long subjectType) {
        // Returns null when no row matches and throws when more than one does; nothing is caught
        // here.
        return mSession.getStatisticalRecordBeanDao().queryBuilder().where(StatisticalRecordBeanDao.Properties.RecordSubjectPos.eq(subjectType)).unique();
    }

}
