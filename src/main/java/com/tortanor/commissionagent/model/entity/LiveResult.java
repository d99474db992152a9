/*
 * Serializable result made of two strings: the result value and the file path it refers to.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class LiveResult implements Serializable {
    public String result;//活体文件是否在脱机可用有效期内
    public String filePath;//http地址
}
