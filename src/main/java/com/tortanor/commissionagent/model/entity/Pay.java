/*
 * Generic pair of a code of any type T and a string id.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class Pay<T> implements Serializable {
    public T code;
    public String id;
}
