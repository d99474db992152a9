package com.tortanor.commissionagent.ui.widget.popwindow;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The prompts of one screen: a loading dialog, short notices that close by themselves, alerts with
 * one or two buttons, and an action sheet of PromptButtons. Each is a Dialog over the activity,
 * built in code, whose views carry the texts. One prompt shows at a time: showing another one
 * replaces it, and dismiss() or dismissImmediately() closes whichever is showing. A pressed button
 * first closes its prompt, then runs its listener.
 */
public class PromptDialog {
    private static final long NOTICE_MILLIS = 1500;

    public Activity activity;
    /**
     * The text of the loading dialog; callers may change it while loading shows.
     */
    public TextView promptView;

    private final Builder builder = new Builder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoDismiss = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
    private Dialog dialog;
    private boolean loading;

    public PromptDialog(Activity activity) {
        this.activity = activity;
        promptView = text(activity, "", Color.WHITE, 14);
        promptView.setPadding(0, dp(10), 0, 0);
    }

    public Builder getDefaultBuilder() {
        return builder;
    }

    public void showLoading(String text) {
        promptView.setText(text);
        // Loading already showing: only its text changes.
        if (loading && dialog != null && dialog.isShowing()) return;
        if (promptView.getParent() != null) ((ViewGroup) promptView.getParent()).removeView(promptView);
        LinearLayout box = box(Color.parseColor("#cc000000"));
        box.addView(new ProgressBar(activity));
        box.addView(promptView);
        show(activity, box, Gravity.CENTER, true, false, false);
        loading = true;
    }

    public void showInfo(String text) {
        showNotice(text, Color.parseColor("#cc333333"));
    }

    public void showWarn(String text) {
        showNotice(text, Color.parseColor("#cce67e22"));
    }

    /**
     * An alert with the text and one "确定" button that only closes it.
     */
    public void showWarnAlert(Activity activity, String text) {
        showAlert(activity, text, null, false, true);
    }

    /**
     * An alert with "取消" and "确定"; only "确定" runs the listener.
     */
    public void showWarnAlert(Activity activity, String text, View.OnClickListener listener) {
        showAlert(activity, text, listener, true, true);
    }

    /**
     * An alert that must be answered: one "确定" button running the listener, and Back does not
     * close it.
     */
    public void showWarnAlert2(Activity activity, String text, View.OnClickListener listener) {
        showAlert(activity, text, listener, false, false);
    }

    /**
     * A sheet at the bottom with the title and one row per button, in the given order.
     * cancelable lets Back and a touch outside close it.
     */
    public void showAlertSheet(String title, boolean cancelable, PromptButton... buttons) {
        LinearLayout box = box(Color.WHITE);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = text(activity, title, Color.parseColor("#999999"), 13);
            titleView.setPadding(0, 0, 0, dp(6));
            box.addView(titleView, matchWidth());
        }
        for (final PromptButton button : buttons) {
            TextView view = text(activity, button.text, button.textColor, button.textSize);
            view.setPadding(0, dp(12), 0, dp(12));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissImmediately();
                    if (button.listener != null) button.listener.onClick(button);
                }
            });
            box.addView(view, matchWidth());
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(box);
        show(activity, scroll, Gravity.BOTTOM, cancelable, cancelable, true);
    }

    /**
     * Closes the prompt that shows, with its exit animation when the builder has one.
     */
    public void dismiss() {
        handler.removeCallbacks(autoDismiss);
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
        loading = false;
    }

    /**
     * Closes the prompt that shows at once, without animation.
     */
    public void dismissImmediately() {
        if (dialog != null) dialog.getWindow().setWindowAnimations(0);
        dismiss();
    }

    private void showNotice(String text, int background) {
        LinearLayout box = box(background);
        box.addView(text(activity, text, Color.WHITE, 15));
        show(activity, box, Gravity.CENTER, true, true, false);
        handler.postDelayed(autoDismiss, NOTICE_MILLIS);
    }

    private void showAlert(Activity activity, String text, final View.OnClickListener listener, boolean withCancel, boolean cancelable) {
        LinearLayout box = box(Color.WHITE);
        TextView message = text(activity, text, Color.parseColor("#333333"), 16);
        message.setPadding(0, dp(8), 0, dp(16));
        box.addView(message, new LinearLayout.LayoutParams(dp(260), ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(activity);
        if (withCancel) row.addView(alertButton(activity, "取消", Color.parseColor("#999999"), null), weighted());
        row.addView(alertButton(activity, "确定", Color.parseColor("#0076ff"), listener), weighted());
        box.addView(row, matchWidth());
        show(activity, box, Gravity.CENTER, cancelable, false, false);
    }

    private TextView alertButton(Activity activity, String text, int color, final View.OnClickListener listener) {
        TextView view = text(activity, text, color, 16);
        view.setPadding(0, dp(10), 0, dp(4));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissImmediately();
                if (listener != null) listener.onClick(v);
            }
        });
        return view;
    }

    private void show(Activity activity, View content, int gravity, boolean cancelable, boolean outsideCancels, boolean fullWidth) {
        dismissImmediately();
        Dialog next = new Dialog(activity);
        next.requestWindowFeature(Window.FEATURE_NO_TITLE);
        next.setContentView(content);
        next.setCancelable(cancelable);
        next.setCanceledOnTouchOutside(outsideCancels);
        Window window = next.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        window.setWindowAnimations(builder.anim ? android.R.style.Animation_Dialog : 0);
        next.show();
        if (fullWidth) window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog = next;
    }

    private LinearLayout box(int color) {
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.setPadding(dp(20), dp(16), dp(20), dp(16));
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(dp(8));
        box.setBackground(background);
        return box;
    }

    private TextView text(Activity activity, String text, int color, float sp) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private LinearLayout.LayoutParams matchWidth() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private LinearLayout.LayoutParams weighted() {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
    }

    private int dp(float dp) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Display options shared by the prompts of one PromptDialog.
     */
    public static class Builder {
        boolean anim = true;

        public Builder withAnim(boolean anim) {
            this.anim = anim;
            return this;
        }
    }
}
