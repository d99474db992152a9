/*
 * A dialog with a captcha image, four code cells, and a keypad of ten digits and a delete key.
 * Construction binds the views, attaches the keypad listeners, and requests the first image; the
 * presenter's callback stores the matching key in imageCodeValue. Each key press fills the next
 * empty cell, or, for X, clears the last filled one. The fourth digit is not shown; it goes with
 * the stored key to CodeInputCallback, and the dialog then closes. Tapping the image requests a
 * new one.
 */
package com.tortanor.commissionagent.ui.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.presenter.LoginPresenter;
import com.jess.arms.base.BaseActivity;

import java.util.List;

public class ImgCodeInputDialog extends Dialog {


    BaseActivity activity;
    @Nullable
    @BindView(R.id.imageCode)
    ImageView imageCode;

    /**
     * The order of these ids sets the cell order used by getInput and onKeyPressed.
     */
    @BindViews({R.id.input1, R.id.input2, R.id.input3, R.id.input4})
    List<TextView> inputs;

    @BindViews({R.id.key0, R.id.key1, R.id.key2, R.id.key3, R.id.key4, R.id.key5, R.id.key6, R.id.key7, R.id.key8, R.id.key9, R.id.keyx})
    List<TextView> keys;

    LoginPresenter presenter;

    public ImgCodeInputDialog(@NonNull BaseActivity activity, LoginPresenter presenter) {
        super(activity, R.style.dialog_Common);
        this.activity = activity;
        this.presenter = presenter;
        setContentView(R.layout.ui_layout_popup_imgcode);
        ButterKnife.bind(this);
        // bindKeys iterates the bound keys list, and the image request needs the bound imageCode
        // view, so both must follow ButterKnife.bind.
        bindKeys();
        imageCode(null);
    }

    public interface CodeInputCallback {
        void onCodeInput(String input, String imageCode);
    }

    CodeInputCallback callback;

    public void setCallback(CodeInputCallback callback) {
        this.callback = callback;
    }

    private void bindKeys() {
        for (final TextView key :
                keys) {
            key.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKeyPressed(key.getText().toString().trim());
                }
            });
        }
    }

    void onKeyPressed(String key) {
        String input = getInput();
        // With three cells filled, a digit goes straight to the callback instead of a cell; for
        // example, "123" followed by 4 sends "1234". X always takes this branch, so it still
        // clears a cell when three are full.
        if (input.length() != 3 || key.equals("X")) {
            if (key.equals("X")) {
                // X with nothing typed is ignored.
                if (input.length() == 0) return;
                inputs.get(input.length() - 1).setText("");
            } else {
                inputs.get(input.length()).setText(key);
            }
        } else {
            // With no callback set, the fourth digit is dropped and the dialog stays open.
            if (callback != null) {
                callback.onCodeInput(input + key, imageCodeValue);
                dismiss();
            }
        }
    }

    /**
     * Concatenates the cells in order. Its length counts the filled cells because onKeyPressed
     * fills from the front and clears from the back.
     */
    String getInput() {
        String i = "";
        for (TextView tv :
                inputs) {
            i += tv.getText().toString().trim();
        }
        return i;
    }

    /**
     * Optional lets a layout without the close view bind without failing.
     */
    @Optional
    @OnClick(R.id.delete)
    public void delete() {
        dismiss();
    }

    @Override
    public void show() {
        // Before showing, the window's padding is removed, its width is stretched to the full
        // screen, and its background is made transparent.
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        super.show();
    }

    @OnClick(R.id.imageCode)
    public void imageCode(View v) {
        // The key arrives through the callback. Until it does, imageCodeValue keeps its earlier
        // value, which is null before the first image.
        presenter.loadImageCode(imageCode, new LoginPresenter.ImageCodeCallback() {
            @Override
            public void onKeyReceived(String imageCode) {
                imageCodeValue = imageCode;
            }
        });
    }

    /**
     * The key for the currently shown image, sent together with the typed code.
     */
    String imageCodeValue;
}
