/*
 * Serializable result holding a string array in content, plus an int status, a message and an int
 * data field.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

/*身份证的信息*/
public class CheckIdcardInfoResult implements Serializable {
//    包含国籍，出生时间，预留一个用于比对的参数
    public String[] content;
    public int status;
    public String message;
    public int data;
}
