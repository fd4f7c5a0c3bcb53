package com.valvavo.android.answer.model.bean;

/**
 * One row of the "questions" table in the bundled question database (see QuestionBeanDao).
 * questionId is the key; it also names the question's audio clip.
 */
public class QuestionBean {
    private String questionId;
    private String desc;
    private String contentType;
    private String playUrl;
    private String answerId;
    private String answer;
    private String errorAnswer;

    /**
     * The arguments follow the table's column order, as QuestionBeanDao reads them.
     */
    public QuestionBean(String questionId, String desc, String contentType, String playUrl,
                        String answerId, String answer, String errorAnswer) {
        // All seven are Strings, so swapped arguments still compile; callers must keep the table's
        // column order.
        this.questionId = questionId;
        this.desc = desc;
        this.contentType = contentType;
        this.playUrl = playUrl;
        this.answerId = answerId;
        this.answer = answer;
        this.errorAnswer = errorAnswer;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getErrorAnswer() {
        return errorAnswer;
    }

    public void setErrorAnswer(String errorAnswer) {
        this.errorAnswer = errorAnswer;
    }
}
