package com.tortanor.commissionagent.contract.login;

import com.tortanor.commissionagent.model.entity.User;

import com.jess.arms.base.BaseEntity;

import io.reactivex.Observable;
import java.util.Map;

/** The requests of LoginModel, as the login presenters see it. */
public interface LoginModel2 {
    Observable<BaseEntity<User>> login(Map<String, String> loginParm);
    Observable<BaseEntity<User>> loginByToken(String token);
    Observable submitParams(String url, Map<String, String> params);
    Observable fetchConfig();
}
