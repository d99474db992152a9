package com.tortanor.commissionagent.mvp.view;

import com.tortanor.commissionagent.contract.common.CommonView;

/** A screen's view, under the name some screens implement. */
public interface ActivityView extends CommonView {
}
