/*
 * Feeds a navigation drawer list whose first row is a profile header with a fixed name and town,
 * followed by the seven menu labels in arrayList. Positions are offset by one: position n shows
 * arrayList.get(n - 1), and getCount returns size + 1, which is 8 rows. The header and the menu
 * rows report different view types, so the list only reuses a row for another row of the same
 * kind.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.sportido.R;

import java.util.ArrayList;

public class CustomDrawerAdapter extends BaseAdapter {
	 
	static final String[] FRUITS = new String[] {
		    "Apple", "Avocado", "Banana", "Blueberry", "Coconut", "Durian", "Guava", "Kiwifruit",
		    "Jackfruit", "Mango", "Olive", "Pear", "Sugar-apple","Banana","Banana","Banana","Banana","Banana","Banana" };
Context context;
ArrayList<String> arrayList= new ArrayList<String>();
private LayoutInflater inflater;

public CustomDrawerAdapter( Context context) {
	this.context=context;
	inflater = (LayoutInflater)context.
            getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	
	
	// The order here is the on-screen order of menu rows 1 to 7.
	arrayList.add("My Sports");
	arrayList.add("Friends");
	arrayList.add("My Posts");
	arrayList.add("My Services");
	arrayList.add("My Events");
	arrayList.add("Prefrences and settings");
	arrayList.add("SignOut");

} 
public int getCount() { 
	 return arrayList.size()+1;
	 
}

/**
 * No data objects or ids are exposed; getView reads arrayList directly.
 */
public Object getItem(int position) { 
return  null;
}

public long getItemId(int position) {
return 0;
}

@Override
public int getViewTypeCount() {
	return 2;
}

@Override
public int getItemViewType(int position) {
	// Type 0 is the header and 1 is a menu row, matching getViewTypeCount.
	return position==0 ? 0 : 1;
}



public View getView( int position,  View convertView,  ViewGroup parent) {
	
	//since this method is called for each row, optimise it.
	 
		    if (convertView == null) { 
		      // Views are set up only when a new row is inflated: visibility, colors and the
		      // header text are fixed here, and a recycled row only gets its label text updated
		      // below.
		      convertView = inflater.inflate(R.layout.custom_drawer_item, null);
		      ViewHolder viewHolder = new ViewHolder();
		      viewHolder.txt1 = (TextView) convertView.findViewById(R.id.tsxtv1);
		      viewHolder.txt2 = (TextView) convertView.findViewById(R.id.tsxtv2);
		      viewHolder.P_pic =(ImageView) convertView.findViewById(R.id.profilepic);
		      viewHolder.Imagecontainer=(LinearLayout) convertView.findViewById(R.id.drawerimagecontainer);
		      viewHolder.TextContainer=(RelativeLayout) convertView.findViewById(R.id.drawertextcontainer);
		      viewHolder.drawer_image=(ImageView) convertView.findViewById(R.id.drawerimageview);
		     
		      
		      if (position==0)
		      {
		    	 viewHolder.P_pic.setVisibility(convertView.VISIBLE);
		    	 viewHolder.drawer_image.setVisibility(convertView.GONE);
		    	  viewHolder.txt1.setText("Jane Doe");
			      viewHolder.txt2.setText("Sample Town");
			      viewHolder.Imagecontainer.setBackgroundColor(context.getResources().getColor(R.color.ProfilePickContainerBackground));
			      viewHolder.TextContainer.setBackgroundColor(context.getResources().getColor(R.color.ProfilePickContainerBackground));
		    	 
		    	 
		      }
		      // Menu rows hide the second text line and the profile picture and show the drawer
		      // icon instead.
		      if (position>0){
		      viewHolder.txt2.setVisibility(convertView.GONE);
		      viewHolder.P_pic.setVisibility(convertView.GONE);
		      viewHolder.drawer_image.setVisibility(convertView.VISIBLE);
		      viewHolder.txt1.setText(arrayList.get(position-1));
		    
		      
		      }
		     
		     // arrayList.size() - 1 is 6, and because of the one-row offset, position 6 is the
		     // "Prefrences and settings" row.
		     if (position==arrayList.size()-1){
		    	 LinearLayout.LayoutParams loggedInUserTypeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		    	 loggedInUserTypeParams.setMargins(40, 20, 0, 0);
			     
		     }
		      convertView.setTag(viewHolder); 
		    }else{
		    	// A recycled header (position 0) is left as it is; a recycled menu row only has
		    	// its label replaced, relying on the view types to keep header and menu layouts
		    	// apart.
		    	ViewHolder holder = (ViewHolder) convertView.getTag();
		    	if (position>0){
		    		holder.txt1.setText(arrayList.get(position-1));
		    	}
		    } 
		    return convertView;
		}

		  /**
		   * Caches the row's child views on the row's tag so recycled rows skip the lookups.
		   */
		  class ViewHolder { 
		  TextView txt1,txt2; ImageView P_pic;
		  RelativeLayout TextContainer;LinearLayout Imagecontainer;
		  ImageView drawer_image;
		  }
}
