/*
 * Dialog with a button that launches RealNameStatusActivity and a close control, and each of them
 * ends by dismissing the dialog. The layout is set and bound in the constructor, and the back key
 * is ignored, so these two controls are the way out.
 */
package com.tortanor.commissionagent.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.ui.activity.RealNameStatusActivity;

public class RealNamePerfectInfoDialog extends Dialog {

    @Nullable
    @BindView(R.id.delete)
    View delete;
    @Nullable
    @BindView(R.id.goPerfect)
    Button goPerfect;
    protected final Context context;

    public RealNamePerfectInfoDialog(@NonNull Context context) {
        super(context, R.style.dialog_Common);
        this.context = context;
        setContentView(R.layout.ui_dialog_perfect_real_name_info);
        ButterKnife.bind(this);
        initViews();
    }

    @OnClick(R.id.goPerfect)
    public void goPerfect() {
        // The activity is launched from the context passed to the constructor; the dialog is
        // dismissed after the launch request.
        Intent intent = new Intent(context, RealNameStatusActivity.class);
        context.startActivity(intent);
        dismiss();
    }

    @OnClick(R.id.delete)
    public void delete() {
        dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Empty override: the back key does not cancel this dialog.
     */
    @Override
    public void onBackPressed() {
    }

    private void initViews() {

    }

}
