/*
 * Configurable confirm dialog. Callers set the title, body, button labels and click listeners
 * through the setters, and nothing reaches the views until show() applies them. show() renders
 * every text as HTML and hides the title when it is empty. It falls back to string resources for
 * empty button labels and shows a button only if it has a listener. The back key is swallowed, so
 * the dialog closes only through a button handler or a dismiss() call.
 */
package com.tortanor.commissionagent.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortanor.commissionagent.R;

public class CommonDialog extends Dialog {

    protected final Context context;
    protected String titleText;
    protected String contentText;
    protected String cancelText;
    protected String ensureText;

    /**
     * A null listener means the matching button and the divider line are hidden when the dialog is
     * shown.
     */
    protected View.OnClickListener cancelListener;
    protected View.OnClickListener ensureListener;

    @Nullable
    @BindView(R.id.line)
    View line;
    @Nullable
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @Nullable
    @BindView(R.id.dialog_content)
    TextView dialogContent;
    @Nullable
    @BindView(R.id.dialog_cancel)
    Button dialogCancel;
    @Nullable
    @BindView(R.id.dialog_ensure)
    Button dialogEnsure;
    @Nullable
    @BindView(R.id.ll_button)
    LinearLayout llButton;

    public CommonDialog(@NonNull Context context) {
        super(context,R.style.dialog_Common);
        this.context = context;
        setContentView(R.layout.ui_dialog_common);
        ButterKnife.bind(this);
    }

    public void setEnsureListener(View.OnClickListener ensureListener) {
        this.ensureListener = ensureListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setEnsureText(String ensureText) {
        this.ensureText = ensureText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    @Override
    public void show() {
        // Lets long content scroll inside its TextView instead of stretching the dialog.
        dialogContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (TextUtils.isEmpty(titleText)) dialogTitle.setVisibility(View.GONE);
        else {
            dialogTitle.setVisibility(View.VISIBLE);
            bindHtmlText(dialogTitle, titleText);
        }

        // The defaults are written back into the fields, so later show() calls reuse them.
        if (TextUtils.isEmpty(cancelText)) cancelText = context.getString(R.string.cancel);
        if (TextUtils.isEmpty(ensureText)) ensureText = context.getString(R.string.ensure);

        bindHtmlText(dialogContent, contentText);
        bindHtmlText(dialogCancel, cancelText);
        bindHtmlText(dialogEnsure, ensureText);
        // All three are reset to visible first because the dialog can be shown again after its
        // listeners change; the null checks below then hide whatever lacks a listener. Example:
        // with only ensureListener set, the cancel button and the divider are hidden, leaving one
        // button.
        line.setVisibility(View.VISIBLE);
        dialogCancel.setVisibility(View.VISIBLE);
        dialogEnsure.setVisibility(View.VISIBLE);
        if(cancelListener==null) {
            line.setVisibility(View.GONE);
            dialogCancel.setVisibility(View.GONE);
        }
        if(ensureListener==null) {
            line.setVisibility(View.GONE);
            dialogEnsure.setVisibility(View.GONE);
        }
        // A supplied listener replaces the default dismiss, so after that click the dialog stays
        // open unless the listener closes it.
        bindButtonListener(dialogCancel, cancelListener);
        bindButtonListener(dialogEnsure, ensureListener);
        super.show();
    }

    private void bindButtonListener(Button bt, View.OnClickListener listener) {
        if (bt == null) return;
        bt.setOnClickListener(listener == null ? dismissListener : listener);
    }

    /**
     * Null or empty text becomes an empty string before Html.fromHtml, so tags in the labels are
     * rendered rather than shown literally.
     */
    private void bindHtmlText(TextView tv, String text) {
        if (tv == null) return;
        tv.setText(Html.fromHtml(TextUtils.isEmpty(text) ? "" : text));
    }

    /**
     * Fallback click handler that only closes the dialog.
     */
    private View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    @Override
    public void onBackPressed() {
        // The back key does not close this dialog.
    }
}
