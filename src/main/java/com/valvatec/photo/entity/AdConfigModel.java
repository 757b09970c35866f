/*
 * Holds a server reply for ad configuration. It carries a numeric result code, which callers
 * compare against the constants below, plus a message, a string map body and two int flags, all
 * read and written through plain getters and setters.
 */
package com.valvatec.photo.entity;

import java.util.Map;

public class AdConfigModel {
    public static final int SUCCESSCODE = 200;//成功状态码
    public static final int ERRORCODE = 0;//失败状态码
    public static final int USEREXISTCODE = 1; //用户已存在状态码

    public int getVacation() {
        return vacation;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }

    private int vacation;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    private int code;//请求结果状态码

    public int getCloseAd() {
        return closeAd;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    /**
     * An int flag carried with the reply; nothing in this class reads or interprets it.
     */
    private int closeAd;
    private String msg;//请求结果的提示信息
    private Map<String, String> obj;//返回体


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
