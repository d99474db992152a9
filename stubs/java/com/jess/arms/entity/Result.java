// Stand-in for the MVP framework com.jess.arms: an outcome (type code and message) passed over the EventBus.
package com.jess.arms.entity;

import java.io.Serializable;

public class Result implements Serializable {
    public int type;
    public String msg;
    public int payType;

    public Result() {
    }

    public Result(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }
}
