/*
 * Holds a user's id, image string, name and an int localimg, with "" returned for any unset
 * string. setUsername and setLocalimg return this and can be chained, while setId and setUserimg
 * return void.
 */
package com.valvavo.android.answer.model.bean;

public class UserBean {
    private String id;
    private String userimg;
    private String username;
    private int localimg;

    public String getId() {
        if(id==null) return "";
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserimg() {
        if(userimg==null) return "";
        return userimg;
    }

    public void setUserimg(String userimg) {
        this.userimg = userimg;
    }

    public String getUsername() {
        if(username==null) return "";
        return username;
    }

    public UserBean setUsername(String username) {
        this.username = username;
        return this;
    }

    public int getLocalimg() {
        return localimg;
    }

    public UserBean setLocalimg(int localimg) {
        this.localimg = localimg;
        return this;
    }
}
