/*
 * Holds the views of one booked-service card: date parts, provider and service names, timing, a
 * modify action and a check-in row with its icons and message. The constructor only looks each
 * view up by id; it sets no listeners or text, leaving all binding to the code that uses the
 * holder.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public class MyServiceViewHolder extends RecyclerView.ViewHolder {
    /**
     * Public so the binding code can fill and wire them directly; each is looked up once per
     * holder.
     */
    public TextView tv_date, tv_day, tv_month, tv_provider, tv_service, booking_timing, booking_modify, tv_check_in_msg;
    public LinearLayout card_ll;
    public RelativeLayout rl_check_in;
    public ImageView img_check_in, img_check_in_more;
    public MyServiceViewHolder(View view) {
        super(view);
        card_ll=  view.findViewById(R.id.card_ll);
        tv_date=  view.findViewById(R.id.tv_date);
        tv_day=  view.findViewById(R.id.tv_day);
        tv_month=  view.findViewById(R.id.tv_month);
        tv_provider=  view.findViewById(R.id.tv_provider);
        tv_service=  view.findViewById(R.id.tv_service);
        booking_timing=  view.findViewById(R.id.booking_timing);
        booking_modify=  view.findViewById(R.id.booking_modify);
        rl_check_in =  view.findViewById(R.id.rl_check_in);
        img_check_in=  view.findViewById(R.id.img_check_in);
        img_check_in_more =  view.findViewById(R.id.img_check_in_more);
        tv_check_in_msg =  view.findViewById(R.id.tv_check_in_msg);
    }


}
