/*
 * Common entry point for reader connection: given a saved device, a host activity and a result
 * listener, begin connecting.
 */
package com.tortanor.commissionagent.reader;

import com.tortanor.commissionagent.bluetooth.ConnectResultListener;
import com.tortanor.commissionagent.data.entity.BlueDeviceData;
import com.jess.arms.base.BaseActivity;

public interface ReaderStarter {
    void start2(BlueDeviceData deviceData, BaseActivity activity, ConnectResultListener listener);
}
