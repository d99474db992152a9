/*
 * Reads every stored BlueDeviceData row as a detached list through findAll2 and adds no writes of
 * its own.
 */
package com.tortanor.commissionagent.data;

import com.tortanor.commissionagent.data.entity.BlueDeviceData;

import java.util.List;

public class BlueDeviceRepository extends BaseRealmRepository<BlueDeviceData> {

    public List<BlueDeviceData> getBlueDevices(){
      return   super.findAll2(BlueDeviceData.class);
    }

}
