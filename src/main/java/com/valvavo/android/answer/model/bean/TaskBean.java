/*
 * Describes one task: its type, name, description, a float reward, current and total progress, a
 * tips count and an id. The name and description getters return "" for null. toString prints the
 * raw fields, so an unset name shows there as null. Progress is kept as two separate ints, and
 * nothing here relates them or keeps them in range.
 */
package com.valvavo.android.answer.model.bean;

public class TaskBean {
    private int taskType;
    private String taskName;
    private String taskDesc;
    private float taskReward;
    private int curretnProgress;
    private int totalProgress;

    private int tipsNum;
    private int taskId;

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getTaskName() {
        if(taskName==null) return "";
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskDesc() {
        if(taskDesc==null) return "";
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public float getTaskReward() {
        return taskReward;
    }

    public void setTaskReward(float taskReward) {
        this.taskReward = taskReward;
    }

    public int getCurretnProgress() {
        return curretnProgress;
    }

    public void setCurretnProgress(int curretnProgress) {
        this.curretnProgress = curretnProgress;
    }

    public int getTotalProgress() {
        return totalProgress;
    }

    public void setTotalProgress(int totalProgress) {
        this.totalProgress = totalProgress;
    }

    public int getTipsNum() {
        return tipsNum;
    }

    public void setTipsNum(int tipsNum) {
        this.tipsNum = tipsNum;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }


    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so an unset name prints as
        // taskName='null' instead of an empty string.
        return "TaskBean{" +
                "taskType=" + taskType +
                ", taskName='" + taskName + '\'' +
                ", taskDesc='" + taskDesc + '\'' +
                ", taskReward=" + taskReward +
                ", curretnProgress=" + curretnProgress +
                ", totalProgress=" + totalProgress +
                ", tipsNum=" + tipsNum +
                ", taskId=" + taskId +
                '}';
    }
}
