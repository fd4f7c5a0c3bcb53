/*
 * Gives one unit of work its own copy of each DAO, all sharing the master's database. The
 * constructor first clones each registered DaoConfig so that identity scopes (the caches of loaded
 * entities) belong to this session. It then creates each DAO with that config and this session,
 * and registers it under its entity class so that generic AbstractDaoSession calls can find it.
 * clear empties every identity scope at once, so later loads build fresh objects from the
 * database.
 */
package com.valvavo.android.answer.model.gen;

import com.valvavo.android.answer.model.bean.DailyTaskRecordBean;
import com.valvavo.android.answer.model.bean.LuckDrawRecordBean;
import com.valvavo.android.answer.model.bean.QuestionBean;
import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.bean.StatisticalRecordBean;
import com.valrera.android.xsbusi.module.WithdrawRecord;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session config copies, each with its own identity scope, so clearing this
     * session leaves other sessions' caches intact.
     */
    private final DaoConfig dailyTaskRecordBeanDaoConfig;
    private final DaoConfig luckDrawRecordBeanDaoConfig;
    private final DaoConfig questionBeanDaoConfig;
    private final DaoConfig quizRecordBeanDaoConfig;
    private final DaoConfig statisticalRecordBeanDaoConfig;
    private final DaoConfig withdrawRecordDaoConfig;

    /**
     * Each DAO is set once in the constructor, so a getter returns the same instance for the whole
     * life of the session.
     */
    private final DailyTaskRecordBeanDao dailyTaskRecordBeanDao;
    private final LuckDrawRecordBeanDao luckDrawRecordBeanDao;
    private final QuestionBeanDao questionBeanDao;
    private final QuizRecordBeanDao quizRecordBeanDao;
    private final StatisticalRecordBeanDao statisticalRecordBeanDao;
    private final WithdrawRecordDao withdrawRecordDao;

    /**
     * daoConfigMap needs an entry for every DAO class used below; otherwise get returns null and
     * clone throws a NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone must come before initIdentityScope; initializing the master's shared config
        // directly would give every session one common cache.
        dailyTaskRecordBeanDaoConfig = daoConfigMap.get(DailyTaskRecordBeanDao.class).clone();
        dailyTaskRecordBeanDaoConfig.initIdentityScope(type);

        luckDrawRecordBeanDaoConfig = daoConfigMap.get(LuckDrawRecordBeanDao.class).clone();
        luckDrawRecordBeanDaoConfig.initIdentityScope(type);

        questionBeanDaoConfig = daoConfigMap.get(QuestionBeanDao.class).clone();
        questionBeanDaoConfig.initIdentityScope(type);

        quizRecordBeanDaoConfig = daoConfigMap.get(QuizRecordBeanDao.class).clone();
        quizRecordBeanDaoConfig.initIdentityScope(type);

        statisticalRecordBeanDaoConfig = daoConfigMap.get(StatisticalRecordBeanDao.class).clone();
        statisticalRecordBeanDaoConfig.initIdentityScope(type);

        withdrawRecordDaoConfig = daoConfigMap.get(WithdrawRecordDao.class).clone();
        withdrawRecordDaoConfig.initIdentityScope(type);

        // Each DAO is built with this session's config copy and a reference back to the session.
        dailyTaskRecordBeanDao = new DailyTaskRecordBeanDao(dailyTaskRecordBeanDaoConfig, this);
        luckDrawRecordBeanDao = new LuckDrawRecordBeanDao(luckDrawRecordBeanDaoConfig, this);
        questionBeanDao = new QuestionBeanDao(questionBeanDaoConfig, this);
        quizRecordBeanDao = new QuizRecordBeanDao(quizRecordBeanDaoConfig, this);
        statisticalRecordBeanDao = new StatisticalRecordBeanDao(statisticalRecordBeanDaoConfig, this);
        withdrawRecordDao = new WithdrawRecordDao(withdrawRecordDaoConfig, this);

        // Registering by entity class lets calls such as insert(entity) pick the DAO from the
        // object's runtime class.
        registerDao(DailyTaskRecordBean.class, dailyTaskRecordBeanDao);
        registerDao(LuckDrawRecordBean.class, luckDrawRecordBeanDao);
        registerDao(QuestionBean.class, questionBeanDao);
        registerDao(QuizRecordBean.class, quizRecordBeanDao);
        registerDao(StatisticalRecordBean.class, statisticalRecordBeanDao);
        registerDao(WithdrawRecord.class, withdrawRecordDao);
    }
    
    /**
     * Only the in-memory identity scopes are emptied and no rows change; later loads read rows
     * again instead of returning cached instances.
     */
    public void clear() {
        dailyTaskRecordBeanDaoConfig.clearIdentityScope();
        luckDrawRecordBeanDaoConfig.clearIdentityScope();
        questionBeanDaoConfig.clearIdentityScope();
        quizRecordBeanDaoConfig.clearIdentityScope();
        statisticalRecordBeanDaoConfig.clearIdentityScope();
        withdrawRecordDaoConfig.clearIdentityScope();
    }

    public DailyTaskRecordBeanDao getDailyTaskRecordBeanDao() {
        return dailyTaskRecordBeanDao;
    }

    public LuckDrawRecordBeanDao getLuckDrawRecordBeanDao() {
        return luckDrawRecordBeanDao;
    }

    public QuestionBeanDao getQuestionBeanDao() {
        return questionBeanDao;
    }

    public QuizRecordBeanDao getQuizRecordBeanDao() {
        return quizRecordBeanDao;
    }

    public StatisticalRecordBeanDao getStatisticalRecordBeanDao() {
        return statisticalRecordBeanDao;
    }

    public WithdrawRecordDao getWithdrawRecordDao() {
        return withdrawRecordDao;
    }

}
