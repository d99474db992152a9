/*
 * Holds a single url string and, unlike most sibling classes, is not Serializable.
 */
package com.tortanor.commissionagent.model.entity;

public class AliPayResponseData {
    public String url;
}
