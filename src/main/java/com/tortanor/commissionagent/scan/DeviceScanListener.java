/*
 * Receives the device the user picked after a scan, or the scan's error.
 */
package com.tortanor.commissionagent.scan;

import com.tortanor.commissionagent.data.entity.BlueDeviceData;
import com.jess.arms.entity.Result;

public interface DeviceScanListener{
    void onDeviceSelected(BlueDeviceData data);
    void onError(Result result);
}
