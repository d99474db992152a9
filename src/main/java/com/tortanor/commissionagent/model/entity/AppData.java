/*
 * Realm-persisted record of the current app user: name, pending pre-order id, two int flags and a
 * latitude/longitude pair. Each field is read and written through a realmGet$/realmSet$ pair from
 * AppDataRealmProxyInterface, which a Realm proxy subclass overrides to go to the database instead
 * of the plain fields.
 */
package com.tortanor.commissionagent.model.entity;

import io.realm.AppDataRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

//当前app用户的数据
public class AppData extends RealmObject implements AppDataRealmProxyInterface, Serializable {
    public AppData() {
        // When the object is a Realm proxy, its context must be injected before the realmSet$
        // calls below, so that the defaults are written through the proxy.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Defaults are set through the setters rather than field initializers so that a proxy
        // instance stores them too; userName therefore starts empty, not null.
        realmSet$userName("");
        /*
         *  0 有限额
         *  1 无限额
         */
        realmSet$hasLimit(0);
        /*
         * 0 没有未打开的限额
         * 1 有未打开的限额
         * */
        realmSet$hasOpenGpsLimit(0);
    }

    public String userName;

    /**
     * No default is set, so preOrderId stays null until assigned.
     */
    public String preOrderId;

    public int hasLimit;

    public int hasOpenGpsLimit;

    /**
     * No default is set, so an unset location reads as 0.0, 0.0.
     */
    public double latitude;

    public double longitude;

    @Override
    public double realmGet$latitude() {
        return latitude;
    }

    @Override
    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public double realmGet$longitude() {
        return longitude;
    }

    @Override
    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String realmGet$userName() {
        return userName;
    }

    @Override
    public void realmSet$userName(String userName) {
        this.userName = userName;
    }

    @Override
    public int realmGet$hasLimit() {
        return hasLimit;
    }

    @Override
    public void realmSet$hasLimit(int hasLimit) {
        this.hasLimit = hasLimit;
    }

    @Override
    public String realmGet$preOrderId() {
        return preOrderId;
    }

    @Override
    public void realmSet$preOrderId(String preOrderId) {
        this.preOrderId = preOrderId;
    }

    @Override
    public int realmGet$hasOpenGpsLimit() {
        return hasOpenGpsLimit;
    }

    @Override
    public void realmSet$hasOpenGpsLimit(int hasOpenGpsLimit) {
        this.hasOpenGpsLimit = hasOpenGpsLimit;
    }
}
