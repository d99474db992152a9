/*
 * Serializable pair of id and code strings.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

//通过服务器生成的二维码
public class CodePayResult implements Serializable {
    public String id;
    public String code;
}
