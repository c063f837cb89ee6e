/*
 * Feeds a list of UserModel friends into an AdapterView, one cell per user showing a round profile
 * picture loaded by Picasso. getView reuses cells through a ViewHolder stored in the view tag,
 * then loads or clears the picture for the user at that position.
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
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.RoundImage;

import java.util.List;

public class PlayerFriendListAdapter extends BaseAdapter {
	Context mContext;
	List<UserModel> list;
	private LayoutInflater mInflater;

	public PlayerFriendListAdapter(Context context, List<UserModel> list) {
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
			// Inflated without a parent, so layout parameters declared on the layout's root are
			// not applied.
			convertView = mInflater.inflate(R.layout.customgallary, null);

			holder.imageview = (RoundImage) convertView
					.findViewById(R.id.dummyPic);
			holder.mTextViewTxt = (TextView) convertView
					.findViewById(R.id.gallaryText);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		UserModel userModel=list.get(position);
		
		// A user with an fb_id gets the graph picture for that id, fitted to the view's size.
		if(userModel.getFb_id()!=null){
		Picasso.get().load("https://graph.facebook.com/"+ userModel.getFb_id() +"/picture?type=large")
		.fit()
		.into(holder.imageview);

		} else {
			// Without an fb_id, any pending load on this recycled view is cancelled and the image
			// cleared, so a late request cannot drop the previous user's picture into it.
			Picasso.get().cancelRequest(holder.imageview);
			holder.imageview.setImageDrawable(null);
		}


		return convertView;
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the item id, so ids change whenever the list changes.
		return position;
	}

}
