/*
 * Number-pad view that inflates a grid and a back area, then fills the grid with twelve keys
 * through KeyboardAdapter. The key list is built before the adapter that displays it. PasswordView
 * later replaces this adapter with its own list, and getLayoutBack lets the popup make the back
 * area dismiss it.
 */
package com.tortanor.commissionagent.ui.widget.paykeyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.ui.widget.paykeyboard.adapter.KeyboardAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VirtualKeyboardView extends RelativeLayout {

	private GridView gridView;
	private RelativeLayout layoutBack;
	private ArrayList<Map<String, String>> valueList;
    Context context;

	public VirtualKeyboardView(Context context) {
		this(context, null);
	}

	public VirtualKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		View view = View.inflate(context, R.layout.ui_layout_virtual_keyboard, null);

		valueList = new ArrayList<Map<String, String>>();
		layoutBack = (RelativeLayout) view.findViewById(R.id.layoutBack);
		gridView = (GridView) view.findViewById(R.id.gv_keybord);
		initKeyValues();
		initAdapter();
		addView(view);
	}
	
	public RelativeLayout getLayoutBack() {
		return layoutBack;
	}
	
	/**
	 * Returns the same list the adapter reads, not a copy.
	 */
	public ArrayList<Map<String, String>> getValueList() {
		return valueList;
	}

	private void initKeyValues() {
		// Indices 0 to 8 are digits 1 to 9, index 9 is a dot, index 10 is 0, and index 11 is left
		// blank for the adapter's delete key.
		for (int i = 1; i < 13; i++) {
			Map<String, String> map = new HashMap<String, String>();
			if (i < 10) {
				map.put("name", String.valueOf(i));
			} else if (i == 10) {
				map.put("name", ".");
			} else if (i == 11) {
				map.put("name", String.valueOf(0));
			} else if (i == 12) {
				map.put("name", "");
			}
			valueList.add(map);
		}
	}

	public GridView getGridView() {
		return gridView;
	}

	private void initAdapter() {
		KeyboardAdapter keyAdapter = new KeyboardAdapter(context, valueList);
		gridView.setAdapter(keyAdapter);
	}
}
