/*
 * One sub-trade entry holding a phone, a UIM number, image path and key, a checked head and a
 * local file path.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class SubTradeData implements Serializable {
    /**
     * phone, uim and imagesKey start empty, while images, checkHead and filePath stay null until
     * set.
     */
    public String phone = "";
    public String images; //凭证路径，面签返回到值
    public String uim = ""; //UIM卡号
    public String imagesKey = "";//凭证路径，没有上传Key
    public String checkHead;//uim卡校验后存储的头
    public String filePath;//上传的图片path
}
