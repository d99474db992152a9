/*
 * Edit text with one icon in its right compound-drawable slot, working in one of two modes read
 * from the PassWordView styled attribute. Clear mode (0, the default) shows a delete icon while
 * the field is focused and non-empty. Eye mode (1) always shows an eye icon that switches between
 * hidden and plain text. setupIcon, run by the constructor, picks the icon and registers the view
 * as its own focus and text listener. onTouchEvent detects taps on the icon, and onFocusChange and
 * onTextChanged keep the clear icon's visibility in step.
 */
package com.tortanor.commissionagent.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.util.EmojiInputFilter;

public class PassWordView extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {

    private Context context = null;
    private boolean passwordVisible = false;
    private final int eyeMode = 1;
    private final int clearMode = 0;
    /**
     * Mode read from the first attribute of the PassWordView styleable and compared against
     * clearMode and eyeMode everywhere.
     */
    private int iconMode = 0;
    /**
     * Current right-hand drawable; replaced on every eye toggle.
     */
    private Drawable icon = null;
    private AttributeSet attrs = null;

    public PassWordView(Context context) {
        this(context, null);
        this.context = context;
    }

    public PassWordView(Context context, AttributeSet attrs) {
        // Chains to the three-argument constructor, which already reads the mode and sets up the
        // icon. This one then reads the mode again and adds the emoji filter, which only this path
        // applies.
        this(context, attrs, android.R.attr.editTextStyle);
        this.context = context;
        this.attrs = attrs;
        TypedArray ta = context.obtainStyledAttributes(this.attrs, R.styleable.PassWordView);
        iconMode = ta.getInteger(0,
                clearMode);
        ta.recycle();
        setFilters(new InputFilter[]{new EmojiInputFilter()});
    }

    public PassWordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.attrs = attrs;
        TypedArray ta = context.obtainStyledAttributes(this.attrs, R.styleable.PassWordView);
        iconMode = ta.getInteger(0,
                clearMode);
        ta.recycle();
        setupIcon();
    }

    private void setupIcon() {
        // Init Icon
        if (icon == null) {
            if (iconMode == clearMode) {
                icon = getResources().getDrawable(R.drawable.ico_delete);
            } else {
                icon = getResources().getDrawable(R.drawable.ico_eye_close);
                passwordVisible = false;
            }
        }
        // The bounds shift the icon 20px to the left of its own origin, toward the text;
        // onTouchEvent widens its hit area by the same 20px.
        icon.setBounds(-20, 0, icon.getIntrinsicWidth() - 20,
                icon.getIntrinsicHeight());
        // Clear mode starts with no icon and shows it only after focus or text arrives; eye mode
        // shows the icon at once.
        if (iconMode == clearMode) {
            setClearIconVisible(false);
        } else {
            setClearIconVisible(true);
        }

        // Bind Listener
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable. While it is hidden (clear mode with no text or no focus),
        // taps are not treated as icon taps.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Touch counts as an icon tap within the right drawable area, widened by the 20px offset
                boolean flag = event.getX() > this.getWidth() - this.getPaddingRight()
                        - this.icon.getIntrinsicWidth()-20
                        && event.getX() < this.getWidth() - this.getPaddingRight();
                // For a 600px-wide view with 30px right padding and a 40px icon, x between 510 and
                // 570 counts as an icon tap.
                if (flag) {
                    if (iconMode == clearMode) {
                        // Clearing the text fires onTextChanged. The toggle below runs only in
                        // eye mode.
                        setText("");
                    } else {
                        togglePasswordVisibility();
                    }
                }
            }
        }
        // The event still reaches the normal edit-text handling, so an icon tap also acts as an
        // ordinary touch on the field.
        return super.onTouchEvent(event);
    }

    private void togglePasswordVisibility() {
        // The mode check repeats the caller's, so in clear mode this only re-applies the current
        // icon.
        if (iconMode == eyeMode) {
            if (!passwordVisible) {
                icon = getResources().getDrawable(R.drawable.ico_eye_open);
                passwordVisible = true;
                setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                icon = getResources().getDrawable(R.drawable.ico_eye_close);
                passwordVisible = false;
                setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
        // The newly loaded drawable gets the same shifted bounds as in setupIcon before it
        // replaces the right slot.
        icon.setBounds(-20, 0, icon.getIntrinsicWidth() - 20,
                icon.getIntrinsicHeight());
        Drawable right = (icon != null) ? icon : null;
        this.setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (iconMode == clearMode) {
                // Regaining focus brings the clear icon back only if there is text to clear.
                setClearIconVisible(getText().length() > 0);
            }
        } else {
            if (iconMode == clearMode) {
                // Losing focus always hides the clear icon; eye mode's icon is left alone.
                setClearIconVisible(false);
            }
        }
    }

    /**
     * Replaces only the right drawable, keeping the left, top and bottom ones.
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? icon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (iconMode == clearMode) {
            // In clear mode, typing the first character shows the icon and deleting the last one
            // hides it; setText("") from an icon tap also lands here.
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
