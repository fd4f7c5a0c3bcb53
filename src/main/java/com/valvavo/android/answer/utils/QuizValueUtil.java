/*
 * Keeps the quiz game's shared runtime state in one lazily created singleton: a cached balance,
 * the withdraw config, the answer-page header number, next-level values and a reusable reward task
 * list. The task list is rebuilt from the stored true-answer total (read through DBManager) on
 * every getTaskList or checkTaskCanReceive call. Finished targets are remembered as booleans in
 * SharedPreferencesUtil under "answer_task_" plus the target count. Balance and withdraw config
 * come from XSBusiSdk and are cached in fields; the config arrives asynchronously, so callers
 * either use the listener overload or ask again later. Two lookup tables convert between a user
 * level and the true-answer total it needs.
 */
package com.valvavo.android.answer.utils;

import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.bean.TaskBean;
import com.valvavo.android.answer.model.local.DBManager;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.bridge.android.WithdrawConfigCallback;
import com.valrera.android.xsbusi.module.WithdrawConfigBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 工具类： 控制问答玩法的一些 逻辑
 */

public class QuizValueUtil {
    /**
     * Volatile so the double-checked lock in getInstance never hands another thread a reference to
     * a half-built instance.
     */
    private static volatile QuizValueUtil sInstance;
    /**
     * Shared by both getFormatValue overloads; the pattern always prints at least one integer
     * digit and exactly two decimals.
     */
    private DecimalFormat mDecimalFormat;
    /**
     * Null until a fetch callback or setWithdrawConfig stores a bean; both getWithdrawConfig
     * overloads read this cache first.
     */
    private WithdrawConfigBean mWithdrawConfig;
    /**
     * A value of 0 or below means "not known yet" to getAccountBalance, which then asks the SDK.
     */
    private float mAccountBalance;
    private SharedPreferencesUtil mSpUtil;
    private DBManager mDBManager;
    /**
     * One list object is reused: updateTaskList clears and refills it, so any reference handed out
     * earlier changes on the next rebuild.
     */
    private List<TaskBean> mTaskList;

    /**
     * This field and the two next-level fields live in memory only; they start at 0 in a new
     * process and are only set by callers, never computed here.
     */
    private float mLastAnswerNum;
    private int mNextLevel;
    private int mNextLevelAnswer;

    /**
     * Takes the SharedPreferencesUtil and DBManager singletons at first use, so both are obtained
     * before any task or record work runs.
     */
    private QuizValueUtil() {
        mDecimalFormat = new DecimalFormat("#######0.00");
        mSpUtil = SharedPreferencesUtil.getInstance();
        mDBManager = DBManager.getInstance();
        mTaskList = new ArrayList<>();
    }

    /**
     * The outer null check keeps later calls free of locking; the second check inside the lock
     * stops two threads that both saw null from creating two instances.
     */
    public static QuizValueUtil getInstance() {
        if (sInstance == null) {
            synchronized (QuizValueUtil.class) {
                if (sInstance == null) {
                    sInstance = new QuizValueUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * 设置当前用户总金额
     */
    public void setAccountBalance(float amount) {
        this.mAccountBalance = amount;
    }

    /**
     * 获取用户的总金额
     */
    public float getAccountBalance() {
        // A stored 0 counts as unset, so a real zero balance re-queries the SDK on every call.
        // Float.valueOf throws NumberFormatException for a non-numeric string and
        // NullPointerException for null.
        if (mAccountBalance <= 0) {
            mAccountBalance = Float.valueOf(XSBusiSdk.getUserAmount());
        }
        return mAccountBalance;
    }

    /**
     * 获取格式化后的金额，保留小数点后两位
     */
    public String getFormatValue(float value) {
        // The float is widened to double before formatting; for example 3.456f gives "3.46", 0.5f
        // gives "0.50" and 1234567f gives "1234567.00".
        return mDecimalFormat.format(value);
    }

    /**
     * 获取格式化后的金额
     */
    public String getFormatValue(Double value) {
        // Same pattern as the float overload, but without float-to-double widening, so the
        // double's full precision is rounded.
        return mDecimalFormat.format(value);
    }

    /**
     * 获取当前答题页面上的 数字
     */
    public float getLastAnswerNum() {
        return mLastAnswerNum;
    }

    /**
     * 设置当前答题头部的 数字
     */
    public void setLastAnswerNum(float lastAnswerNum) {
        this.mLastAnswerNum = lastAnswerNum;
    }

    /**
     * 获取提现配置列表
     * true 获取最新的提现信息
     * false 默认获取过一次 配置信息后就 不在获取了
     */
    public WithdrawConfigBean getWithdrawConfig(boolean isNew) {
        // Returns the cache only when one exists and isNew is false. Otherwise it starts an
        // asynchronous fetch and returns null at once, even when isNew is true and a cached value
        // exists. The fetched bean reaches the cache only when the callback runs, so the caller
        // sees it on a later call or through the listener overload.
        if (mWithdrawConfig != null && !isNew) {
            return mWithdrawConfig;
        }
        XSBusiSdk.getNewWithdrawConfig(new WithdrawConfigCallback() {
            @Override
            public void onWithdrawConfigGet(WithdrawConfigBean configBean) {
                mWithdrawConfig = configBean;
            }
        });
        return null;
    }

    /**
     * When nothing is cached, the listener is called once the fetched bean arrives. When a cached
     * config exists, it is called right away with that config.
     */
    public void getWithdrawConfig(OnListener listener) {
        // A null listener still lets the fetch fill the cache. Several calls made before the first
        // callback each start their own fetch, and whichever callback runs last leaves its bean in
        // the cache.
        if (mWithdrawConfig == null) {
            XSBusiSdk.getNewWithdrawConfig(new WithdrawConfigCallback() {
                @Override
                public void onWithdrawConfigGet(WithdrawConfigBean configBean) {
                    mWithdrawConfig = configBean;
                    if (listener != null) {
                        listener.OnWithdrawConfigSucc(configBean);
                    }
                }
            });
        } else if(listener != null){
            listener.OnWithdrawConfigSucc(mWithdrawConfig);
        }
    }

    /**
     * Overwrites the cache directly; passing null makes the next getWithdrawConfig call fetch
     * again.
     */
    public void setWithdrawConfig(WithdrawConfigBean configBean) {
        mWithdrawConfig = configBean;
    }

    /**
     * Completion is keyed by target count, not task id: the 480-answer task (id 21) uses
     * "answer_task_480". A key that was never written reads as false.
     */
    public boolean checkTaskState(int target) {
        return mSpUtil.getBoolean("answer_task_" + target, false);
    }

    /**
     * Once set, updateTaskList leaves that target out of every later list; nothing in this class
     * clears the flag again.
     */
    public void setTaskFinish(int target) {
        mSpUtil.putBoolean("answer_task_" + target, true);
    }

    /**
     * 更新任务列表
     */
    private void updateTaskList(int trueAnswer) {
        // Rebuild order: the optional 1000-answer task (type 1, id 0), targets 10 to 100, targets
        // 120 to 300, nine extra targets from 480 to 2000, and finally one type-3 hint row.
        // Targets already marked finished are skipped.
        mTaskList.clear();

        // 达到1000道题目后的 1次红包任务
        if (!checkTaskState(1000)) {
            // Progress here is the raw total, not capped at 1000, so it can exceed the total;
            // checkTaskCanReceive counts this task once the total reaches 1000.
            TaskBean taskBean;
            taskBean = new TaskBean();
            taskBean.setTaskType(1);
            taskBean.setTaskName("答题瓜分100万现金");
            taskBean.setTaskDesc("累计答对1000道题参与瓜分");
            taskBean.setCurretnProgress(trueAnswer);
            taskBean.setTaskReward(XSBusiSdk.getAchiveTaskRewardValue(0));
            taskBean.setTotalProgress(1000);
            taskBean.setTaskId(0);
            mTaskList.add(taskBean);
        }
        // Targets 10, 20, ..., 100 with ids 1 to 10 are listed whenever unfinished, whatever the
        // progress.
        for (int i = 1; i <= 10; i++) {
            if (!checkTaskState(i * 10)) {
                TaskBean taskBean;
                taskBean = new TaskBean();
                taskBean.setTaskType(2);
                taskBean.setTaskName("累计答对" + i + "0道题");
                taskBean.setTaskReward(XSBusiSdk.getAchiveTaskRewardValue(i));
                taskBean.setTaskId(i);
                // Progress is capped at the target; with 37 true answers the rows read 10/10,
                // 20/20, 30/30, 37/40, 37/50 and so on.
                taskBean.setCurretnProgress(trueAnswer >= i * 10 ? i * 10 : trueAnswer);
                // Math.random() lies in [0, 1), so this yields an int from 80 to 99 inclusive,
                // drawn anew on each rebuild.
                taskBean.setTipsNum( (int) (80 + Math.random() * 20));
                taskBean.setTotalProgress(i * 10);
                mTaskList.add(taskBean);
            }
        }

        // idNum and unlockStep advance on every iteration, whether the task was skipped or added,
        // so each target keeps a fixed id and unlock point.
        int idNum = 11;
        int unlockStep = 1;
        // Ten passes: targets 120, 140, ..., 300 get ids 11 to 20 and appear only after
        // unlockStep*10 true answers (120 at 10, 140 at 20, ..., 300 at 100). For example, 25 true
        // answers unlock only 120 and 140.
        for (int i = 12; i <= 30; i += 2) {
            if (!checkTaskState(i * 10)) {
                // 累计答对 xx0道题
                if (trueAnswer >= unlockStep * 10) {
                    TaskBean taskBean;
                    taskBean = new TaskBean();
                    taskBean.setTaskType(2);
                    taskBean.setTaskName("累计答对" + i + "0道题");
                    taskBean.setTaskReward(XSBusiSdk.getAchiveTaskRewardValue(idNum));
                    taskBean.setTaskId(idNum);
                    taskBean.setCurretnProgress(trueAnswer >= i * 10 ? i * 10 : trueAnswer);
                    taskBean.setTipsNum((int) (80 + Math.random() * 20));
                    taskBean.setTotalProgress(i * 10);

                    mTaskList.add(taskBean);
                }
            }
            idNum++;
            unlockStep++;
        }

        // After the loop, unlockStep is 11. The extra targets unlock at 110 (480), 120 (600), 130
        // (720), 140 (850), 150 (990), 160 (1120), 170 (1300), 180 (1600) and 190 (2000) right
        // answers. unlockStep goes up after each one whether or not the task was added.
        if (!checkTaskState(480) && trueAnswer >= unlockStep * 10) {
            TaskBean taskBean;
            taskBean = new TaskBean();
            taskBean.setTaskType(2);
            taskBean.setTaskName("累计答对480道题");
            taskBean.setTaskReward(XSBusiSdk.getAchiveTaskRewardValue(21));
            taskBean.setTaskId(21);
            taskBean.setCurretnProgress(trueAnswer >= 480 ? 480 : trueAnswer);
            taskBean.setTipsNum((int) (80 + Math.random() * 20));
            taskBean.setTotalProgress(480);
            mTaskList.add(taskBean);
        }
        unlockStep++;

        if (!checkTaskState(600) && trueAnswer >= unlockStep * 10) {
            TaskBean taskBean;
            taskBean = new TaskBean();
            taskBean.setTaskType(2);
            taskBean.setTaskName("累计答对600道题");
            taskBean.setTaskReward(XSBusiSdk.getAchiveTaskRewardValue(22));
            taskBean.setTaskId(22);
            taskBean.setCurretnProgress(trueAnswer >= 600 ? 600 : trueAnswer);
            taskBean.setTipsNum((int) (80 + Math.random() * 20));
            taskBean.setTotalProgress(600);
            mTaskList.add(taskBean);
        }
        unlockStep++;

        if (!checkTaskState(720) && trueAnswer >= unlockStep * 10) {
            TaskBean taskBean;
            taskBean = new TaskBean();
            taskBean.setTaskType(2);
            taskBean.setTaskName("累计答对720道题");
            taskBean.setTaskReward(XSBusiSdk.getAchiveTaskRewardValue(23));
            taskBean.setTaskId(23);
            taskBean.setCurretnProgress(trueAnswer >= 720 ? 720 : trueAnswer);
            taskBean.setTipsNum((int) (80 + Math.random() * 20));
            taskBean.setTotalProgress(720);
            mTaskList.add(taskBean);
        }
        unlockStep++;

        if (!checkTaskState(850) && trueAnswer >= unlockStep * 10) {
            TaskBean taskBean;
            taskBean = new TaskBean();
            taskBean.setTaskType(2);
            taskBean.setTaskName("累计答对850道题");
            taskBean.setTaskReward(XSBusiSdk.getAchiveTaskRewardValue(24));
            taskBean.setTaskId(24);
            taskBean.setCurretnProgress(trueAnswer >= 850 ? 850 : trueAnswer);
            taskBean.setTipsNum((int) (80 + Math.random() * 20));
            taskBean.setTotalProgress(850);
            mTaskList.add(taskBean);
        }
        unlockStep++;

        if (!checkTaskState(990) && trueAnswer >= unlockStep * 10) {
            TaskBean taskBean;
            taskBean = new TaskBean();
            taskBean.setTaskType(2);
            taskBean.setTaskName("累计答对990道题");
            taskBean.setTaskReward(XSBusiSdk.getAchiveTaskRewardValue(25));
            taskBean.setTaskId(25);
            taskBean.setCurretnProgress(trueAnswer >= 990 ? 990 : trueAnswer);
            taskBean.setTipsNum((int) (80 + Math.random() * 20));
            taskBean.setTotalProgress(990);
            mTaskList.add(taskBean);
        }
        unlockStep++;

        if (!checkTaskState(1120) && trueAnswer >= unlockStep * 10) {
            TaskBean taskBean;
            taskBean = new TaskBean();
            taskBean.setTaskType(2);
            taskBean.setTaskName("累计答对1120道题");
            taskBean.setTaskReward(XSBusiSdk.getAchiveTaskRewardValue(26));
            taskBean.setTaskId(26);
            taskBean.setCurretnProgress(trueAnswer >= 1120 ? 1120 : trueAnswer);
            taskBean.setTipsNum((int) (80 + Math.random() * 20));
            taskBean.setTotalProgress(1120);
            mTaskList.add(taskBean);
        }
        unlockStep++;

        if (!checkTaskState(1300) && trueAnswer >= unlockStep * 10) {
            TaskBean taskBean;
            taskBean = new TaskBean();
            taskBean.setTaskType(2);
            taskBean.setTaskName("累计答对1300道题");
            taskBean.setTaskReward(XSBusiSdk.getAchiveTaskRewardValue(27));
            taskBean.setTaskId(27);
            taskBean.setCurretnProgress(trueAnswer >= 1300 ? 1300 : trueAnswer);
            taskBean.setTipsNum((int) (80 + Math.random() * 20));
            taskBean.setTotalProgress(1300);
            mTaskList.add(taskBean);
        }
        unlockStep++;

        if (!checkTaskState(1600) && trueAnswer >= unlockStep * 10) {
            TaskBean taskBean;
            taskBean = new TaskBean();
            taskBean.setTaskType(2);
            taskBean.setTaskName("累计答对1600道题");
            taskBean.setTaskReward(XSBusiSdk.getAchiveTaskRewardValue(28));
            taskBean.setTaskId(28);
            taskBean.setCurretnProgress(trueAnswer >= 1600 ? 1600 : trueAnswer);
            taskBean.setTipsNum((int) (80 + Math.random() * 20));
            taskBean.setTotalProgress(1600);
            mTaskList.add(taskBean);
        }
        unlockStep++;

        if (!checkTaskState(2000) && trueAnswer >= unlockStep * 10) {
            TaskBean taskBean;
            taskBean = new TaskBean();
            taskBean.setTaskType(2);
            taskBean.setTaskName("累计答对2000道题");
            taskBean.setTaskReward(XSBusiSdk.getAchiveTaskRewardValue(29));
            taskBean.setTaskId(29);
            taskBean.setCurretnProgress(trueAnswer >= 2000 ? 2000 : trueAnswer);
            taskBean.setTipsNum((int) (80 + Math.random() * 20));
            taskBean.setTotalProgress(2000);
            mTaskList.add(taskBean);
        }

        // tipsNum always lies between 1 and 10 for a non-negative total: 37 gives 3 and 40 gives
        // 10, never 0.
        int reNum = trueAnswer % 10;
        int tipsNum = 10 - reNum;


        // The hint row is added on every rebuild, so the list is never empty; it gets no id,
        // reward or progress here.
        TaskBean taskBean;
        // 提示解锁下一个红包还需答对的题数
        taskBean = new TaskBean();
        taskBean.setTaskType(3);
        taskBean.setTaskName("答对" + tipsNum + "道题后，解锁下一个红包奖励");
        mTaskList.add(taskBean);
    }

    /**
     * 获取目前需要展示的任务列表
     */
    public List<TaskBean> getTaskList() {
        // A missing record is replaced by a fresh bean, so the list is still built instead of
        // failing.
        QuizRecordBean record = mDBManager.getQuizRecord();
        if (record == null) {
            record = new QuizRecordBean();
        }
        int trueAnswer = record.getTotalTrueAnswer();
        updateTaskList(trueAnswer);
        // Returns the shared list itself; the next getTaskList or checkTaskCanReceive call clears
        // and refills this same object.
        return mTaskList;
    }

    /**
     * 获取可以领取的任务数量
     */
    public int checkTaskCanReceive() {
        // Rebuilds the shared list as a side effect, so a list obtained earlier from getTaskList
        // is refreshed too.
        QuizRecordBean record = mDBManager.getQuizRecord();
        if (record == null) {
            record = new QuizRecordBean();
        }
        int trueAnswer = record.getTotalTrueAnswer();
        updateTaskList(trueAnswer);

        int count = 0;
        if (mTaskList != null) {
            for (TaskBean bean : mTaskList) {
                // A row is claimable when its progress reached its target and it is not the type-3
                // hint. With 37 true answers and nothing finished, the count is 3: targets 10, 20
                // and 30. The unlocked 120, 140 and 160 rows stay below their targets.
                if (bean.getTaskType() != 3 &&
                        bean.getCurretnProgress() >= bean.getTotalProgress()) {
                    count++;
                }
            }

        }
        return count;
    }

    /**
     * Plain accessors for the in-memory next-level values; nothing here keeps them consistent with
     * getUserLevel.
     */
    public int getmNextLevel() {
        return mNextLevel;
    }

    public void setmNextLevel(int nextLevel) {
        this.mNextLevel = nextLevel;
    }

    public int getmNextLevelAnswer() {
        return mNextLevelAnswer;
    }

    public void setmNextLevelAnswer(int nextLevelAnswer) {
        this.mNextLevelAnswer = nextLevelAnswer;
    }


    /**
     * Static, unlike the other members, so it can be called without the singleton.
     */
    public static long getSystemTime() {
        return XSSdk.getCurrentTime();
    }

    /**
     * 获取SDK的提现方式
     */
    public int getSdkWithdrawMode() {
        return XSBusiSdk.getWithdrawMode();
    }

    public boolean getBuisOpen() {
        return XSBusiSdk.isBusiOpen();
    }

    /**
     * Called synchronously when a config is cached, or later from the SDK callback after a fetch.
     */
    public interface OnListener {
        void OnWithdrawConfigSucc(WithdrawConfigBean configBean);
    }

    // (获取等级所需要答对的题目)
    public int getLevelNeedTopics(int level) {
       // Returns the true-answer total needed to reach a level; for example, level 5 needs 55. Any
       // level outside 1 to 34, including 0 and negatives, falls to the else branch and gets
       // 1000500, the level-35 value.
       if (level == 1) {
            return 10;
        } else if (level == 2) {
            return 20;
        } else if (level == 3) {
            return 30;
        } else if (level == 4) {
            return 40;
        } else if (level == 5) {
            return 55;
        } else if (level == 6) {
            return 70;
        } else if (level == 7) {
            return 85;
        } else if (level == 8) {
            return 105;
        } else if (level == 9) {
            return 125;
        } else if (level == 10) {
            return 145;
        } else if (level == 11) {
            return 170;
        } else if (level == 12) {
            return 195;
        } else if (level == 13) {
            return 220;
        } else if (level == 14) {
            return 250;
        } else if (level == 15) {
            return 280;
        } else if (level == 16) {
            return 310;
        } else if (level == 17) {
            return 345;
        } else if (level == 18) {
            return 400;
        } else if (level == 19) {
            return 460;
        } else if (level == 20) {
            return 540;
        } else if (level == 21) {
            return 620;
        } else if (level == 22) {
            return 720;
        } else if (level == 23) {
            return 920;
        } else if (level == 24) {
            return 1220;
        } else if (level == 25) {
            return 1620;
        } else if (level == 26) {
            return 2120;
        } else if (level == 27) {
            return 2720;
        } else if (level == 28) {
            return 3520;
        } else if (level == 29) {
            return 5420;
        } else if (level == 30) {
            return 1000000;
        } else if (level == 31) {
            return 1000100;
        } else if (level == 32) {
            return 1000200;
        } else if (level == 33) {
            return 1000300;
        } else if (level == 34) {
            return 1000400;
        } else {
            return 1000500;
        }
    }

    // 根据题目数量获取用户的等级
    public int getUserLevel(int answerCount) {
        // Inverse of getLevelNeedTopics: returns the highest level whose requirement is at most
        // answerCount, so getUserLevel(getLevelNeedTopics(n)) equals n for n from 1 to 35. For
        // example, 60 gives 5 (55 ≤ 60 < 70), and the next level needs 70. Negative counts give 0.
        // Both tables must change together.
        if (answerCount < 10) {
            return 0;
        } else if (answerCount < 20) {
            return 1;
        } else if (answerCount < 30) {
            return 2;
        } else if (answerCount < 40) {
            return 3;
        } else if (answerCount < 55) {
            return 4;
        } else if (answerCount < 70) {
            return 5;
        } else if (answerCount < 85) {
            return 6;
        } else if (answerCount < 105) {
            return 7;
        } else if (answerCount < 125) {
            return 8;
        } else if (answerCount < 145) {
            return 9;
        } else if (answerCount < 170) {
            return 10;
        } else if (answerCount < 195) {
            return 11;
        } else if (answerCount < 220) {
            return 12;
        } else if (answerCount < 250) {
            return 13;
        } else if (answerCount < 280) {
            return 14;
        } else if (answerCount < 310) {
            return 15;
        } else if (answerCount < 345) {
            return 16;
        } else if (answerCount < 400) {
            return 17;
        } else if (answerCount < 460) {
            return 18;
        } else if (answerCount < 540) {
            return 19;
        } else if (answerCount < 620) {
            return 20;
        } else if (answerCount < 720) {
            return 21;
        } else if (answerCount < 920) {
            return 22;
        } else if (answerCount < 1220) {
            return 23;
        } else if (answerCount < 1620) {
            return 24;
        } else if (answerCount < 2120) {
            return 25;
        } else if (answerCount < 2720) {
            return 26;
        } else if (answerCount < 3520) {
            return 27;
        } else if (answerCount < 5420) {
            return 28;
        } else if (answerCount < 1000000) {
            return 29;
        } else if (answerCount < 1000100) {
            return 30;
        } else if (answerCount < 1000200) {
            return 31;
        } else if (answerCount < 1000300) {
            return 32;
        } else if (answerCount < 1000400) {
            return 33;
        } else if (answerCount < 1000500) {
            return 34;
        } else {
            // 35 is the ceiling; no count produces a higher level.
            return 35;
        }
    }
}
