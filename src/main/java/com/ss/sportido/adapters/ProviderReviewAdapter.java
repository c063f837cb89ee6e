/*
 * Fills a list of ReviewModel entries into rows showing title, reviewer, creation time, message
 * and a star rating. getView reuses rows through a ViewHolder stored in the view tag and copies
 * the review's strings into it unchanged.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ss.sportido.R;
import com.ss.sportido.models.ReviewModel;
import com.ss.sportido.utilities.RatingStarColor;

import java.util.ArrayList;
import java.util.List;

public class ProviderReviewAdapter extends BaseAdapter {
	/**
	 * The empty list created here is replaced by the constructor argument, so the adapter reads
	 * the caller's list directly.
	 */
	List<ReviewModel> FilterList = new ArrayList<ReviewModel>();
	private LayoutInflater mInflater;
	Context context;

	public ProviderReviewAdapter(Context context, List<ReviewModel> FilterList) {

		this.FilterList = FilterList;
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return FilterList.size();
	}

	public Object getItem(int position) {
		return FilterList.get(position);

	}

	static class ViewHolder {
		TextView review_title_tv, review_by_tv, review_time_tv, review_tv;
		RatingBar rate_bar;

	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.provider_review_listview,
					null);
			holder = new ViewHolder();
			holder.review_title_tv = (TextView) convertView
					.findViewById(R.id.review_title_tv);
			holder.review_by_tv = (TextView) convertView
					.findViewById(R.id.review_by_tv);
			holder.review_time_tv = (TextView) convertView
					.findViewById(R.id.review_time_tv);
			holder.review_tv = (TextView) convertView
					.findViewById(R.id.review_tv);
			holder.rate_bar = (RatingBar) convertView
					.findViewById(R.id.review_ratingBar);
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		ReviewModel reviewModel = FilterList.get(position);
		holder.review_title_tv.setText(reviewModel.getTitle());
		holder.review_by_tv.setText(reviewModel.getPlayer());
		holder.review_time_tv.setText(reviewModel.getCreated_at());
		holder.review_tv.setText(reviewModel.getMessage());
		// Stars arrive as a string and are parsed as a double, then narrowed to the float
		// RatingBar takes, e.g. "4.5" gives 4.5 stars. A null or non-numeric value throws out of
		// getView, since nothing here catches it.
		holder.rate_bar.setRating((float)Double.parseDouble(reviewModel.getStars()));
		// Applied after the rating is set, on every bind, so each recycled bar is recoloured for
		// its new value.
		RatingStarColor.changeStarColor(context,holder.rate_bar);
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id, so ids change whenever the list changes.
		return position;
	}

}
