/*
 * Renders a list of strings in grid cells whose meaning depends on the Type given at construction.
 * "Specification" and "Restrictions" show each string as plain text in the dotted row.
 * "Facilities" and "AddOn" parse each string as a JSON object with a name and an is_present flag
 * and show a present or not-present icon. AddOn rows also show a cost, and any other Type only
 * sets the plain text.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ss.sportido.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProviderDetailsGridAdapter extends BaseAdapter {
	List<String> FilterList;
	private LayoutInflater mInflater;
	Context context;
	/**
	 * Compared case-insensitively on every getView, so "facilities" behaves like "Facilities". A
	 * null Type throws on the first cell, because only JSONException is caught.
	 */
	String Type;

	public ProviderDetailsGridAdapter(Context context, List<String> FilterList, String Type) {

		this.FilterList = FilterList;
		this.context = context;
		this.Type = Type;
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return FilterList.size();
	}

	public Object getItem(int position) {
		return FilterList.get(position);

	}

	static class ViewHolder {
		ImageView dotImg, bullet_img;
		TextView sportName, tv_content, tv_sub_content;
		RelativeLayout rl_with_dot, rl_is_present;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.provider_details_grid, null);

			holder = new ViewHolder();
			holder.rl_with_dot = convertView.findViewById(R.id.rl_with_dot);
			holder.sportName = convertView.findViewById(R.id.slot_name_tv);
			holder.dotImg = convertView.findViewById(R.id.dot_img);
			holder.rl_is_present = convertView.findViewById(R.id.rl_is_present);
			holder.tv_content = convertView.findViewById(R.id.tv_content);
			holder.tv_sub_content = convertView.findViewById(R.id.tv_sub_content);
			holder.bullet_img = convertView.findViewById(R.id.bullet_img);

			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		// Items are trimmed first, so surrounding whitespace neither shows in the text nor reaches
		// the JSON parser.
		String item = FilterList.get(position).trim();

		try {

			if (Type.equalsIgnoreCase("Specification")) {

				holder.rl_with_dot.setVisibility(View.VISIBLE);
				holder.rl_is_present.setVisibility(View.GONE);
				// Only Specification hides the dot image. Restrictions leaves it as inflated, or
				// as a recycled cell left it.
				holder.dotImg.setVisibility(View.GONE);
				holder.sportName.setText(item);

			} else if (Type.equalsIgnoreCase("Restrictions")) {
				holder.rl_with_dot.setVisibility(View.VISIBLE);
				holder.rl_is_present.setVisibility(View.GONE);
				holder.sportName.setText(item);

			} else if (Type.equalsIgnoreCase("Facilities")) {
				holder.rl_with_dot.setVisibility(View.GONE);
				// Facilities rows never show the sub-content line, which only the AddOn branch
				// fills.
				holder.tv_sub_content.setVisibility(View.GONE);
				holder.rl_is_present.setVisibility(View.VISIBLE);
				JSONObject jo_inside = new JSONObject(item);
				holder.tv_content.setText(jo_inside.getString("name"));
				// is_present is read as a string and compared to "1". Any other value, such as
				// "0", gets the not-present icon, and a missing key throws a JSONException.
				if (jo_inside.getString("is_present").equalsIgnoreCase("1")) {
					holder.bullet_img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_present));
				} else {
					holder.bullet_img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_not_present));
				}

			} else if (Type.equalsIgnoreCase("AddOn")) {
				holder.rl_with_dot.setVisibility(View.GONE);
				holder.rl_is_present.setVisibility(View.VISIBLE);
				JSONObject jo_inside = new JSONObject(item);
				holder.tv_content.setText(jo_inside.getString("name"));
				if (jo_inside.getString("is_present").equalsIgnoreCase("1"))
					holder.bullet_img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_present));
				else
					holder.bullet_img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_not_present));
				// A missing or JSON-null cost hides the sub-content and "0" shows "| Free". Any
				// other value, e.g. "250", shows "| ", then the currency string, then 250.
				if (jo_inside.isNull("cost"))
					holder.tv_sub_content.setVisibility(View.GONE);
				else if (jo_inside.getString("cost").equalsIgnoreCase("0")) {
					holder.tv_sub_content.setVisibility(View.VISIBLE);
					holder.tv_sub_content.setText("| Free");
				} else {
					holder.tv_sub_content.setVisibility(View.VISIBLE);
					holder.tv_sub_content.setText(String.format("| %s%s", context.getString(R.string.rs), jo_inside.getString("cost")));
				}
			} else {
				holder.sportName.setText(item);
			}

		} catch (JSONException e) {
			// A malformed item or a missing name is only logged. The cell keeps what was set
			// before the failure, which may be content from a recycled cell.
			e.printStackTrace();
		}


		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
