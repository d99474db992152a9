/*
 * Realm-storable, Serializable device record holding mac and name, with isConnect starting false.
 * The realmGet$ and realmSet$ methods read and write the public mac and name fields directly.
 */
package com.tortanor.commissionagent.data.entity;

import io.realm.RealmObject;

import java.io.Serializable;

public class BlueDeviceData extends RealmObject implements Serializable {
    public String mac;

    public String name;

    public boolean isConnect;

    public BlueDeviceData() {
        isConnect=false;
    }

    public String realmGet$mac() {
        return mac;
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$mac(String mac) {
        this.mac = mac;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }
}
