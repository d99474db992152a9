package com.tortanor.commissionagent.ui.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on the "get SMS code" button: while it runs the button is disabled and shows the
 * seconds left; at the end its own text comes back and it can be pressed again.
 */
public class SmsCodeTimer extends CountDownTimer {
    private final TextView view;
    private final CharSequence text;

    public SmsCodeTimer(TextView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.text = view.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        view.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        view.setText(text);
        view.setEnabled(true);
    }
}
