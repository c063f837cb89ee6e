/*
 * Shows a user's booked services as rows with provider, service, date, slot timings with colored
 * statuses and a check-in panel, plus a spinner row when the list's last element is null. The
 * constructor adds a scroll listener to the RecyclerView. That listener asks the
 * OnLoadMoreListener for another page once the last visible row nears the end, and the loading
 * flag blocks repeat requests until the caller calls setLoaded. getItemViewType picks the spinner
 * or a normal row, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it
 * from the PaymentModel at that position. Tapping a booked row hands its position and model to the
 * CallSlotSelection callback.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.activity.servicesFeed.callBacks.StartPhoneCall;
import com.ss.sportido.activity.servicesFeed.myBooking.CallSlotSelection;
import com.ss.sportido.activity.servicesFeed.slotData.BookedSlotInventoryModel;
import com.ss.sportido.adapters.ViewHolders.MyServiceViewHolder;
import com.ss.sportido.adapters.ViewHolders.MyServicesProgressViewHolder;
import com.ss.sportido.callbacks.ImageUploadCall;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.PaymentModel;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

public class MyServicesAdapter extends RecyclerView.Adapter<MyServiceViewHolder> {
    /**
     * View type of the spinner row; normal rows use their own position as type, which is never
     * negative, so -1 cannot clash with them.
     */
    private final int VIEW_PROG = -1;
    StartPhoneCall startPhoneCall;
    ImageUploadCall imageUploadCall;

    private ArrayList<PaymentModel> serviceList;
    private Context mContext;
    /**
     * True from the moment a page request is made until setLoaded is called; while true, scrolling
     * triggers no further requests.
     */
    private boolean loading;
    /**
     * How close to the end the last visible row must be to request more; with 1, a list of 10 rows
     * loads more once position 9 is visible.
     */
    private int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount;
    private OnLoadMoreListener onLoadMoreListener;
    UserPreferences pref;

    CallSlotSelection mCallBack;
    /**
     * serviceList is stored as given, not copied, so rows the caller appends show up once the
     * caller notifies the adapter; mCallBack receives row taps.
     */
    public MyServicesAdapter(Context context, RecyclerView itemView, ArrayList<PaymentModel> serviceList, CallSlotSelection mCallBack) {
        this.serviceList = serviceList;
        this.mContext = context;
        this.startPhoneCall = startPhoneCall;
        this.imageUploadCall = imageUploadCall;
        pref = new UserPreferences(mContext);
        this.mCallBack = mCallBack;
        // Paging works only with a LinearLayoutManager; with any other layout manager no scroll
        // listener is added and this adapter never calls onLoadMore.
        if (itemView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) itemView.getLayoutManager();

            itemView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Example: 10 items with position 9 as the last visible row gives 10 <= 9 + 1,
                    // so a page is requested.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // End has been reached
                        loading = true;
                        // loading is set before the listener runs, so even with no listener
                        // registered the flag stays true and nothing more is requested until
                        // setLoaded.
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                    }
                }
            });
        }
    }

    /**
     * Re-arms the scroll trigger; until it is called after a page request, no further onLoadMore
     * calls happen.
     */
    public void setLoaded() {
        loading = false;
    }
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public MyServiceViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Any type other than VIEW_PROG, which here means any row position, gets the booking
        // layout.
        if (viewType == VIEW_PROG) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.progressbar_item, viewGroup, false);
            viewHolder = new MyServicesProgressViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.myservices_listview, viewGroup, false);
            viewHolder = new MyServiceViewHolder(view);
        }

        // The spinner holder is returned through this cast too, so it only succeeds because
        // MyServicesProgressViewHolder is a MyServiceViewHolder.
        return (MyServiceViewHolder) viewHolder;
    }

    @Override
    public void onBindViewHolder(MyServiceViewHolder holder, int position) {
        // Spinner rows take the else branch and only start their indeterminate progress animation.
        if (holder.getItemViewType() != VIEW_PROG) {
            try {
                final PaymentModel model = serviceList.get(position);
                holder.tv_provider.setText(model.getPay_provider_name());
                holder.tv_service.setText(model.getPay_service_name());
                // Day number, weekday and month are each formatted separately from the same
                // pay_for_date by Utilities.getDesireFormatFromDate with the patterns dd, EEE and
                // MMM.
                holder.tv_date.setText(String.format("%s", Utilities.getDesireFormatFromDate("dd", model.getPay_for_date())));
                holder.tv_day.setText(String.format("%s", Utilities.getDesireFormatFromDate("EEE", model.getPay_for_date())));
                holder.tv_month.setText(String.format("%s", Utilities.getDesireFormatFromDate("MMM", model.getPay_for_date())));
                // Slots build two parallel texts: timing lines joined by newlines, and HTML status
                // labels joined by <br>; slots without a name are skipped entirely.
                if(model.getPay_bookedSlotList()!=null && model.getPay_bookedSlotList().size()>0){
                    ArrayList<BookedSlotInventoryModel> pay_bookedSlotList = model.getPay_bookedSlotList();
                    StringBuilder timingText = new StringBuilder();
                    StringBuilder statusText = new StringBuilder();
                    // Example: slots named A with status "1" and B with status "3" give timing
                    // text "A (x)", a newline and "B (y)", where x and y are their inventory
                    // names, and status text of green confirmed, <br>, red cancelled.
                    for(int i=0;i<pay_bookedSlotList.size();i++) {
                        if(pay_bookedSlotList.get(i).getSlot_name()!=null) {
                            // The separator choice uses the first named slot, so unnamed
                            // leading slots add no leading "\n".
                            if (timingText.length() == 0) {
                                timingText.append(pay_bookedSlotList.get(i).getSlot_name());
                                timingText.append(" (");
                                timingText.append(pay_bookedSlotList.get(i).getInventory_name());
                                timingText.append(")");
                                // "1" and "5" show green and "3" shows red. Any other code, or a
                                // null status, adds a timing line with no status line.
                                if ("1".equals(pay_bookedSlotList.get(i).getStatus())) {
                                    statusText.append(getColoredText(mContext.getString(R.string.confirmed), "green"));
                                } else if ("5".equals(pay_bookedSlotList.get(i).getStatus())) {
                                    statusText.append(getColoredText(mContext.getString(R.string.rescheduled), "green"));
                                } else if ("3".equals(pay_bookedSlotList.get(i).getStatus())) {
                                    statusText.append(getColoredText(mContext.getString(R.string.cancelled), "red"));
                                }
                            } else {
                                // A later slot adds <br> only together with a label, so a slot
                                // with an unrecognised status adds a timing line but nothing to
                                // the status text.
                                timingText.append("\n");
                                timingText.append(pay_bookedSlotList.get(i).getSlot_name());
                                timingText.append(" (");
                                timingText.append(pay_bookedSlotList.get(i).getInventory_name());
                                timingText.append(")");
                                if ("1".equals(pay_bookedSlotList.get(i).getStatus())) {
                                    statusText.append("<br>");
                                    statusText.append(getColoredText(mContext.getString(R.string.confirmed), "green"));
                                } else if ("5".equals(pay_bookedSlotList.get(i).getStatus())) {
                                    statusText.append("<br>");
                                    statusText.append(getColoredText(mContext.getString(R.string.rescheduled), "green"));
                                } else if ("3".equals(pay_bookedSlotList.get(i).getStatus())) {
                                    statusText.append("<br>");
                                    statusText.append(getColoredText(mContext.getString(R.string.cancelled), "red"));
                                }
                            }
                        }
                    }
                    // Nothing named was found, so the row falls back to the package name and a
                    // plain "Confirmed" label, just as it does when the slot list is null or
                    // empty.
                    if (!timingText.toString().trim().isEmpty()) {
                        // Only the status text is parsed as HTML so its font colors show; the
                        // timing text is plain, and its newlines become line breaks.
                        holder.booking_timing.setText(timingText);
                        holder.booking_modify.setText(Html.fromHtml(statusText.toString()));
                    }else{
                        holder.booking_timing.setText(model.getPay_package_name());
                        holder.booking_modify.setText(String.format("%s", "Confirmed"));
                    }
                }else{
                    holder.booking_timing.setText(model.getPay_package_name());
                    holder.booking_modify.setText(String.format("%s", "Confirmed"));
                }
                // The check-in panel shows only when is_pass_used equals "1" ignoring case; a null
                // value hides it.
                if(model.getIs_pass_used()!=null && model.getIs_pass_used().equalsIgnoreCase("1")) {
                    holder.rl_check_in.setVisibility(View.VISIBLE);
                    // unlock_status "0" is waiting (gray, no icons), "1" is open (purple with
                    // location and more icons), "2" succeeded (gray with green check) and "3"
                    // failed (gray, no icons); any other value shows the panel without changing
                    // its color, icons or text.
                    if("0".equalsIgnoreCase(model.getUnlock_status())){
                        holder.rl_check_in.setBackgroundColor(ContextCompat.getColor(mContext, R.color.check_in_gray));
                        holder.img_check_in.setVisibility(View.GONE);
                        holder.img_check_in_more.setVisibility(View.GONE);
                        holder.tv_check_in_msg.setText("Check-in opens 30 min prior");
                    }else if("1".equalsIgnoreCase(model.getUnlock_status())){
                        holder.rl_check_in.setBackgroundColor(ContextCompat.getColor(mContext, R.color.purple));
                        holder.img_check_in.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_pass_location));
                        holder.img_check_in.setVisibility(View.VISIBLE);
                        holder.img_check_in_more.setVisibility(View.VISIBLE);
                        holder.tv_check_in_msg.setText("Check-in to Play");
                    }else if("2".equalsIgnoreCase(model.getUnlock_status())){
                        holder.rl_check_in.setBackgroundColor(ContextCompat.getColor(mContext, R.color.check_in_gray));
                        holder.img_check_in.setVisibility(View.VISIBLE);
                        holder.img_check_in_more.setVisibility(View.GONE);
                        holder.img_check_in.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_checked_green));
                        holder.tv_check_in_msg.setText("Check-in Successful");
                    }else if("3".equalsIgnoreCase(model.getUnlock_status())){
                        holder.rl_check_in.setBackgroundColor(ContextCompat.getColor(mContext, R.color.check_in_gray));
                        holder.img_check_in.setVisibility(View.GONE);
                        holder.img_check_in_more.setVisibility(View.GONE);
                        holder.tv_check_in_msg.setText("Check-in failed");
                    }
                } else {
                    holder.rl_check_in.setVisibility(View.GONE);
                }
                // The lambda uses the position and model from this bind; rows without a booked id
                // ignore taps.
                holder.card_ll.setOnClickListener(view -> {
                    if (model.getPay_booked_id() != null) {
                        mCallBack.selectionCallBack(position, model);
                    }
                });

            } catch (Exception e) {
                // Any exception while binding is caught and printed, so the row keeps whatever
                // fields were set before it was thrown.
                e.printStackTrace();
            }
        } else {
            MyServicesProgressViewHolder loadingViewHolder = (MyServicesProgressViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Wraps the status in a font tag for Html.fromHtml: type "red" in any case gives the red
     * color, and any other type gives the green one.
     */
    private String getColoredText(String status,String type){
        String html ="";
        if(type.equalsIgnoreCase("red")){
            html = "<font color='#A92526'>" + status + "</font>";
        }else{
            html = "<font color='#548235'>" + status + "</font>";
        }
        return html;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        if (serviceList != null) {
            return serviceList.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 5 elements with the last one null make position 4 the spinner, since 4 >= 4,
        // while positions 0 to 3 return their own position as type.
        return position >= serviceList.size() - 1 && serviceList.get(serviceList.size() - 1) == null ? VIEW_PROG : position;
    }
}
