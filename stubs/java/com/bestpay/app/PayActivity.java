// Stand-in for the BestPay SDK (com.bestpay.app): the pay screen; no payment service is here, so it answers unpaid.
package com.bestpay.app;

import android.app.Activity;
import android.os.Bundle;

public class PayActivity extends Activity {
    static final String EXTRA_ORDER = "order";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(PaymentTask.paid ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
