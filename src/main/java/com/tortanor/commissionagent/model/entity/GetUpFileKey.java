/*
 * Serializable set of upload parameters with a nested LiveResult.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

//获取得到的data的key
public class GetUpFileKey implements Serializable {
    public String OSSAccessKeyId;
    public String policy;
    public String key;
    public String Signature;
    public String host;
    public String expire;
    public String filePath;
    public int type;
    /**
     * isUpdate starts false and imagesKey starts empty, so both have defined values before any
     * response fills them.
     */
    public boolean isUpdate = false;
    //    统一集中到key
    public String imagesKey = "";
    public String token;
    public LiveResult liveResult;
}
