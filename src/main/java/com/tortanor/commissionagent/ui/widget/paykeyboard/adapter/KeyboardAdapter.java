/*
 * Grid adapter for a twelve-key pad whose items are maps holding each key label under "name".
 * getView reuses rows through a ViewHolder stored as the view's tag, then styles each row by its
 * fixed position: index 9 gets a grey background, index 11 shows the delete layout, and every
 * other index shows a plain label. The data list needs at least twelve entries for both special
 * keys to appear.
 */
package com.tortanor.commissionagent.ui.widget.paykeyboard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortanor.commissionagent.R;

import java.util.ArrayList;
import java.util.Map;

public class KeyboardAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<Map<String,String>> data;
	
	public KeyboardAdapter(Context context, ArrayList<Map<String, String>> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, and that is the id that item click listeners receive.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when no recycled view is passed in; the holder caches both view
		// lookups on the tag.
		if(convertView == null) {
			convertView = View.inflate(context, R.layout.ui_grid_item_virtual_keyboard, null);
			holder = new ViewHolder();
			holder.keyText = (TextView) convertView.findViewById(R.id.btn_keys);
			holder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.imgDelete);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Each branch sets both visibilities, so a recycled row never keeps the other key type's
		// label or delete icon showing.
		if (position == 9) {
			holder.deleteLayout.setVisibility(View.INVISIBLE);
			holder.keyText.setVisibility(View.VISIBLE);
			holder.keyText.setText(data.get(position).get("name"));
			holder.keyText.setBackgroundColor(Color.parseColor("#e0e0e0"));
		} else if (position == 11) {
			// The delete key shows its layout and hides the label, so the name in its map entry is
			// never displayed.
			holder.keyText.setBackgroundResource(R.mipmap.ico_keyboard_delete_img);
			holder.deleteLayout.setVisibility(View.VISIBLE);
			holder.keyText.setVisibility(View.INVISIBLE);
		} else {
			holder.deleteLayout.setVisibility(View.INVISIBLE);
			holder.keyText.setVisibility(View.VISIBLE);
			holder.keyText.setText(data.get(position).get("name"));
		}
		
		return convertView;
	}
	
	public final class ViewHolder {
		public TextView keyText;
		public RelativeLayout deleteLayout;
	}

}
