/*
 * Holds one feather string and, unlike BFNumberData, is not Serializable.
 */
package com.tortanor.commissionagent.model.entity;

/**
 * 冰封号码
 *
 */
public class BFNumberSearchType {
    public String feather;
}
