package com.tortanor.commissionagent.ui.widget.popwindow;

import android.graphics.Color;

/**
 * One button of a PromptDialog action sheet: its text, look and listener. The listener may be
 * null, in which case pressing the button only closes the sheet.
 */
public class PromptButton {
    String text;
    PromptButtonListener listener;
    int textColor = Color.parseColor("#333333");
    float textSize = 16;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public void setListener(PromptButtonListener listener) {
        this.listener = listener;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Size in sp.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
