/*
 * Records one day's task state: a record time string, two integer states named after rewards, and
 * the day's answer count. The full constructor fills every field at once. The empty one leaves the
 * ints at zero and the time at null for filling through setters. getRecordTime returns "" when the
 * time is unset.
 */
package com.valvavo.android.answer.model.bean;

public class DailyTaskRecordBean {
    private String recordTime;
    private int reweard100State;
    private int reweard200State;
    private int todayAnswerNum;

    public DailyTaskRecordBean(String recordTime,int reweard100State,int reweard200State,int todayAnswerNum){
        this.recordTime = recordTime;
        this.reweard100State = reweard100State;
        this.reweard200State = reweard200State;
        this.todayAnswerNum = todayAnswerNum;
    }

    public DailyTaskRecordBean(){

    }

    public void setRecordTime(String recordTime){
        this.recordTime = recordTime;
    }

    public String getRecordTime(){
        if(recordTime==null) return "";
        return recordTime;
    }

    public int getReweard100State() {
        return reweard100State;
    }

    public void setReweard100State(int reweard100State) {
        this.reweard100State = reweard100State;
    }

    public int getReweard200State() {
        return reweard200State;
    }

    public void setReweard200State(int reweard200State) {
        this.reweard200State = reweard200State;
    }

    public int getTodayAnswerNum() {
        return todayAnswerNum;
    }

    public void setTodayAnswerNum(int todayAnswerNum) {
        this.todayAnswerNum = todayAnswerNum;
    }
}
