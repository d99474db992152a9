/*
 * A dialog that, from its confirm button, builds a share image by drawing a QR code of qrContent
 * onto a background asset, then opens GeneralizeCodeActivity with that image as JPEG bytes. The
 * image work runs on a new thread behind a loading prompt. The result comes back on the UI thread,
 * which closes the prompt and this dialog before starting the activity. The close button and the
 * back key only dismiss.
 */
package com.tortanor.commissionagent.ui.widget;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.ui.activity.GeneralizeCodeActivity;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.QrCodeHelper;
import com.jess.arms.base.BaseActivity;

import java.io.ByteArrayOutputStream;

public class GeneralizeDialog extends Dialog {

    protected final BaseActivity activity;

    @Nullable
    @BindView(R.id.delete)
    View delete;
    @Nullable
    @BindView(R.id.goPerfect)
    Button goPerfect;

    String qrContent = "";

    public GeneralizeDialog(@NonNull BaseActivity activity, String qrContent) {
        super(activity, R.style.dialog_Common);
        this.qrContent = qrContent;
        this.activity = activity;
        setContentView(R.layout.ui_dialog_generalize_info);
        ButterKnife.bind(this);
        setup();
    }

    private void setup() {

    }

    @OnClick(R.id.goPerfect)
    public void goPerfect() {
        PromptDialog promptDialog = new PromptDialog(activity);
        promptDialog.showLoading(activity.getString(R.string.loading));
        // Bitmap creation runs off the UI thread; dismissing the dialogs and starting the activity
        // are posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The QR code is made 386 by 386 pixels and is later drawn at a fixed offset on
                // the background.
                Bitmap qr = QrCodeHelper.createQrCodeWhiteBg(qrContent, 386, 386);

                Bitmap bitmap = AppUtils.readAssetBitmap(activity, "ico_generalize_bg");

                // If the asset cannot be read, this is null.
                final Bitmap image = mergeBitmaps(bitmap, qr);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        promptDialog.dismissImmediately();
                        dismiss();
                        // With no image, both dialogs still close, but nothing opens.
                        if (image == null) return;

                        Intent intent = new Intent(activity, GeneralizeCodeActivity.class);

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // The whole image travels inside the intent as a byte array under the key
                        // "bitmap", at the highest JPEG quality.
                        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        byte[] bytes = baos.toByteArray();
                        intent.putExtra("bitmap", bytes);

                        activity.startActivity(intent);
                    }
                });
            }
        }).start();
    }

    /**
     * Returns a new ARGB_8888 bitmap the size of bottom, with top drawn over it at offset (188,
     * 680), or null when bottom is null; any part of top past the edges is clipped.
     */
    private Bitmap mergeBitmaps(Bitmap bottom, Bitmap top) {
        if (bottom == null) return null;
        Bitmap newBitmap = Bitmap.createBitmap(bottom.getWidth(), bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);

        canvas.drawBitmap(bottom, 0, 0, null);
        canvas.drawBitmap(top, 188, 680, null);

        canvas.save();
        canvas.restore();
        return newBitmap;
    }

    @OnClick(R.id.delete)
    public void delete() {
        dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onBackPressed() {
        // The back key closes the dialog, the same as the close button.
        dismiss();
    }
}
