/*
 * Feeds a list of EventModel entries into an AdapterView, one cell per event with a round image
 * loaded by Picasso and the event name under it. Cells are reused through a ViewHolder kept in the
 * view tag. The placeholder is set once, when a cell is created, and stays behind whatever image
 * is loaded into it.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.utilities.RoundImage;

import java.util.ArrayList;

public class PlayerProfileEventsAdapter extends BaseAdapter {
	Context mContext;
	ArrayList<EventModel> list;
	private LayoutInflater mInflater;

	public PlayerProfileEventsAdapter(Context context, ArrayList<EventModel> list) {
		mContext = context;
		this.list=list;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);

	}

	static class ViewHolder {
		RoundImage imageview;
		TextView mTextViewTxt;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.customgallary, null);

			holder.imageview = (RoundImage) convertView
					.findViewById(R.id.dummyPic);
			holder.mTextViewTxt = (TextView) convertView
					.findViewById(R.id.gallaryText);
			// The placeholder is set as the background rather than the image, so it stays visible
			// whenever the image drawable is cleared below.
			holder.imageview.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.event_placeholder));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		EventModel userModel=list.get(position);
		
		// A null image skips the request and clears the cell so the placeholder shows; the
		// empty-string prefix turns the value into a String for Picasso.
		if(userModel.getEvent_event_image()!=null){
		Picasso.get().load(""+ userModel.getEvent_event_image())
		.fit()
		.into(holder.imageview);

		} else {
			Picasso.get().cancelRequest(holder.imageview);
			holder.imageview.setImageDrawable(null);
		}
// Both the text and its visibility are set on every bind, so a reused cell always shows this
// event's name.
holder.mTextViewTxt.setText(userModel.getEvent_name());
holder.mTextViewTxt.setVisibility(View.VISIBLE);


		return convertView;
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the item id, so ids change whenever the list changes.
		return position;
	}

}
