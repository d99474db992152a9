/*
 * Serializable address record nesting an AddressHost; BroadAddressReq wraps one together with a
 * BusinessInfo.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class BroadAddress implements Serializable {
    public String status;
    public String dire_no;
    public String segm_id;
    public String acc_type;
    public String stand_name;
    public AddressHost host;
}
