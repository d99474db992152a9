package com.tortanor.commissionagent.mvp.contract;

/** A screen's view, under the name some screens implement. */
public interface CommonView extends com.tortanor.commissionagent.contract.common.CommonView {
}
