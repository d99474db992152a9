package com.tortanor.commissionagent.contract;

import com.tortanor.commissionagent.contract.login.LoginModel2;

/**
 * The login requests under the name the Dagger modules provide.
 */
public interface LoginContract {
    interface Model extends LoginModel2 {
    }
}
