/*
 * Region is a Realm object for one area: its code, id, level, name, parent area id, parent id,
 * parent name and path. Every field is read and written through the realmGet$ and realmSet$
 * accessors, which on a plain instance touch the fields directly. A managed Realm proxy subclass
 * overrides these accessors and works against the stored row instead. setObject copies another
 * region through those same accessors.
 */
package com.tortanor.commissionagent.model.entity;

import io.realm.RealmObject;
import io.realm.RegionRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class Region extends RealmObject implements RegionRealmProxyInterface, Serializable {
    public String code;//城市编码 string",
    public String id;
    public int level;//地区级别 int",
    public String name;//地区名称 string",
    public String parentAreaId;//父区域ID
    public int parentId;
    public String parentName;//父类名称 string",
    public String path;

    /**
     * When this object is a Realm proxy, it must get its object context injected before any
     * accessor is used; a plain instance skips this step.
     */
    public Region() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Copies all eight fields from region through the accessors, so it works for both plain and
     * managed objects. On a managed target it must run inside a Realm write transaction.
     */
    public void setObject(Region region) {
        realmSet$id(region.realmGet$id());
        realmSet$name(region.realmGet$name());
        realmSet$code(region.realmGet$code());
        realmSet$level(region.realmGet$level());
        realmSet$parentAreaId(region.realmGet$parentAreaId());
        realmSet$parentName(region.realmGet$parentName());
        realmSet$parentId(region.realmGet$parentId());
        realmSet$path(region.realmGet$path());
    }

    /**
     * Accessors of this kind return or set the plain fields; a proxy's overrides take their place
     * for managed objects.
     */
    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$level() {
        return level;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$parentAreaId() {
        return parentAreaId;
    }

    @Override
    public int realmGet$parentId() {
        return parentId;
    }

    @Override
    public String realmGet$parentName() {
        return parentName;
    }

    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$level(int level) {
        this.level = level;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$parentAreaId(String parentAreaId) {
        this.parentAreaId = parentAreaId;
    }

    @Override
    public void realmSet$parentId(int parentId) {
        this.parentId = parentId;
    }

    @Override
    public void realmSet$parentName(String parentName) {
        this.parentName = parentName;
    }

    @Override
    public void realmSet$path(String path) {
        this.path = path;
    }

}
