/*
 * Six-slot password entry driven by an on-screen number pad. The constructor inflates the layout,
 * takes the grid out of the embedded VirtualKeyboardView, replaces its adapter with this view's
 * own key list, and routes grid clicks into the slots. inputIndex tracks the last filled slot,
 * from -1 when empty to 5 when full. Each typed digit is stored as text in an invisible TextView,
 * with an image shown in its place. Completion is detected by a watcher on the sixth text view;
 * clearPassword and deletions never trigger it because they only set empty text.
 */
package com.tortanor.commissionagent.ui.widget.paykeyboard.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.ui.widget.paykeyboard.OnFinishInputListener;
import com.tortanor.commissionagent.ui.widget.paykeyboard.adapter.KeyboardAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PasswordView extends RelativeLayout {

	private ImageView[] passwordImages;
	private TextView[] passwordTexts;
	private ImageView cancelImage;

	private VirtualKeyboardView keyboardView;
	private GridView gridView;

	private ArrayList<Map<String, String>> keyList;

	/**
	 * -1 means no digits are entered; after n digits the value is n - 1, so a full entry leaves 5.
	 */
	private int inputIndex = -1;
    Context context;

	public PasswordView(Context context) {
		this(context, null);
	}

	public PasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		View view = View.inflate(context, R.layout.ui_layout_popup_bottom, null);

		keyboardView = (VirtualKeyboardView) view.findViewById(R.id.virtualKeyboardView);
		cancelImage = (ImageView) view.findViewById(R.id.img_cancel);

		gridView = keyboardView.getGridView();

		// The key list has to exist before initKeyboardListener builds the adapter from it.
		initKeyList();
		initPasswordViews(view);
		initKeyboardListener();

		this.addView(view);
	}

	private void initPasswordViews(View view) {
		passwordTexts = new TextView[6];
		passwordImages = new ImageView[6];

		passwordTexts[0] = (TextView) view.findViewById(R.id.tv_pass1);
		passwordTexts[1] = (TextView) view.findViewById(R.id.tv_pass2);
		passwordTexts[2] = (TextView) view.findViewById(R.id.tv_pass3);
		passwordTexts[3] = (TextView) view.findViewById(R.id.tv_pass4);
		passwordTexts[4] = (TextView) view.findViewById(R.id.tv_pass5);
		passwordTexts[5] = (TextView) view.findViewById(R.id.tv_pass6);

		passwordImages[0] = (ImageView) view.findViewById(R.id.img_pass1);
		passwordImages[1] = (ImageView) view.findViewById(R.id.img_pass2);
		passwordImages[2] = (ImageView) view.findViewById(R.id.img_pass3);
		passwordImages[3] = (ImageView) view.findViewById(R.id.img_pass4);
		passwordImages[4] = (ImageView) view.findViewById(R.id.img_pass5);
		passwordImages[5] = (ImageView) view.findViewById(R.id.img_pass6);
	}

	/**
	 * Same layout as the list in VirtualKeyboardView, except that index 9 is blank instead of a
	 * dot, so that key shows no label.
	 */
	private void initKeyList() {
		keyList = new ArrayList<Map<String, String>>();
		for (int i = 1; i < 13; i++) {
			Map<String, String> map = new HashMap<String, String>();
			if (i < 10) {
				map.put("name", String.valueOf(i));
			} else if (i == 10) {
				map.put("name", "");
			} else if (i == 11) {
				map.put("name", String.valueOf(0));
			} else if (i == 12) {
				map.put("name", "");
			}
			keyList.add(map);
		}
	}

	private void initKeyboardListener() {
		KeyboardAdapter keyAdapter = new KeyboardAdapter(context, keyList);
		// This adapter replaces the one VirtualKeyboardView installed on the same grid.
		gridView.setAdapter(keyAdapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int mPosition = position;
				// Positions 0 to 8 hold digits 1 to 9 and position 10 holds 0; position 9 is
				// ignored and position 11 is delete.
				if (mPosition < 11 && mPosition != 9) { // 点击的数字键

					// A digit is accepted only while fewer than six are entered, so once
					// inputIndex reaches 5 further digits are dropped. For example, the first tap
					// moves inputIndex from -1 to 0 and fills slot one.
					if (inputIndex >= -1 && inputIndex < 5) { // 数字键输入
						inputIndex ++;
						passwordTexts[inputIndex].setText((keyList.get(mPosition).get("name")));
						passwordTexts[inputIndex].setVisibility(View.INVISIBLE);
						passwordImages[inputIndex].setVisibility(View.VISIBLE);
					}

				} else {
					if (mPosition == 11) { // 其余的按钮(点击删除键)
						// Deleting needs at least one digit, meaning inputIndex is 0 or more. It
						// clears the current slot and steps back, so from 5 it empties slot six
						// and leaves inputIndex at 4.
						if (inputIndex - 1 >= -1) { // 删除
							passwordTexts[inputIndex].setText("");
							passwordTexts[inputIndex].setVisibility(View.VISIBLE);
							passwordImages[inputIndex].setVisibility(View.INVISIBLE);
							inputIndex --;
						}
					}
				}
			}
		});
	}

	public void clearPassword() {
		// Resets every slot to empty text with its image hidden; setting empty text does not fire
		// the completion callback.
		for (TextView textView : passwordTexts) {
			textView.setText("");
			textView.setVisibility(View.VISIBLE);
		}
		for (ImageView imageView : passwordImages) {
			imageView.setVisibility(View.INVISIBLE);
		}
		inputIndex = -1;
	}

	public void setOnFinishInput(final OnFinishInputListener listener) {
		// Each call adds another watcher, so calling this twice reports every completed entry
		// twice.
		passwordTexts[5].addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable arg0) {
				// Only a one-character text in slot six means the last digit was just typed. The
				// clearing done by delete or clearPassword gives length 0 and is ignored.
				if (arg0.toString().length() == 1) {
					String psd = "";
					// Slots fill in order, so at this point all six hold a digit and psd has six
					// characters.
					for (int i = 0; i < 6; i++) {
						psd += passwordTexts[i].getText().toString().trim();
					}
					listener.onInputFinished(psd);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start,
									  int before, int count) {
			}
		});
	}

	public VirtualKeyboardView getVirtualKeyboardView() {
		return keyboardView;
	}
	
	public ImageView getImgCancel() {
		return cancelImage;
	}
}
