package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

//一些app的配置项
public class ConfigData implements Serializable {
    /*
    是否检测是否存活
    */
    public boolean isCheckLive = true;
    /*
    是否是存活
    */
    public boolean isPassLive = false;

    //是否调用检测通道（调用通道后会查询检测是否通过和结果）
    public boolean isCallCheckInteface = false;

    //是否开启活体人脸识别
    public boolean isStartImageLive = false;

}
