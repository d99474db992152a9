package com.tortanor.commissionagent.contract;

import com.tortanor.commissionagent.contract.common.CommonView;

/**
 * The home side: HomeModel2 (the home requests) and HomeView (the home screens' view) extend these.
 */
public interface HomeContract {
    interface Model {
    }

    interface View extends CommonView {
    }
}
