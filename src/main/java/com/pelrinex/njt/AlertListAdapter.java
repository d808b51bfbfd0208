/*
 * Shows MainActivity's alertItems strings in a list. The count and each row are read straight from
 * that shared list, which AlertUpdateRunnable refills on the UI thread before calling
 * notifyDataSetChanged.
 */
package com.pelrinex.njt;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ricksoft.njt.R;

class AlertListAdapter extends BaseAdapter {
	final MainActivity mainActivity;
	
	AlertListAdapter(MainActivity m) {
		this.mainActivity=m;
	}
	
	@Override
	public int getCount() {
		return mainActivity.alertItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mainActivity.alertItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater i=(LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rv = i.inflate(R.layout.list_item_layout, null);
		TextView tv=(TextView)rv.findViewById(R.id.TextView01);
		String item=mainActivity.alertItems.get(position);
		// The item text is parsed by Html.fromHtml, so markup in an advisory is shown formatted
		// rather than as raw tags.
		tv.setText(Html.fromHtml(item));
		return rv;
	}
	
}
