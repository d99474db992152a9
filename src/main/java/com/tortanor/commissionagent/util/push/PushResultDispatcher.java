/*
 * One shared instance keeps a Handler on the main looper. handleTagOperator and
 * handleAliasOperator log each result through retryable; for a retryable code they post the same
 * request again after RETRY_DELAY, with the same sequence and values.
 */
package com.tortanor.commissionagent.util.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

/**
 * Handles the results of the JPush tag and alias requests (PushHelper.initPush). A request that
 * timed out (6002) or found the server busy (6014) is sent again a minute later while the network
 * is up; other results are logged.
 */
public class PushResultDispatcher {
    private static final String TAG = "PushResultDispatcher";
    private static final long RETRY_DELAY = 60 * 1000;
    private static final PushResultDispatcher INSTANCE = new PushResultDispatcher();

    /**
     * Retries run on the main thread, whichever thread delivered the result.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static PushResultDispatcher getInstance() {
        return INSTANCE;
    }

    public void handleTagOperator(Context context, final JPushMessage message) {
        // Only the application context is captured, so the delayed Runnable does not hold the
        // caller's context for a minute.
        final Context app = context.getApplicationContext();
        if (retryable("tags", app, message)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A failed resend comes back here with the same sequence and can be retried
                    // again; there is no limit on attempts.
                    JPushInterface.setTags(app, message.getSequence(), message.getTags());
                }
            }, RETRY_DELAY);
        }
    }

    public void handleCheckTagOperator(Context context, JPushMessage message) {
        Log.i(TAG, "check tag: errorCode=" + message.getErrorCode());
    }

    public void handleAliasOperator(Context context, final JPushMessage message) {
        final Context app = context.getApplicationContext();
        if (retryable("alias", app, message)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    JPushInterface.setAlias(app, message.getSequence(), message.getAlias());
                }
            }, RETRY_DELAY);
        }
    }

    public void handleMobileNumberOperator(Context context, JPushMessage message) {
        Log.i(TAG, "mobile number: errorCode=" + message.getErrorCode());
    }

    private boolean retryable(String what, Context context, JPushMessage message) {
        int code = message.getErrorCode();
        Log.i(TAG, what + " sequence " + message.getSequence() + ": errorCode=" + code);
        // The network is checked now, when the result arrives, not when the retry runs.
        return (code == 6002 || code == 6014) && PushHelper.isNetworkAvailable(context);
    }
}
