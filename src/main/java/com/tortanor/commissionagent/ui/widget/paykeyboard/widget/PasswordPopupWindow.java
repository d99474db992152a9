/*
 * Popup that hosts a PasswordView for entering a six-digit payment password, together with the
 * amount and the balance. The constructor inflates the content and wires both the cancel image and
 * the keyboard's back area to dismiss the popup. It then sets the size, focus, animation and a
 * translucent background. setOnFinishInput, setAmountAndBalance and clearPassword forward to the
 * hosted view.
 */
package com.tortanor.commissionagent.ui.widget.paykeyboard.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.ui.widget.paykeyboard.OnFinishInputListener;
import com.tortanor.commissionagent.util.StringUtil;

public class PasswordPopupWindow extends PopupWindow {

	private Activity activity;
	private View contentView;
	private PasswordView passwordView;

	public PasswordPopupWindow(final Activity activity) {
		super(activity);
		this.activity = activity;
		LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.ui_pop_enter_password, null);
		
		passwordView = (PasswordView) contentView.findViewById(R.id.pwd_view);
		// Both the cancel icon and the keyboard's back area only dismiss the popup; entered digits
		// stay in place until clearPassword is called.
		passwordView.getImgCancel().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PasswordPopupWindow.this.dismiss();
			}
		});
		passwordView.getVirtualKeyboardView().getLayoutBack().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PasswordPopupWindow.this.dismiss();
			}
		});
		setContentView(contentView);
		// Full width with content height makes the popup span the screen width.
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.pop_add_ainm);
		// A translucent black background sits behind the popup content.
		ColorDrawable dw = new ColorDrawable(0x66000000);
		this.setBackgroundDrawable(dw);
	}

	public void setOnFinishInput(OnFinishInputListener listener) {
		passwordView.setOnFinishInput(listener);
	}
	
	public void setAmountAndBalance(String amount, String balance) {
        ((TextView) passwordView.findViewById(R.id.textAmount)).setText("￥" + StringUtil.formatMoney(amount));
        ((TextView) passwordView.findViewById(R.id.textBalance)).setText("当前余额￥"+ StringUtil.formatMoney(balance) + "元");
    }
	
	public void clearPassword() {
		passwordView.clearPassword();
	}

}
