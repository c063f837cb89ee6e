/*
 * Lists ProviderModel search results, each shown as one text row that combines the provider's name
 * with its service name. Rows are reused through a ViewHolder held in the view tag.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ss.sportido.R;
import com.ss.sportido.models.ProviderModel;

import java.util.ArrayList;

public class ProviderSearchAdapter extends BaseAdapter {

	/**
	 * The empty list created here is replaced by the constructor argument, so the adapter reads
	 * the caller's list directly.
	 */
	ArrayList<ProviderModel> FilterList = new ArrayList<ProviderModel>();
	private LayoutInflater mInflater;
	Context context;

	public ProviderSearchAdapter(Context context,
			ArrayList<ProviderModel> FilterList) {
		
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
		TextView categoryName;
		
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {

			convertView = mInflater
					.inflate(R.layout.provider_search_list, null);
			holder = new ViewHolder();
			holder.categoryName = (TextView) convertView
					.findViewById(R.id.name_tv);
			
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		ProviderModel providerModel= FilterList.get(position);
		// Joins the two names as "name (service)", e.g. provider "Arena" with service "Badminton"
		// reads "Arena (Badminton)". A null part prints as "null".
		holder.categoryName.setText(String.format("%s (%s)", providerModel.getProvider_name(), providerModel.getProvider_service_name()));
		
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id, so ids change whenever the list changes.
		return position;
	}

}
