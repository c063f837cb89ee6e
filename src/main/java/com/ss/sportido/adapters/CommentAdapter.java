/*
 * Renders comments in a ListView and handles the actions on each row. getView binds commenter,
 * linkified text, cheer count and state, reply count and age. It wires taps to open the reply
 * screen, the commenter's profile, or the list of players who cheered. Tapping the cheer label
 * posts a cheer in the background through cheerPost while flipping the icon and count locally, and
 * a successful reply then calls back through UpdateCheers. cheer_url picks both the cheer endpoint
 * and the feed type given to the reply screen.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.exploreFeed.CommentReplyActivity;
import com.ss.sportido.activity.playersFeed.CommonPlayersListActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.UpdateCheers;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.CommentsModel;
import com.ss.sportido.models.ProfileModel;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.MyMovementMethod;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentAdapter extends BaseAdapter {
    Context context;
    /**
     * The constructors store the caller's list reference, so changes the caller makes show up
     * after notifyDataSetChanged.
     */
    ArrayList<CommentsModel> FilterList = new ArrayList<>();
    private UpdateCheers m_updateCheers;
    /**
     * cheer_url defaults to common_cheer; only post_cheer, compared ignoring case, switches cheers
     * to the post endpoint. post_url_like and post_value_like hold the last request built by
     * giveCheer.
     */
    private String cheer_url = "common_cheer", post_url_like, post_value_like;
    private UserPreferences pref;
    private LayoutInflater mInflater;


    /**
     * Leaves cheer_url at its common_cheer default.
     */
    public CommentAdapter(Context context, ArrayList<CommentsModel> FilterList,  UpdateCheers m_updateCheers) {
        this.FilterList = FilterList;
        this.context = context;
        this.m_updateCheers = m_updateCheers;

        pref = new UserPreferences(context);
        mInflater = LayoutInflater.from(this.context);
    }

    /**
     * Lets the caller pick the feed type; any value other than post_cheer still uses the common
     * cheers endpoint.
     */
    public CommentAdapter(Context context, ArrayList<CommentsModel> FilterList, String cheer_url, UpdateCheers m_updateCheers) {
        this.FilterList = FilterList;
        this.context = context;
        this.cheer_url = cheer_url;
        this.m_updateCheers = m_updateCheers;

        pref = new UserPreferences(context);
        mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return FilterList.size();
    }

    @Override
    public Object getItem(int position) {
        return FilterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches a row's child views in the row's tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView commentor_tv, comment, like_txtview, like_tv, cmnt_count, cmnt_time;
        ImageView profile_img;
        LinearLayout cmnt_detail_ly;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.home_feed_comment_row, null);
            holder = new ViewHolder();

            holder.commentor_tv = convertView.findViewById(R.id.service_name_tv);
            holder.comment = convertView.findViewById(R.id.comment_tv);
            holder.comment.setLinksClickable(true);
            // With an auto-link mask set, every later setText on this view re-runs link detection,
            // so each bound comment gets clickable links whose taps MyMovementMethod handles.
            holder.comment.setAutoLinkMask(Linkify.ALL);
            holder.comment.setMovementMethod(MyMovementMethod.getInstance());
            Linkify.addLinks(holder.comment, Linkify.ALL);
            holder.like_txtview = convertView.findViewById(R.id.cheer_text);
            holder.like_tv = convertView.findViewById(R.id.like_tv);
            holder.cmnt_count = convertView.findViewById(R.id.comment_count_tv);
            holder.cmnt_time = convertView.findViewById(R.id.comment_time_tv);
            holder.profile_img = convertView.findViewById(R.id.profile_image);
            holder.cmnt_detail_ly = convertView.findViewById(R.id.cmnt_detail_ly);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listeners below capture this model and holder, so they are set again on every bind
        // to match the current position.
        final CommentsModel selected_filter = FilterList.get(position);

        holder.commentor_tv.setText(selected_filter.getCmnt_commentor());
        holder.comment.setText(selected_filter.getCmnt_commentor_cmnt());
        // The count is shown as given; the cheer click later parses this text as an integer.
        holder.like_tv.setText(selected_filter.getCmnt_cheers());


        if (selected_filter.getCmnt_commentor_fbid() != null)
        {
            Picasso.get().load(ImageUrl.getProfilePic(selected_filter.getCmnt_commentor_fbid(), selected_filter.getCmnt_commentor_dpImage())).fit().centerCrop().into(holder.profile_img);
        } else {
            // Cancelling stops a load started for an earlier row from landing on this recycled
            // view after it is cleared.
            Picasso.get().cancelRequest(holder.profile_img);
            holder.profile_img.setImageDrawable(null);
        }

        // When the cheer list is null, the row shows the uncheered icon and the Cheer label.
        if (selected_filter.getCmnt_cheer_player() != null) {
            // The player counts as having cheered when the user id in UserPreferences matches any
            // entry's id.
            if (isPlayerCheersAlready(selected_filter.getCmnt_cheer_player())) {
                holder.like_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.feed_cheered_small), null, null, null);
                holder.like_txtview.setText("Uncheer");
            } else {
                holder.like_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.feed_cheer_small), null, null, null);
                holder.like_txtview.setText("Cheer");
            }
        } else {
            holder.like_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.feed_cheer_small), null, null, null);
            holder.like_txtview.setText("Cheer");
        }


        // Reset first so a recycled row never keeps the previous comment's count.
        holder.cmnt_count.setText("0");
        if (selected_filter.getCmnt_reply() != null) {
            try {
                JSONArray jsonArray = new JSONArray(selected_filter.getCmnt_reply());
                // Reply count is the number of entries in the reply JSON array: two objects show
                // "2". Null or malformed JSON shows "0".
                holder.cmnt_count.setText(String.valueOf((jsonArray.length())));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            // The age comes from Utilities.getDateDifference between creation time and now. A
            // result containing "less" shows a single space, and any failure leaves the text
            // empty.
            String diff = Utilities.getDateDifference(selected_filter.getCmnt_created_at(), Utilities.getCurrentDateTime());
            if(diff.contains("less")){
                holder.cmnt_time.setText(" ");
            }
            else {
                holder.cmnt_time.setText(diff);
            }
        } catch (Exception e) {
            holder.cmnt_time.setText("");
            e.printStackTrace();
        }

        holder.cmnt_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommentReplyActivity.class);
                // NEW_TASK lets the start succeed when the adapter holds a non-Activity Context.
                intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                // The reply screen receives the whole comment, with cheer_url as its FeedType.
                intent.putExtra("CommentModel", selected_filter);
                intent.putExtra("FeedType", cheer_url);
                context.startActivity(intent);
            }
        });


        holder.profile_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The avatar and the name both open the same profile screen for the
                    // commenter's id.
                    Intent intent = new Intent(context, PlayersProfile.class);
                    intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("Player_id", selected_filter.getCmnt_commentor_id());
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        holder.commentor_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(context, PlayersProfile.class);
                    intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("Player_id", selected_filter.getCmnt_commentor_id());
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        holder.like_txtview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request goes out before the local toggle and is identical for cheer and
                // uncheer; only the label decides which way the display flips. For example, a
                // Cheer label with count 4 becomes Uncheer with 5, and a second tap brings back
                // Cheer and 4.
                giveCheer(selected_filter.getCmnt_id());

                try {
                    if (holder.like_txtview.getText().toString().equalsIgnoreCase("Cheer")) {
                        holder.like_tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context,R.drawable.feed_cheered_small), null, null, null);
                        holder.like_tv.setText(String.valueOf(Integer.parseInt(holder.like_tv.getText().toString())+ 1));
                        holder.like_txtview.setText("Uncheer");
                    } else {
                        holder.like_tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context,R.drawable.feed_cheer_small), null, null, null);
                        holder.like_tv.setText(String.valueOf(Integer.parseInt(holder.like_tv.getText().toString())-1));
                        holder.like_txtview.setText("Cheer");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });



        holder.like_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Each cheer entry gives id, name and fb_id. The players screen opens only
                    // when at least one entry parsed, and any failure is logged and nothing opens.
                    JSONArray jsonArray = new JSONArray(selected_filter.getCmnt_cheer_player());
                    ArrayList<ProfileModel> playersList = new ArrayList<>();
                    for (int index = 0; index < jsonArray.length(); index++) {
                        ProfileModel _profileModel = new ProfileModel();
                        _profileModel.setUser_id(jsonArray.getJSONObject(index).getString("id"));
                        _profileModel.setName(jsonArray.getJSONObject(index).getString("name"));
                        _profileModel.setFb_id(jsonArray.getJSONObject(index).getString("fb_id"));
                        playersList.add(_profileModel);
                    }
                    if (playersList.size() > 0) {
                        Intent intent = new Intent(context, CommonPlayersListActivity.class);
                        intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("players_list", playersList);
                        intent.putExtra("Title", "Players Cheered");
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return convertView;
    }

    /**
     * Posts one cheer request off the main thread and reports the outcome on it. execute passes
     * the request body first and the relative URL second, and both go to getJsonObjectViaPostCall
     * in that order.
     */
    public class cheerPost extends AsyncTask<String, Void, Void> {
        private JSONObject jsonObject_like;

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain wsObj = new WSMain();
                jsonObject_like = wsObj.getJsonObjectViaPostCall(params[0], params[1]);
            } catch (Exception e) {
                e.getMessage();
                // A failed call becomes a null response, which onPostExecute ignores without any
                // message.
                jsonObject_like = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            try {
                if (jsonObject_like != null) {
                    // Success is the string "1" in the success field, and then UpdateCheers
                    // refreshes the counts; any other value shows the response's message field as
                    // a long toast.
                    String status = jsonObject_like.getString("success");
                    if (status.equalsIgnoreCase("1")) {
                        m_updateCheers.updateCheersCount();
                    } else {
                        Toast.makeText(context, jsonObject_like.getString("message"), Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * For example, feed type post_cheer with user 12 and comment 7 posts player=12&comment=7 to
     * post/cheers, and any other feed type posts the same body to common/cheers.
     */
    private void giveCheer(String comment_id) {
        if (cheer_url.equalsIgnoreCase("post_cheer")) {
            post_url_like = "post/cheers";
        } else {
            post_url_like = "common/cheers";
        }
        post_value_like = "player=" + pref.getUserId() + "&comment=" + comment_id;
        new cheerPost().execute(post_value_like, post_url_like);
    }

    /**
     * Parses the cheer JSON array and compares each entry's id with the stored user id ignoring
     * case, returning on the first match. An empty array, no match or malformed JSON all give
     * false.
     */
    private boolean isPlayerCheersAlready(String getCmnt_cheer_player) {
        try {
            JSONArray jsonArray = new JSONArray(getCmnt_cheer_player);
            for (int i = 0; i < jsonArray.length(); i++) {
                if (jsonArray.getJSONObject(i).getString("id").equalsIgnoreCase(pref.getUserId())) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
}
