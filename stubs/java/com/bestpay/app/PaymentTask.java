// Stand-in for the BestPay SDK (com.bestpay.app): billing is not rebuilt; a payment opens the pay screen, which answers unpaid.
package com.bestpay.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class PaymentTask {
    static final int REQUEST_PAY = 1000;
    /** The answer of the next payment: unpaid, unless a test's own call sets it. */
    static volatile boolean paid;

    private final Activity activity;

    public PaymentTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: what the pay screen answers. */
    public static void answerForTest(boolean paidAnswer) {
        paid = paidAnswer;
    }

    /** The answer reaches the activity's onActivityResult, RESULT_OK when paid. */
    public void pay(final String orderParams) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                activity.startActivityForResult(new Intent(activity, PayActivity.class)
                        .putExtra(PayActivity.EXTRA_ORDER, orderParams), REQUEST_PAY);
            }
        });
    }
}
