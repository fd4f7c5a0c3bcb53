/*
 * Keeps boolean flags for one record keyed by a nullable Long position, covering display, answer
 * result, click, dialog, draw start, result, video and withdraw events. The empty constructor
 * leaves every flag false and recordSubjectPos null. isShow has two accessor pairs, the chaining
 * isShow/setShow and the void getIsShow/setIsShow, and both read and write the same field. Every
 * other flag has a single getIs/setIs pair.
 */
package com.valvavo.android.answer.model.bean;

public class StatisticalRecordBean {

    /**
     * A boxed Long, so it can be null. Unboxing it to a primitive long while it is null throws
     * NullPointerException.
     */
    private Long recordSubjectPos;

    private boolean isShow;
    private boolean isTrue;
    private boolean isFalse;
    private boolean isClick;
    private boolean isDialogShow;
    private boolean isLuckStart;
    private boolean isResultShow;
    private boolean isDoubleVideo;
    private boolean isSeeVideo;
    private boolean isWithdrawClick;
    private boolean isWitdrawSuccess;

    /**
     * The parameters do not follow field order: isDoubleVideo is fourth and isSeeVideo sixth. All
     * twelve flags after the position are booleans, so a misplaced argument compiles and silently
     * sets the wrong flag.
     */
    public StatisticalRecordBean(Long recordSubjectPos,
                                 boolean isShow,
                                 boolean isTrue,
                                 boolean isDoubleVideo,
                                 boolean isFalse,
                                 boolean isSeeVideo,
                                 boolean isClick,
                                 boolean isDialogShow,
                                 boolean isLuckStart,
                                 boolean isResultShow
            , boolean isWithdrawClick, boolean isWitdrawSuccess){
        this.recordSubjectPos = recordSubjectPos;
        this.isShow = isShow;
        this.isTrue = isTrue;
        this.isDoubleVideo = isDoubleVideo;
        this.isFalse = isFalse;
        this.isSeeVideo = isSeeVideo;
        this.isClick = isClick;
        this.isDialogShow = isDialogShow;
        this.isLuckStart = isLuckStart;
        this.isResultShow = isResultShow;
        this.isWithdrawClick = isWithdrawClick;
        this.isWitdrawSuccess = isWitdrawSuccess;
    }

    public StatisticalRecordBean(){

    }
    public Long getRecordSubjectPos() {
        return recordSubjectPos;
    }

    /**
     * Returns this, as setShow does, so these two chain; the getIs/setIs setters return void.
     */
    public StatisticalRecordBean setRecordSubjectPos(Long recordSubjectPos) {
        this.recordSubjectPos = recordSubjectPos;
        return this;
    }

    public boolean isShow() {
        return isShow;
    }

    public StatisticalRecordBean setShow(boolean show) {
        isShow = show;
        return this;
    }

    /**
     * Reads the same field as isShow(), so either accessor gives the same value.
     */
    public boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean show) {
        isShow = show;
    }

    public boolean getIsTrue() {
        return isTrue;
    }

    public void setIsTrue(boolean isTrue) {
        this.isTrue = isTrue;
    }

    public boolean getIsFalse() {
        return isFalse;
    }

    public void setIsFalse(boolean isFalse) {
        this.isFalse = isFalse;
    }

    public boolean getIsClick() {
        return isClick;
    }

    public void setIsClick(boolean isClick) {
        this.isClick = isClick;
    }

    public boolean getIsDialogShow() {
        return isDialogShow;
    }

    public void setIsDialogShow(boolean isDialogShow) {
        this.isDialogShow = isDialogShow;
    }

    public boolean getIsLuckStart() {
        return isLuckStart;
    }

    public void setIsLuckStart(boolean isLuckStart) {
        this.isLuckStart = isLuckStart;
    }

    public boolean getIsResultShow() {
        return isResultShow;
    }

    public void setIsResultShow(boolean isResultShow) {
        this.isResultShow = isResultShow;
    }

    public boolean getIsDoubleVideo() {
        return isDoubleVideo;
    }

    public void setIsDoubleVideo(boolean isDoubleVideo) {
        this.isDoubleVideo = isDoubleVideo;
    }

    public boolean getIsSeeVideo() {
        return isSeeVideo;
    }

    public void setIsSeeVideo(boolean isSeeVideo) {
        this.isSeeVideo = isSeeVideo;
    }

    public boolean getIsWithdrawClick() {
        return isWithdrawClick;
    }

    public void setIsWithdrawClick(boolean withdrawClick) {
        isWithdrawClick = withdrawClick;
    }

    public boolean getIsWitdrawSuccess() {
        return isWitdrawSuccess;
    }

    public void setIsWitdrawSuccess(boolean witdrawSuccess) {
        isWitdrawSuccess = witdrawSuccess;
    }
}
