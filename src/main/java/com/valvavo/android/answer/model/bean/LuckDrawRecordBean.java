/*
 * Stores one draw record: its time and type, the reward's id, info, type, value, expiry and
 * position, plus an optional LocalRedTask. The eight-argument constructor sets every field except
 * redTask, so redTask stays null until setRedTask is called. String getters turn null into "", but
 * getRedTask can return null.
 */
package com.valvavo.android.answer.model.bean;

import com.valrera.android.xsbusi.module.LocalRedTask;

public class LuckDrawRecordBean {
    private int recordType;
    /**
     * Kept as a long and stored exactly as given, with no conversion, unlike the String times in
     * the other record beans.
     */
    private long recordTime;
    private int rewardId;
    private String rewardInfo;
    private int rewardType;
    private String rewardValue;

    /**
     * Neither constructor sets this field, so it is null until setRedTask assigns it.
     */
    private LocalRedTask redTask;

    private int rewardExpire;
    private int rewardPos;

    /**
     * recordTime comes before recordType here, the reverse of the field order. Callers must follow
     * this order; the types differ, so swapping those two fails to compile only where the values
     * don't fit.
     */
    public LuckDrawRecordBean(long recordTime,int recordType,int rewardId,String rewardInfo,int rewardType,String rewardValue,
                              int rewardExpire,int rewardPos){
        this.recordTime = recordTime;
        this.recordType = recordType;
        this.rewardId = rewardId;
        this.rewardInfo = rewardInfo;
        this.rewardType = rewardType;
        this.rewardValue = rewardValue;
        this.rewardExpire = rewardExpire;
        this.rewardPos = rewardPos;
    }

    public LuckDrawRecordBean(){

    }
    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public int getRewardId() {
        return rewardId;
    }

    public void setRewardId(int rewardId) {
        this.rewardId = rewardId;
    }

    public String getRewardInfo() {
        if(rewardInfo==null) return "";
        return rewardInfo;
    }

    public void setRewardInfo(String rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public String getRewardValue() {
        if(rewardValue==null) return "";
        return rewardValue;
    }

    public void setRewardValue(String rewardValue) {
        this.rewardValue = rewardValue;
    }

    public int getRewardExpire() {
        return rewardExpire;
    }

    public void setRewardExpire(int rewardExpire) {
        this.rewardExpire = rewardExpire;
    }

    public int getRewardPos() {
        return rewardPos;
    }

    public void setRewardPos(int rewardPos) {
        this.rewardPos = rewardPos;
    }

    public LocalRedTask getRedTask() {
        return redTask;
    }

    public void setRedTask(LocalRedTask redTask) {
        this.redTask = redTask;
    }
}
