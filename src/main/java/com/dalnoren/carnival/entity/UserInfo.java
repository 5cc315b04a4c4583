/*
 * Ten user values, each with a plain getter and setter and no checks, so any holder of a UserInfo
 * can change it in place. points is kept as a String, not a number, and the flag is read through
 * getVip rather than isVip.
 */
package com.dalnoren.carnival.entity;

public class UserInfo {

    /**
     * uid and userid are separate strings; nothing here links them or checks one against the
     * other.
     */
    private String uid;
    private String userid;
    /**
     * Stored exactly as given; setToken does not check or transform the value.
     */
    private String token;
    private String name;
    private String avatar;
    private String grade;
    private String points;
    private String mobile;
    private String cardid;
    /**
     * A primitive, so it is false until setVip sets it.
     */
    private boolean vip;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public boolean getVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
