/*
 * Callback that receives a reader connection's outcome: an id string or an error.
 */
package com.tortanor.commissionagent.bluetooth;

import com.jess.arms.entity.Result;

public interface ConnectResultListener{
    void onSuccess(String idNo);
    void onError(Result result);
}
