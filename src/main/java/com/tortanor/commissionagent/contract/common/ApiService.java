package com.tortanor.commissionagent.contract.common;

import com.tortanor.commissionagent.contract.CommonContract;

/** CommonModel's requests under the name the Dagger modules provide. */
public interface ApiService extends CommonContract.Model {
}
