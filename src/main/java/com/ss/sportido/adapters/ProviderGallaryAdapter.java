/*
 * Shows a list of ProfileModel players as round profile pictures in an AdapterView, and opens a
 * player's profile when the picture is tapped. Each getView reuses a cell through the ViewHolder
 * in its tag and starts a Picasso load of the picture for the player's fb_id. It also replaces the
 * click listener so that it refers to the player now bound.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.models.ProfileModel;
import com.ss.sportido.utilities.RoundImage;

import java.util.List;

public class ProviderGallaryAdapter extends BaseAdapter {
	Context cntxt;
	List<ProfileModel> list;
	private LayoutInflater mInflater;


	public ProviderGallaryAdapter(Context context,List<ProfileModel> profilelist) {
		cntxt = context;
		list=profilelist;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);

	}

	class ViewHolder {
		RoundImage imageview;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.customgallary, null);

			holder.imageview = (RoundImage) convertView
					.findViewById(R.id.dummyPic);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ProfileModel player_profile=list.get(position);
		Picasso.get().load("https://graph.facebook.com/"+ player_profile.getFb_id() +"/picture?type=large")
		.fit().into(holder.imageview);	
		// Re-set on every bind, so a recycled cell opens the profile of its current player rather
		// than an earlier one.
		holder.imageview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent profileActivity = new Intent(cntxt,
						PlayersProfile.class);
				// NEW_TASK lets the profile screen start even when cntxt is not an Activity, such
				// as an application context.
				profileActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The profile screen receives only the user id, under the key "Player_id".
				profileActivity.putExtra("Player_id",player_profile.getUser_id());
				
				cntxt.startActivity(profileActivity);
			}
		});
		

		return convertView;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

}
