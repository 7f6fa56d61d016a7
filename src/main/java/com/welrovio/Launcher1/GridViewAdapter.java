/*
 * Builds the grid's cells from the activity's itemList, reading the list on each call, so later
 * changes to it show up the next time the grid asks for cells.
 */
package com.welrovio.Launcher1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bt.notification.R;

import java.util.Map;

/** Shows each entry of the grid's itemList as its icon above its text. */
class GridViewAdapter extends BaseAdapter {
	final GridViewActivity activity;
	private final LayoutInflater inflater;

	GridViewAdapter(GridViewActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The size is read again on every call, so if the list changes, the adapter needs
		// notifyDataSetChanged before the grid shows the change.
		return activity.itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(R.layout.grid_item, parent, false);
		// Each entry has to be a Map whose "itemImage" is an Integer drawable id and whose
		// "itemText" is a String. Any other type throws ClassCastException. Recycled cells are
		// filled again every time.
		Map item = (Map) getItem(position);
		((ImageView) view.findViewById(R.id.item_image)).setImageResource((Integer) item.get("itemImage"));
		((TextView) view.findViewById(R.id.item_text)).setText((String) item.get("itemText"));
		return view;
	}
}
