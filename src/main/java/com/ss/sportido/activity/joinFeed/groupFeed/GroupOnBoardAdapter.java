/*
 * Builds the tutorial pages for GroupOnBoardActivity's ViewPager. Each page is inflated from one
 * layout, and the integer stored at its position picks the heading string, illustration and
 * description. Descriptions are HTML strings whose key phrase is wrapped by getColoredText and
 * rendered by Html.fromHtml. A page is added to the container when instantiated and removed when
 * destroyed, and the page view itself serves as the key object.
 */
package com.ss.sportido.activity.joinFeed.groupFeed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.ss.sportido.R;

import java.util.ArrayList;

public class GroupOnBoardAdapter extends PagerAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<Integer> list;

    public GroupOnBoardAdapter(Context context, ArrayList<Integer> list){
        this.mContext = context;
        this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list=list;
    }
    @Override
    public int getCount() { return list.size(); }
    @Override
    public boolean isViewFromObject(View view, Object object) { return view==object; }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.group_on_board_view_pager, container, false);
       // A key other than 0, 1 or 2 leaves the layout's own default text and image in place.
       int val = list.get(position);
        TextView tvHead=itemView.findViewById(R.id.tv_head);
        TextView tvDes=itemView.findViewById(R.id.tv_description);
        ImageView img=itemView.findViewById(R.id.img_on_board);
        if (val==0){
            tvHead.setText(mContext.getString(R.string.group_ob_head1));
            img.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gob_1));
            tvDes.setText(Html.fromHtml(String.format("Get %s with similar skills to play your favourite sport regularly.", getColoredText("together with people"))));

        }else if (val==1){
            tvHead.setText(mContext.getString(R.string.group_ob_head2));
            img.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gob_2));
            tvDes.setText(Html.fromHtml(String.format("They may be hosted by %s just like you to make every game is a great game!", getColoredText("coaches or enthusiasts"))));

        }else if (val==2){
            tvHead.setText(mContext.getString(R.string.group_ob_head3));
            img.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gob_3));
            tvDes.setText(Html.fromHtml(String.format("Even the %s so you needn’t worry about bookings or extra court-fees.", getColoredText("venue is pre-booked"))));

        }
        // PagerAdapter requires instantiateItem to attach the page view to the container itself.
        container.addView(itemView);
        return itemView;
    }

    /**
     * Wraps the phrase in bold font tags with a fixed colour; for example, "venue is pre-booked"
     * becomes a bold coloured span inside the sentence once Html.fromHtml renders it.
     */
    private String getColoredText(String text) {
        return "<font color='#262628'><b>"+text+"</b></font>";
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((LinearLayout) object); }
}
