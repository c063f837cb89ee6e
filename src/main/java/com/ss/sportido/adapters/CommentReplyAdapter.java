/*
 * Binds comment replies into recycled ListView rows that show the commenter's name, the text with
 * links, a profile picture, the elapsed time and the cheer count, and lets the signed-in user
 * cheer a reply. Each row's widgets live in a ViewHolder kept in the view's tag, so every bind
 * must reset each field it touches. Tapping the cheer label calls giveCheer, which builds a form
 * body and endpoint and starts a cheerPost task. That task runs the network call off the main
 * thread, and on success it asks the caller's UpdateCheers callback to refresh the counts. Each
 * reply's cheer list is a JSON array string, parsed both to pick the cheered state and to open the
 * list of players who cheered.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.playersFeed.CommonPlayersListActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.UpdateCheers;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.CommentsReplyModel;
import com.ss.sportido.models.ProfileModel;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.MyMovementMethod;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentReplyAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    Animation animation_zoom_in;
    Context context;
    /**
     * The constructor stores the caller's list object itself, so getCount and getView read
     * whatever the caller later puts in it.
     */
    ArrayList<CommentsReplyModel> FilterList = new ArrayList<>();
    private UpdateCheers m_updateCheers;
    /**
     * The constructor always overwrites this default; giveCheer uses the post endpoint only for
     * "post_cheer" (case ignored) and the common endpoint for any other value.
     */
    private String cheer_url = "common_cheer";
    private UserPreferences pref;

    public CommentReplyAdapter(Context context, ArrayList<CommentsReplyModel> commentsList, String cheerUrl, UpdateCheers l) {

        this.FilterList = commentsList;
        this.context = context;
        this.cheer_url = cheerUrl;
        this.m_updateCheers = l;
        pref = new UserPreferences(context);
        this.mInflater = LayoutInflater.from(this.context);
        // One Animation is loaded here and shared by all rows; it is started on a row's count view
        // when that row is cheered and cleared when the request ends.
        this.animation_zoom_in = AnimationUtils.loadAnimation(this.context, R.anim.zoom_in);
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

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and wired here; a recycled view already carries its
        // ViewHolder in its tag.
        if (view == null) {

            view = mInflater.inflate(R.layout.home_feed_comment_row, null);
            holder = new ViewHolder();
            holder.commentor_tv = (TextView) view.findViewById(R.id.service_name_tv);
            holder.comment = (TextView) view.findViewById(R.id.comment_tv);
            holder.comment.setLinksClickable(true);
            // The auto-link mask makes every later setText in a bind detect all link types again,
            // so links follow the text of the reply now shown.
            holder.comment.setAutoLinkMask(Linkify.ALL);
            holder.comment.setMovementMethod(MyMovementMethod.getInstance());
            Linkify.addLinks(holder.comment, Linkify.ALL);
            holder.cmnt_time = (TextView) view.findViewById(R.id.comment_time_tv);
            holder.like_tv = (TextView) view.findViewById(R.id.like_tv);
            holder.like_textvw = (TextView) view.findViewById(R.id.cheer_text);
            holder.cmnt_count_tv = (TextView) view.findViewById(R.id.comment_count_tv);
            // The count of nested comments is hidden, because reply rows do not show one.
            holder.cmnt_count_tv.setVisibility(View.GONE);
            holder.profile_img = (ImageView) view.findViewById(R.id.profile_image);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        final CommentsReplyModel selected_filter = FilterList.get(position);

        holder.commentor_tv.setText(selected_filter.getCmnt_commentor());
        holder.comment.setText(selected_filter.getCmnt_commentor_cmnt());

        holder.like_tv.setText(selected_filter.getCmnt_cheers());

        if (selected_filter.getCmnt_commentor_fbid() != null) {
            Picasso.get().load(ImageUrl.getProfilePic(selected_filter.getCmnt_commentor_fbid(), selected_filter.getCmnt_commentor_dpImage())).fit().centerCrop().into(holder.profile_img);
        } else {
            // A recycled row may still have a picture load pending from its previous reply, so
            // cancelling keeps that picture from landing on this row.
            Picasso.get().cancelRequest(holder.profile_img);
            holder.profile_img.setImageDrawable(null);
        }

        // Without a cheer list the row shows the uncheered drawable and the Cheer label.
        if (selected_filter.getCmnt_cheer_player() != null) {
            if (isPlayerCheersAlready(selected_filter.getCmnt_cheer_player())) {
                holder.like_tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.feed_cheered_small), null, null, null);
                holder.like_textvw.setText("Uncheer");
            } else {
                holder.like_tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.feed_cheer_small), null, null, null);
                holder.like_textvw.setText("Cheer");
            }

        } else {
            holder.like_tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.feed_cheer_small), null, null, null);
            holder.like_textvw.setText("Cheer");
        }


        // If the date cannot be worked out, the exception is printed and the time text is cleared
        // for this bind.
        try {
            String formatted = Utilities.getDateDifference(selected_filter.getCmnt_created_at(), Utilities.getCurrentDateTime());

            // A difference text that contains "less" is shown as a single space instead of the
            // text.
            if (formatted.contains("less")) {
                holder.cmnt_time.setText(" ");
            } else {
                holder.cmnt_time.setText(formatted);
            }

        } catch (Exception e) {
            holder.cmnt_time.setText("");
            e.printStackTrace();
        }


        // The picture and the name both open the commenter's profile under "Player_id", and
        // FLAG_ACTIVITY_NEW_TASK lets startActivity run when the stored context is not an
        // Activity.
        holder.profile_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    Intent intent = new Intent(context, PlayersProfile.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("Player_id", selected_filter.getCmnt_commentor_id());
                    context.startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        // Listeners are set again on every bind and replace those of the row's previous reply, so
        // the captured selected_filter is always the reply now shown.
        holder.like_textvw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation starts before the request, and cheerPost.onPostExecute clears it
                // however the request ends.
                holder.like_tv.startAnimation(animation_zoom_in);
                giveCheer(selected_filter.getCmnt_id(), holder.like_tv);
            }
        });


        holder.like_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Every entry needs "id", "name" and "fb_id" strings, or the JSONException
                    // stops the whole list and is caught below; an empty array opens nothing.
                    JSONArray playersArray = new JSONArray(selected_filter.getCmnt_cheer_player());

                    ArrayList<ProfileModel> players_list = new ArrayList<>();
                    for (int i = 0; i < playersArray.length(); i++) {
                        ProfileModel player = new ProfileModel();
                        player.setUser_id(playersArray.getJSONObject(i).getString("id"));
                        player.setName(playersArray.getJSONObject(i).getString("name"));
                        player.setFb_id(playersArray.getJSONObject(i).getString("fb_id"));
                        players_list.add(player);
                    }

                    if (players_list.size() > 0) {

                        Intent intent = new Intent(context, CommonPlayersListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The list is passed as a Serializable extra, so its ProfileModel elements
                        // must be serializable when the intent is delivered.
                        intent.putExtra("players_list", players_list);
                        intent.putExtra("Title", "Players Cheered");
                        context.startActivity(intent);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });


        return view;
    }

    /**
     * The body goes first and the endpoint second, matching params[0] and params[1] in
     * doInBackground. For example, cheer_url "post_cheer", user id "42" and cmnt_id "7" post
     * "player=42&comment=7" to "post/cheers".
     */
    private void giveCheer(String cmnt_id, TextView textview) {
        if (cheer_url.equalsIgnoreCase("post_cheer")) {
            post_url_like = "post/cheers";
        } else {
            post_url_like = "common/cheers";
        }

        post_value_like = "player=" + pref.getUserId() + "&comment=" + cmnt_id;
        new cheerPost(textview).execute(post_value_like, post_url_like);


    }


    /**
     * giveCheer writes the post fields and hands their values to each cheerPost it starts. Each task
     * keeps its own result.
     */
    private JSONObject jsonObject_like;
    private String post_value_like, post_url_like;

    /**
     * As an inner class, each task reads the adapter's context and m_updateCheers, and its own
     * jsonObject_like hides the adapter's field of the same name.
     */
    public class cheerPost extends AsyncTask<String, Void, Void> {

        TextView like_icon;
        private JSONObject jsonObject_like;

        public cheerPost(TextView like_icon) {

            this.like_icon = like_icon;

        }

        @Override
        protected Void doInBackground(String... params) {

            try {
                WSMain service = new WSMain();
                // On any exception jsonObject_like stays null, so onPostExecute shows the "No data
                // received" toast.
                jsonObject_like = service.getJsonObjectViaPostCall(params[0], params[1]);


            } catch (Exception e) {
                e.getMessage();
            }

            return null;
        }


        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);
            try {
                like_icon.clearAnimation();


                if (jsonObject_like != null) {

                    // A missing "success" or "message" key throws JSONException, which is caught
                    // below, so no toast appears, though the animation was already cleared.
                    if (jsonObject_like.getString("success").equalsIgnoreCase("1")) {

                        m_updateCheers.updateCheersCount();

                    } else {
                        Toast.makeText(context, jsonObject_like.getString("message"), Toast.LENGTH_LONG).show();
                    }

                } else {

                    Toast.makeText(context, "No data received, Please try again later.", Toast.LENGTH_LONG).show();
                }


            } catch (Exception e) {
                e.getMessage();
            }

        }
    }


    /**
     * Returns true at the first entry whose "id" equals the user id, ignoring case; for example,
     * [{"id":"5"},{"id":"9"}] with user "9" matches at i = 1. Malformed JSON or an entry without
     * "id" is printed and yields false, so the row shows as uncheered.
     */
    private boolean isPlayerCheersAlready(String cheer_player) {

        try {
            JSONArray jsonArray = new JSONArray(cheer_player);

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


    static class ViewHolder {

        TextView commentor_tv, comment, cmnt_time, like_tv, like_textvw, cmnt_count_tv;
        ImageView profile_img;

    }
}
