/*
 * Result subclass built from a status code, stored as type, and a message for payment callbacks.
 */
package com.tortanor.commissionagent.pay.entity;

import com.jess.arms.entity.Result;

import java.io.Serializable;

public class PayResult extends Result implements Serializable {

    public PayResult(int resultStatus,String msg){
        this.msg = msg;
        this.type = resultStatus;
    }
}
