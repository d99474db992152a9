/*
 * Wraps one message string, set once by the constructor and read through the public msg field.
 */
package com.tortanor.commissionagent.model.entity;

/**
 * mainActivity中的msg
 * */
public class MainMsg {
    /**
     * 1:切换登录用户，清空之前的用户信息
     * */
    public String msg;

    public MainMsg(String msg) {
        this.msg = msg;
    }
}
