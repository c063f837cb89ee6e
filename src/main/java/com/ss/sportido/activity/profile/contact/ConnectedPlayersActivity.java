/*
 * Lists the players the user is connected with, one page at a time. initUi requests page 0, and
 * getApiResponse parses the "friends_list" array into UserModel entries. On pages 0 and 1 the list
 * is replaced and a new ConnectedPlayersAdapter is built; later pages are appended to it. The
 * adapter's scroll listener calls load-more, which appends a null progress placeholder and
 * requests the next page. Both the response and the error path remove that placeholder and call
 * setLoaded so that the next load can start.
 */
package com.ss.sportido.activity.profile.contact;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.ss.sportido.R;
import com.ss.sportido.apiConnections.ApiCallBack;
import com.ss.sportido.apiConnections.ApiResponseErrorCallback;
import com.ss.sportido.apiConnections.RequestGenerator;
import com.ss.sportido.baseClasses.BaseActivity;
import com.ss.sportido.baseClasses.BaseResponseModel;
import com.ss.sportido.constants.ApiConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.databinding.ActivityConnectedPlayersBinding;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConnectedPlayersActivity extends BaseActivity implements ApiResponseErrorCallback {

    private ActivityConnectedPlayersBinding binding;
    private Context mContext;
    private static String TAG = ConnectedPlayersActivity.class.getSimpleName();
    private UserPreferences pref;

    /**
     * The adapter is given this same list object, so changes made here are what it displays; a
     * trailing null marks the progress row.
     */
    private ArrayList<UserModel> playersList = new ArrayList<>();
    /**
     * Holds only the page that was just parsed; on pages 0 and 1 it becomes playersList itself.
     */
    private ArrayList<UserModel> myPlayersList;

    private ConnectedPlayersAdapter adapter;
    /**
     * Load-more increments this before requesting, and an error decrements it, so a retry asks for
     * the same page again.
     */
    private int page_no = 0;


    @Override
    protected void initUi() {
        binding = (ActivityConnectedPlayersBinding) viewBaseBinding;
        mContext = this;
        pref = new UserPreferences(this);
        Utilities.ChangeStatusBarHome(this);
        getFriendsList(page_no);

        binding.rlSyncContact.setOnClickListener(v-> startActivity(new Intent(mContext,ConnectPhonebookActivity.class)));
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * The request carries the user id, the last known latitude and longitude, and the page number.
     * ApiCallBack returns the result to getApiResponse or getApiError, tagged with MY_FRIENDS.
     */
    public void getFriendsList(int page_no) {

        ApiConstants.API_INTERFACE.getMyFriends(
                RequestGenerator.getMyFriendsObject(pref.getUserId(), pref.getLastLatitude(), pref.getLastLongitude(), page_no))
                .enqueue(new ApiCallBack<>(this, this, ApiConstants.MY_FRIENDS, true));
    }



    private void fillAllAdapter() {
        // An empty first page builds no adapter, so load-more can never fire and only the blank
        // message is shown.
        if (playersList.size() > 0) {
            // For example, 12 players gives "You're Connected with 12 Sportido Users", passed
            // through changeTextColorRed; Html.fromHtml then renders the markup.
            String msg = Utilities.changeTextColorRed(String.format("You're Connected with %s Sportido Users", playersList.size()));
            binding.tvCountHead.setText(Html.fromHtml(msg));
            adapter = new ConnectedPlayersAdapter(mContext, binding.playersRecyclerView, playersList);
            binding.playersRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // A null is added only if the last item isn't already null, so repeated triggers never
            // stack two progress rows; the adapter draws a trailing null as a spinner.
            adapter.setOnLoadMoreListener(() -> {
                if (playersList.size() > 0) {
                    if (playersList.get(playersList.size() - 1) != null) {
                        playersList.add(null);
                        adapter.notifyItemInserted(playersList.size() - 1);
                    }
                }
                if (playersList.size() > 0) {
                    // The pre-increment makes page_no hold the page being fetched, which is the
                    // value the error path undoes.
                    getFriendsList(++page_no);
                }
            });
        } else {
            binding.blankText.setVisibility(View.VISIBLE);
            binding.blankText.setText(String.format("We are waiting for a few more users around %s.\nPlease check again later.",pref.getSelectedLocationName()));
            binding.blankText.setOnClickListener(this);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void getApiResponse(Object response, int requestCode) {
        BaseResponseModel responseBaseBean = (BaseResponseModel) response;
        // A success of 1 is parsed and 0 shows the server message; any other value is ignored, so
        // loading stays set.
        if (responseBaseBean.success == 1) {
            try {
                JSONObject jsonObject = (JSONObject) responseBaseBean.data;
                JSONArray jsonArray = jsonObject.getJSONArray("friends_list");
                myPlayersList = new ArrayList<>();
                myPlayersList = DataExchangeWithBackend.getFriendsListing(jsonArray);

                // The placeholder is removed before new rows are added. notifyItemRemoved uses the
                // size after removal, which is the old placeholder index: for a size of 11 with
                // null at 10, the size becomes 10 and position 10 is notified.
                if (!(playersList.size() <= 0)) {
                    if (playersList.get(playersList.size() - 1) == null) {
                        playersList.remove(playersList.size() - 1);
                        adapter.notifyItemRemoved(playersList.size());
                    }
                }

                if (page_no <= 1) {
                    // playersList now refers to the parsed list, and fillAllAdapter builds a fresh
                    // adapter around that object.
                    playersList = myPlayersList;
                    fillAllAdapter();

                } else {
                    // An empty later page adds nothing, but the placeholder is already gone and
                    // loading is reset, so scrolling can ask for the next page number.
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < myPlayersList.size(); i++) {
                            playersList.add(myPlayersList.get(i));
                            adapter.notifyItemInserted(playersList.size() - 1);
                        }
                    }
                }
                // No adapter is created when the first page comes back empty
                if (adapter != null) {
                    // Clears the adapter's loading guard; without it, the scroll listener would
                    // never call load-more again.
                    adapter.setLoaded();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (responseBaseBean.success == 0) {
            showToast(responseBaseBean.message);
        }

    }

    @Override
    public void getApiError(Throwable throwable, int requestCode) {
        showToast("Something went wrong, please try again later.");
        // A null adapter means the first page failed, so there is no placeholder or loading flag
        // to undo.
        if (adapter != null) {
            if (playersList.size() > 0 && playersList.get(playersList.size() - 1) == null) {
                playersList.remove(playersList.size() - 1);
                adapter.notifyItemRemoved(playersList.size());
                page_no--;
            }
            adapter.setLoaded();
        }
    }


    @Override
    protected int getLayoutById() {
        return R.layout.activity_connected_players;
    }
}
