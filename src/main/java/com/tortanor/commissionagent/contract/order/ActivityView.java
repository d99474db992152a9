package com.tortanor.commissionagent.contract.order;

import com.tortanor.commissionagent.contract.common.CommonView;

/** A screen's view, under the name the order screens implement. */
public interface ActivityView extends CommonView {
}
