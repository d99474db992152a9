/*
 * Collects a code in six boxes from an on-screen keypad of ten digit keys and one delete key. Each
 * key sends its trimmed label to onKeyPressed. That method reads the current code by joining the
 * boxes, then fills the next box, clears the last filled one, or on the sixth digit hands the full
 * code to the listener. The constructor also shows the stored user's name, and show stretches the
 * window to full width on a transparent background.
 */
package com.tortanor.commissionagent.ui.widget;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.data.UserRepository;
import com.jess.arms.base.BaseActivity;

import java.util.List;

public class SmsInputDialog extends Dialog {

    BaseActivity activity;
    OnCodeCompleteListener listener;

    @BindViews({R.id.input1, R.id.input2, R.id.input3, R.id.input4, R.id.input5, R.id.input6})
    List<TextView> inputs;

    @BindViews({R.id.key0, R.id.key1, R.id.key2, R.id.key3, R.id.key4, R.id.key5, R.id.key6, R.id.key7, R.id.key8, R.id.key9, R.id.keyx})
    List<TextView> keys;
    @Nullable
    @BindView(R.id.userName)
    TextView userName;

    public SmsInputDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.dialog_Common);
        this.activity = activity;
        setContentView(R.layout.ui_layout_popup_smscode);
        ButterKnife.bind(this);
        userName.setText(new UserRepository().getUser().realmGet$username());
        bindKeys();
    }

    public void setCodeListener(OnCodeCompleteListener listener) {
        this.listener = listener;
    }

    private void bindKeys() {
        // Each anonymous listener captures its own key and reports that key's label; the delete
        // key works only if its label trims to "X".
        for (TextView key : keys) {
            key.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKeyPressed(key.getText().toString().trim());
                }
            });
        }
    }


    void onKeyPressed(String keyText) {
        // The joined length serves as the index of the next empty box, which holds while boxes are
        // filled left to right with one character each.
        String txt = getInputCode();
        // The sixth digit is never written to a box: with "12345" shown, pressing 6 passes
        // "123456" to the listener and the boxes stay as they are.
        if (txt.length() == 5 && !keyText.equals("X")) {
            if (listener != null) {
                listener.onComplete(txt + keyText);
            }
        } else if (keyText.equals("X")) {
            // Nothing to delete when every box is empty.
            if (txt.length() == 0)
                return;

            // Clears the last filled box, e.g. "123" becomes "12".
            inputs.get(txt.length() - 1).setText("");
        } else {
            // Writes into the box at index length, e.g. with "12" shown, pressing 3 fills the
            // third box.
            inputs.get(txt.length()).setText(keyText);
        }
    }

    String getInputCode() {
        String txt = "";
        for (TextView input : inputs) {
            txt += input.getText().toString().trim();
        }
        return txt;
    }

    @OnClick(R.id.delete)
    @Optional
    public void delete() {
        dismiss();
    }

    @Override
    public void show() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        // Width, padding and background are set before super.show so the dialog first appears full
        // width on a transparent backing.
        window.getDecorView().setBackgroundColor(0x00000000);
        super.show();
    }

    public interface OnCodeCompleteListener {
        void onComplete(String code);
    }
}
