/*
 * Shows a list of ProviderSlotModel slots as grid cells with the slot name, styled by whether the
 * slot is available. Cells are reused through a ViewHolder in the view tag. Every bind resets the
 * background and text colour, so a recycled cell does not keep another slot's look.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ss.sportido.R;
import com.ss.sportido.models.ProviderSlotModel;

import java.util.ArrayList;

public class ProviderSlotAdapter extends BaseAdapter {
	ArrayList<ProviderSlotModel> FilterList = new ArrayList<ProviderSlotModel>();
	private LayoutInflater mInflater;
	Context context;

	public ProviderSlotAdapter(Context context, ArrayList<ProviderSlotModel> FilterList) {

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
		TextView sportName;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.provider_slot_grid, null);

			holder = new ViewHolder();
			holder.sportName = convertView.findViewById(R.id.slot_name_tv);
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		try {
			final ProviderSlotModel slotItem = FilterList.get(position);
			holder.sportName.setText(slotItem.getSlot_name());

			// Only the string "0" marks a slot unavailable, with the gray stroke. Any other value,
			// such as "1" or "3", gets the blue stroke and green text.
			if (!slotItem.getSlot_available().equalsIgnoreCase("0")) {
				holder.sportName.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.button_bg_blue_stroke));
				holder.sportName.setTextColor(ContextCompat.getColor(context, R.color.green));
			} else {
				holder.sportName.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.button_bg_gray_stroke));
				holder.sportName.setTextColor(ContextCompat.getColor(context, R.color.content_text_color));
			}

			holder.sportName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});

		} catch (Exception e) {
			// Failures such as a null availability are only logged. The name is already set, but
			// the cell keeps the styling it had before.
			e.printStackTrace();
		}
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
