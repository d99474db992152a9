package com.tortanor.commissionagent.contract.login;

import com.tortanor.commissionagent.contract.common.CommonView;

/** The view of the login screens. */
public interface LoginView extends CommonView {
}
