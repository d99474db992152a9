/*
 * Supplies the login screen's network calls: each method obtains the LoginApi Retrofit service
 * from the repository manager and returns its Observable, passed through Observable.just and an
 * identity flatMap so subscribers get exactly what the service emits, errors included. No state is
 * kept between calls, so the methods can be called in any order. The nested event classes are
 * empty marker types; two of them subclass FinishEvent and CloseEvent, so an instanceof check
 * against the parent type also matches the subclass.
 */
package com.tortanor.commissionagent.model;

import com.google.gson.JsonObject;
import com.tortanor.commissionagent.contract.LoginContract;
import com.tortanor.commissionagent.model.api.LoginApi;
import com.tortanor.commissionagent.model.entity.User;
import com.jess.arms.base.BaseEntity;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.Map;

public class LoginModel extends BaseModel implements LoginContract.Model {



    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseEntity<User>> login(Map<String, String> loginParm) {

        // The map goes to LoginApi.login as is; this method checks no keys or values, so whatever
        // the caller put in is what is sent.
        return Observable.just(mRepositoryManager.obtainRetrofitService(LoginApi.class).
                login(loginParm))
                .flatMap(new Function<Observable<BaseEntity<User>>, ObservableSource<BaseEntity<User>>>() {
                    @Override
                    public ObservableSource<BaseEntity<User>> apply(@NonNull Observable<BaseEntity<User>> observable) throws Exception {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<BaseEntity<User>> loginByToken(String token) {
        // Fetches the user through getUserDetails with a token instead of a credentials map,
        // yielding the same BaseEntity<User> shape as login so both paths can feed the same result
        // handling.
        return Observable.just(mRepositoryManager.obtainRetrofitService(LoginApi.class).
                getUserDetails(token))
                .flatMap(new Function<Observable<BaseEntity<User>>, ObservableSource<BaseEntity<User>>>() {
                    @Override
                    public ObservableSource<BaseEntity<User>> apply(@NonNull Observable<BaseEntity<User>> observable) throws Exception {
                        return observable;
                    }
                });
    }

    @Override
    public Observable submitParams(String url, Map<String, String> params) {
        // Posts the map to a caller-given URL; the chain emits Map<String, Object>, but the
        // method's raw Observable return type hides that, so callers must cast.
        return Observable.just(mRepositoryManager.obtainRetrofitService(LoginApi.class).
                postJsonMap(url, params))
                .flatMap(new Function<Observable<Map<String, Object>>, ObservableSource<Map<String, Object>>>() {
                    @Override
                    public ObservableSource<Map<String, Object>> apply(@NonNull Observable<Map<String, Object>> observable) throws Exception {
                        return observable;
                    }
                });
    }

    @Override
    public Observable fetchConfig() {
        // Takes no arguments and emits the raw JsonObject from getCheckCode, under a raw
        // Observable return type as well.
        return Observable.just(mRepositoryManager.obtainRetrofitService(LoginApi.class).
                getCheckCode())
                .flatMap(new Function<Observable<JsonObject>, ObservableSource<JsonObject>>() {
                    @Override
                    public ObservableSource<JsonObject> apply(@NonNull Observable<JsonObject> observable) throws Exception {
                        return observable;
                    }
                });
    }

    /**
     * Posted when an address is picked; the pickers that led there close on it.
     */
    public static class Placeholder extends FinishEvent {}

    /**
     * Closes the Guizhou region picker.
     */
    public static class FinishEvent {}

    /**
     * Closes the Hunan region picker.
     */
    public static class CloseEvent {}

    /**
     * Posted when a Hunan address is picked.
     */
    public static class AddressSelectedEvent extends CloseEvent {}
}
