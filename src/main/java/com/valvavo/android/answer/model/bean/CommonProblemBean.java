/*
 * Holds one entry of a question-and-answer list: an item type, a category name and position, and
 * the question and content text. Gson reads question and content from JSON keys of the same names.
 * String getters return "" for null, so callers can bind them directly.
 */
package com.valvavo.android.answer.model.bean;

import com.google.gson.annotations.SerializedName;

public class CommonProblemBean {

    /**
     * These fields carry no SerializedName, so Gson matches them by their field names as written.
     */
    private int itemType;
    private String categoryName;
    private int catepryPos;
    @SerializedName("question")
    private String question;
    @SerializedName("content")
    private String content;



    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getCategoryName() {
        if(categoryName==null) return "";
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCatepryPos() {
        return catepryPos;
    }

    public void setCatepryPos(int catepryPos) {
        this.catepryPos = catepryPos;
    }

    public String getQuestion() {
        if(question==null) return "";
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getContent() {
        if(content==null) return "";
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
