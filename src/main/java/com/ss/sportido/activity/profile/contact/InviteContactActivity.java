/*
 * Shows the user's connected players as a paged list from the backend, with a row that opens the
 * phonebook sync screen. initUi requests page 0. getApiResponse replaces playersList and rebuilds
 * the adapter while page_no is 0 or 1, and it appends later pages. During a fetch, a null entry at
 * the end of playersList serves as a loading row, and both response handlers remove it.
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

public class InviteContactActivity extends BaseActivity implements ApiResponseErrorCallback {

 private static String TAG = "InviteContactActivity";

 private Context mContext;
 private UserPreferences pref;
 private ActivityConnectedPlayersBinding binding;

 //adapter
 private ConnectedPlayersAdapter adapter;
 private ArrayList<UserModel> playersList = new ArrayList<>();
 private ArrayList<UserModel> myPlayersList;
 /**
  * Index of the last requested page; it starts at 0, is raised by the load-more listener and is
  * lowered again when a request fails.
  */
 private int page_no = 0;

 @Override
 protected void initUi() {
  binding = (ActivityConnectedPlayersBinding) viewBaseBinding;
  mContext = this;
  pref = new UserPreferences(InviteContactActivity.this);

  Utilities.ChangeStatusBarHome(InviteContactActivity.this);

  getFriendsList(page_no);

  binding.rlSyncContact.setOnClickListener(v ->
          startActivity(new Intent(mContext, ConnectPhonebookActivity.class)));
 }

 public void getFriendsList(int page) {
  // Sends the user id, last known coordinates and page number; this activity is passed as the
  // callback, so the result comes back in getApiResponse or getApiError.
  ApiConstants.API_INTERFACE.getMyFriends(
          RequestGenerator.getMyFriendsObject(pref.getUserId(), pref.getLastLatitude(), pref.getLastLongitude(), page))
          .enqueue(new ApiCallBack<>(InviteContactActivity.this, InviteContactActivity.this, ApiConstants.MY_FRIENDS, true));
 }

 private void fillAllAdapter() {
  if (playersList.size() > 0) {
   String txt_invite = Utilities.changeTextColorRed("You're Connected with " + String.format("%s Sportido Users", playersList.size()));
   binding.tvCountHead.setText(Html.fromHtml(txt_invite));
   adapter = new ConnectedPlayersAdapter(mContext, binding.playersRecyclerView, playersList);
   binding.playersRecyclerView.setAdapter(adapter);

   adapter.notifyDataSetChanged();

   adapter.setOnLoadMoreListener(() -> {
    // Adds the null loading row only when the last item isn't already null, so repeated triggers
    // during one load don't stack rows.
    if (playersList.size() > 0 && playersList.get(playersList.size() - 1) != null) {
     playersList.add(null);
     adapter.notifyItemInserted(playersList.size() - 1);
    }

    if (playersList.size() > 0) {
     // The local shadows the field, and the field is pre-incremented, so from page_no 0 the first
     // scroll requests page 1.
     int page_no = ++InviteContactActivity.this.page_no;
     // fetch the next page
     getFriendsList(page_no);
    }
   });

  } else {
   // Nothing came back while page_no is 0 or 1, so the waiting message with the selected location
   // name is shown instead of a list.
   binding.blankText.setVisibility(View.VISIBLE);
   binding.blankText.setText(String.format("We are waiting for a few more users around %s.\nPlease check again later.", pref.getSelectedLocationName()));
   binding.blankText.setOnClickListener(this);
  }
 }

 @Override
 public void onClick(View v) {
 }

 @Override
 public void onBackPressed() {
  super.onBackPressed();
  overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
 }

 @Override
 public void getApiResponse(Object responseObject, int requestCode) {
  BaseResponseModel responseModel = (BaseResponseModel) responseObject;

  if (responseModel.success == 1) {
   try {
    JSONObject dataObject = (JSONObject) responseModel.data;
    JSONArray jsonFriendArray = dataObject.getJSONArray("friends_list");
    myPlayersList = new ArrayList<>();
    myPlayersList = DataExchangeWithBackend.getFriendsListing(jsonFriendArray);

    // Drop the loading row before adding data; with 10 players plus the null row, index 10 is
    // removed, and the new size 10 is the removed position.
    if (playersList.size() > 0 && playersList.get(playersList.size() - 1) == null) {
     playersList.remove(playersList.size() - 1);
     adapter.notifyItemRemoved(playersList.size());
    }

    if (page_no <= 1) {
     playersList = myPlayersList;
     fillAllAdapter();

    } else {    // append the next page to the list and the adapter
     // Each appended player is announced to the adapter one at a time; an empty page adds nothing.
     if (jsonFriendArray.length() > 0) {
      for (int i = 0; i < myPlayersList.size(); i++) {
       playersList.add(myPlayersList.get(i));
       adapter.notifyItemInserted(playersList.size() - 1);
      }
     }
    }
    // adapter is still null when the first response was empty, since fillAllAdapter then takes its
    // blank branch.
    if (adapter != null) {
     adapter.setLoaded();
    }

   } catch (JSONException e) {
    e.printStackTrace();
   }
  } else if (responseModel.success == 0) {
   showToast(responseModel.message);
  }
 }

 @Override
 public void getApiError(Throwable error, int requestCode) {
  showToast("Something went wrong, please try again later.");
  if (adapter != null) {
   if (playersList.size() > 0 && playersList.get(playersList.size() - 1) == null) {
    playersList.remove(playersList.size() - 1);
    adapter.notifyItemRemoved(playersList.size());
    // Step back so the next load-more asks for the same page again; this happens only when a
    // loading row was present.
    page_no--;
   }
   adapter.setLoaded();
  }
 }

 @Override
 protected int getLayoutById() {
  return R.layout.activity_invite_contacts;
 }
}
