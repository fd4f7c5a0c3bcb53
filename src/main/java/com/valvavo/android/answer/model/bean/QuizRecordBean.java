/*
 * Holds saved quiz progress: answer progress, total correct answers, next reward position, current
 * reward progress and a save time string. The full constructor takes saveTime first and then the
 * four counters. The empty one leaves the counters at zero. getSaveTime returns "" when the time
 * is unset.
 */
package com.valvavo.android.answer.model.bean;

public class QuizRecordBean {
    private int answerProgress;
    private int totalTrueAnswer;
    private int nextRewardPos;
    private String saveTime;
    private int currentRewardProgress;

    /**
     * The argument order is saveTime, answerProgress, totalTrueAnswer, nextRewardPos,
     * currentRewardProgress. All four counters are ints, so swapping two of them compiles without
     * error and silently stores the wrong values.
     */
    public QuizRecordBean(String saveTime,int answerProgress,int totalTrueAnswer,int nextRewardPos,int currentRewardProgress){
        this.saveTime = saveTime;
        this.totalTrueAnswer = totalTrueAnswer;
        this.answerProgress = answerProgress;
        this.nextRewardPos = nextRewardPos;
        this.currentRewardProgress = currentRewardProgress;
    }

    public QuizRecordBean(){

    }
    public int getAnswerProgress() {
        return answerProgress;
    }

    public void setAnswerProgress(int answerProgress) {
        this.answerProgress = answerProgress;
    }

    public int getTotalTrueAnswer() {
        return totalTrueAnswer;
    }

    public void setTotalTrueAnswer(int totalTrueAnswer) {
        this.totalTrueAnswer = totalTrueAnswer;
    }

    public int getNextRewardPos() {
        return nextRewardPos;
    }

    public void setNextRewardPos(int nextRewardPos) {
        this.nextRewardPos = nextRewardPos;
    }

    public String getSaveTime() {
        if(saveTime==null) return "";
        return saveTime;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }

    public int getCurrentRewardProgress() {
        return currentRewardProgress;
    }

    public void setCurrentRewardProgress(int currentRewardProgress) {
        this.currentRewardProgress = currentRewardProgress;
    }
}
