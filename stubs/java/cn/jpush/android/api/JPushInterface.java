// Stand-in for the JPush SDK (cn.jpush.android): no push server is here. Tag and alias operations are answered to the app's JPushMessageReceiver; messages reach the app's receiver as broadcasts with the ACTION_/EXTRA_ names below.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    /** The action of the app's JPushMessageReceiver, which gets the operation answers. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    static final String EXTRA_OPERATION = "cn.jpush.android.OPERATION";
    static final String EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE";
    static final String EXTRA_ALIAS = "cn.jpush.android.ALIAS";
    static final String EXTRA_TAGS = "cn.jpush.android.TAGS";
    static final String OPERATION_TAGS = "tags";
    static final String OPERATION_ALIAS = "alias";

    /** Nothing to connect to: init, stop and resume have no effect here. */
    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }

    /**
     * Tags are passed on unchecked, and here they always succeed. JPush checks their length and
     * characters and answers invalid ones with a nonzero error code.
     */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        answer(context, OPERATION_TAGS, sequence, null, tags);
    }

    public static void cleanTags(Context context, int sequence) {
        answer(context, OPERATION_TAGS, sequence, null, null);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        answer(context, OPERATION_ALIAS, sequence, alias, null);
    }

    public static void deleteAlias(Context context, int sequence) {
        answer(context, OPERATION_ALIAS, sequence, null, null);
    }

    private static void answer(Context context, String operation, int sequence, String alias, Set<String> tags) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra(EXTRA_OPERATION, operation)
                .putExtra(EXTRA_SEQUENCE, sequence)
                .putExtra(EXTRA_ALIAS, alias);
        if (tags != null) {
            intent.putStringArrayListExtra(EXTRA_TAGS, new ArrayList<>(tags));
        }
        context.sendBroadcast(intent);
    }

    /** Read back by JPushMessageReceiver. */
    public static JPushMessage readAnswer(Intent intent) {
        ArrayList<String> tags = intent.getStringArrayListExtra(EXTRA_TAGS);
        // The error code is always 0, success, because no server is asked. JPush gives the
        // server's code, which is nonzero when an operation fails.
        return new JPushMessage(intent.getIntExtra(EXTRA_SEQUENCE, 0), 0, intent.getStringExtra(EXTRA_ALIAS),
                tags == null ? null : new LinkedHashSet<>(tags));
    }

    public static boolean isTagAnswer(Intent intent) {
        return OPERATION_TAGS.equals(intent.getStringExtra(EXTRA_OPERATION));
    }
}
