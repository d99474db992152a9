/*
 * Pairs a TextView with a price string, so a caller can keep a view and its amount together.
 */
package com.tortanor.commissionagent.model.entity;

import android.widget.TextView;

public class MultCardTV {
    public TextView textView;
    public String price;

    public MultCardTV(TextView textView, String price) {
        this.textView = textView;
        this.price = price;
    }
}
