package com.valrera.android.xsbusi.service;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.bridge.android.RedTaskPopCallback;
import com.valrera.android.xsbusi.bridge.android.RedTaskReportCallback;
import com.valrera.android.xsbusi.database.DataCenter;
import com.valrera.android.xsbusi.module.BaseRespBean;
import com.valrera.android.xsbusi.module.LocalRedTask;
import com.valrera.android.xsbusi.module.RedTaskResult;

import java.util.HashMap;
import java.util.Map;

/**
 * The withdraw red task: the server offers one where check/conf lets it pop up (status 0); once
 * reported as started (status 1) the user has taskCount minutes to answer taskCount more
 * questions right, up to taskTarget; then it is done (status 2) and can be withdrawn. The task is
 * kept in DataCenter; a started task whose time ran out is dropped.
 */
public class RedPacketServiceV2 {

    /**
     * Holds the one task as JSON; there is never more than one.
     */
    private static final String KEY_RED_TASK = "LOCAL_RED_TASK";
    /**
     * Only the id of the last offered task shown is kept.
     */
    private static final String KEY_SHOWN_ID = "RED_TASK_SHOWN_ID";

    private long now() {
        return ServiceManager.getService(TimeService.class).getCurrentTime();
    }

    private int rightCount() {
        // Targets are counted on RedPacketService's right-answer count, not on a count of their
        // own.
        return ServiceManager.getService(RedPacketService.class).getSUCCCOUNT();
    }

    private void save(LocalRedTask task) {
        DataCenter.putString(KEY_RED_TASK, JSON.toJSONString(task));
    }

    /**
     * Synchronized with onRewardProgress, so the expiry removal and the done save do not
     * interleave.
     */
    public synchronized LocalRedTask getDoingRedTask() {
        String stored = DataCenter.getString(KEY_RED_TASK, null);
        if (TextUtils.isEmpty(stored)) {
            return null;
        }
        LocalRedTask task = JSON.parseObject(stored, LocalRedTask.class);
        // Only a started task expires. An offered or done task stays until it is withdrawn.
        if (task.status == 1 && now() >= task.expiredTime) {
            DataCenter.remove(KEY_RED_TASK);
            return null;
        }
        return task;
    }

    /** The started or done task, shown on the withdraw list. */
    public LocalRedTask getWithdrawRedTask() {
        LocalRedTask task = getDoingRedTask();
        // Offered tasks (status 0) are left off the withdraw list.
        return task != null && task.status != 0 ? task : null;
    }

    /**
     * The offered task that has not been shown yet, asking the server for one when there is no
     * task; null when the scene's pop-up is off (InitConfigService.isRedTaskPop) or none is
     * offered.
     */
    public void checkRedTaskPop(final RedTaskPopCallback callback, int scene) {
        if (!ServiceManager.getService(InitConfigService.class).isRedTaskPop(scene)) {
            callback.onRedTaskPop(null);
            return;
        }
        LocalRedTask task = getDoingRedTask();
        if (task != null) {
            // Any stored task blocks a new request. An offered task pops up once: after
            // onRedTaskShow stores its id it is not handed out again.
            callback.onRedTaskPop(task.status == 0 && task.id != DataCenter.getInt(KEY_SHOWN_ID, 0) ? task : null);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("scene", scene);
        params.put("titleCount", rightCount());
        params.put("amount", ServiceManager.getService(GameDataService.class).getAmountString());
        BaseService.postRequest("dfdr/redTask/pop/v1", params, new BaseService.RequestHandler<RedTaskResult>() {
            @Override
            public void onPostRequestSuccess(String action, RedTaskResult result, String rawResult) {
                if (result.data != null) {
                    // Forced to 0 whatever the server sends, so a new task is only offered until
                    // reportRedTask starts it.
                    result.data.status = 0;
                    save(result.data);
                }
                callback.onRedTaskPop(result.data);
            }

            @Override
            public void onPostRequestFail(String action, int code, String msg) {
                callback.onRedTaskPop(null);
            }

            @Override
            public void onPostRequestServerError(String action, String code, String msg) {
                callback.onRedTaskPop(null);
            }
        });
    }

    /**
     * Starts the task on the server; the callback gets the started task, or null when the report
     * failed.
     */
    public void reportRedTask(final LocalRedTask task, final RedTaskReportCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", task.id);
        params.put("sid", task.sid);
        BaseService.postRequest("dfdr/redTask/report/v1", params, new BaseService.RequestHandler<BaseRespBean>() {
            @Override
            public void onPostRequestSuccess(String action, BaseRespBean result, String rawResult) {
                // Set only after the server accepted the start. On failure the task stays offered.
                task.status = 1;
                // e.g. taskCount 5 with 20 right answers so far gives target 25.
                task.taskTarget = rightCount() + task.taskCount;
                // taskCount minutes on the server clock: 5 gives 300000 ms after now, so changing
                // the device clock does not stretch the time.
                task.expiredTime = now() + task.taskCount * 60 * 1000L;
                save(task);
                callback.onRedTaskReportResult(task);
            }

            @Override
            public void onPostRequestFail(String action, int code, String msg) {
                callback.onRedTaskReportResult(null);
            }

            @Override
            public void onPostRequestServerError(String action, String code, String msg) {
                callback.onRedTaskReportResult(null);
            }
        });
    }

    public void onRedTaskShow(int id) {
        DataCenter.putInt(KEY_SHOWN_ID, id);
    }

    /**
     * After a reward: the started task becomes done once the right answers reach its target.
     * Returns the task that became done, else null.
     */
    public synchronized LocalRedTask onRewardProgress() {
        LocalRedTask task = getDoingRedTask();
        // A done task is skipped here, so the caller sees the change to done only once.
        if (task == null || task.status != 1 || rightCount() < task.taskTarget) {
            return null;
        }
        task.status = 2;
        save(task);
        return task;
    }

    /** The right-answer count at which the started task is done; no limit otherwise. */
    public int getRedTaskTarget() {
        LocalRedTask task = getDoingRedTask();
        // MAX_VALUE means the right-answer count never reaches a target while no task is started.
        return task != null && task.status == 1 ? task.taskTarget : Integer.MAX_VALUE;
    }

    public void onRedTaskWithdraw() {
        // Drops the task whatever its status; the next pop check asks the server again.
        DataCenter.remove(KEY_RED_TASK);
    }
}
