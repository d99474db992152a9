/*
 * Realm-storable, Serializable holder for an int error field and a message string.
 */
package com.tortanor.commissionagent.data.entity;

import io.realm.RealmObject;

import java.io.Serializable;

public class BaseHttpResponse extends RealmObject implements Serializable {
    public int error;
    public String message;


    public BaseHttpResponse() {
    }
}
