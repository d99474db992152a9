/*
 * Pairs an EditText with a UIM card number and can fill the field with it.
 */
package com.tortanor.commissionagent.model.entity;

import android.widget.EditText;

import com.tortanor.commissionagent.util.StringUtil;

public class MultUimTV {
    public EditText editText;
    public String uim = "";

    public MultUimTV(EditText textView, String uim) {
        this.editText = textView;
        this.uim = uim;
        // Fills the field only when uim is not empty, so a blank value leaves any existing text in
        // place.
        if (!StringUtil.isEmpty(uim)) {
            editText.setText(uim);
        }
    }
}
