/*
 * Wraps one search keyword, given once at construction.
 */
package com.tortanor.commissionagent.model.entity;

public class OrderPageSearch {
    public String keyWord;

    public OrderPageSearch(String keyWord) {
        this.keyWord = keyWord;
    }
}
