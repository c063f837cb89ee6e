/*
 * Shows the player's sports as a list and lets them change a sport's skill level or remove a
 * sport. On setup it binds the shared DataConstants.mysportList if it already has entries;
 * otherwise it fetches the list from the backend in a background task and binds it when the
 * response arrives. An edited sport comes back through updateSportList, which replaces the
 * matching entry, redraws the rows and posts the new skill. Removal asks for confirmation, drops
 * the entry locally, then posts the delete; a failed update or delete shows a toast and fetches
 * the list again.
 */
package com.ss.sportido.activity.mySports;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.DrawerInterface;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.AnalyticUserProperty;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.LeftDrawerConstant;
import com.ss.sportido.utilities.RoundImage;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements DrawerInterface so AlerDialogCallback and EditSportsCallback can be invoked on this
 * fragment through that interface.
 */
public class SportSettingsFragment extends Fragment implements DrawerInterface {
    private static final String TAG = "FriendsFragment";
    private static final String ARG_SECTION_NUMBER = "section_number";
    private ListView mListView;
    /**
     * Rows that SportsAdapter draws. After updateSportAdapter this is the same ArrayList object as
     * DataConstants.mysportList, so setting or removing an entry here also changes the shared
     * list.
     */
    public ArrayList<SportModel> list = new ArrayList<>();
    /**
     * Skill labels for the picker dialog. CustomDialog refills them in the order Beginner,
     * Intermediate, Advance, Pro, so dialog positions 0 to 3 match those levels.
     */
    ArrayList<String> dialoglist = new ArrayList<>();
    ListView listv;
    Dialog dialog;
    SportsAdapter adapter;
    DialogAdapter dialogadapter;
    /**
     * Responses of the fetch and skill-update tasks. They are written in doInBackground and read
     * in onPostExecute, and each is reset to null before its request so a thrown exception reads
     * as failure.
     */
    private JSONObject jsonObjSport,jsonObj;
    UserModel userModel = new UserModel();
    SportModel model;
    private ProgressDialog progress;
    private UserPreferences pref;
    private View alertView;
    private RecyclerView mRecyclerViewEvent;
    private RelativeLayout rl;

    /**
     * Hold the most recently built request. The update and delete tasks read post_value again when
     * they finish, to use it as the analytics payload.
     */
    private String post_url, post_value;

    public SportSettingsFragment() {
    }

    /**
     * Request code passed to startActivityForResult when SportPreferenceActivity is opened from a
     * row.
     */
    public static int CALL_FOR_SPORT_UPDATE = 199;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_drawersettings, container, false);
        initElements(rootView);
        return rootView;
    }

    private void initElements(View v) {
        mListView = (ListView) v.findViewById(R.id.SelectesSportList);
        new SportModel();
        pref = new UserPreferences(getActivity());
        // The progress dialog is created and dismissed at once, so it starts hidden and appears
        // only when a fetch is needed below.
        progress = CustomProgressBar.createProgressDialog(getActivity());
        progress.dismiss();

        // A non-empty cached list is bound at once with no network call. An empty list shows the
        // spinner and fetches, and getMySports binds the adapter when it finishes.
        if (DataConstants.mysportList.size()>0){
            updateSportAdapter();
        }else {
            progress.show();
            new getMySports().execute();
        }
    }

    /**
     * Re-points list at the shared list and builds a fresh adapter. Until this has run, adapter is
     * null, so both updateSportList overloads depend on it having run first.
     */
    private void updateSportAdapter(){
        list = DataConstants.mysportList;
        adapter = new SportsAdapter(getActivity());
        mListView.setAdapter(adapter);
        mListView.setDividerHeight(0);
    }

    /**
     * Used when the shared list was changed outside this fragment. It flags the change in
     * preferences, re-points list and redraws the rows.
     */
    public void updateSportList() {
        pref.setSportAdded(true);
        list = DataConstants.mysportList;
        adapter.notifyDataSetChanged();
    }

    /**
     * The loop walks mysportList but writes into list, which works because both refer to the same
     * object after binding. For example, with [A id 5, B id 7] and an update for id 7, index 1 is
     * replaced. Sport ids are compared ignoring case. Only set is called during the loop, so the
     * list's size never changes while it is being iterated.
     */
    public void updateSportList(SportModel updatedSport) {

        for (SportModel sport : DataConstants.mysportList) {
            if (sport.getSport_id().equalsIgnoreCase(updatedSport.getSport_id())) {
                list.set(list.indexOf(sport), updatedSport);
            }
        }

        adapter.notifyDataSetChanged();
        // The row is already redrawn with the new skill before the server is told; on failure
        // UpdateSportsSkills refetches to undo the local change.
        UpdateSportSkill(updatedSport);
    }

    /**
     * Builds a form-encoded body of player id, sport id and skill code, and passes it through
     * Utilities.removeSpaceForUrl before posting. A null sport sends nothing.
     */
    private void UpdateSportSkill(SportModel updatedSport) {

        if (updatedSport != null) {

            post_url = "http://engine.sportsapp.example/edit/sports";
            post_value = "player_id=" + pref.getUserId() + "&sport=" + updatedSport.getSport_id() + "&skill=" + updatedSport.getSportSkill();
            post_value = Utilities.removeSpaceForUrl(post_value);

            Log.d("SportUpdate", "Post_url :" + post_url);
            Log.d("SportUpdate", "Post_value :" + post_value);


            new UpdateSportsSkills().execute(post_url, post_value);

        }
    }

    /**
     * Posts the player id to the my-sports endpoint and, on the UI thread, replaces the shared
     * list with the parsed "data" array.
     */
    public class getMySports extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... param) {
            try {
                // Cleared first so an exception in the call below leaves null, which onPostExecute
                // treats as a failed load.
                jsonObjSport = null;
                WSMain jParser = new WSMain();
                jsonObjSport = jParser.getJsonObjectViaPostCall("player_id=" + pref.getUserId(), "http://engine.sportsapp.example/my/sports");
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            boolean loaded = false;
            try {

                progress.hide();

                // Success requires "success" to equal "1", ignoring case. A missing key makes
                // getString throw JSONException, which is caught, leaving loaded false.
                if (jsonObjSport != null && jsonObjSport.getString("success").equalsIgnoreCase("1")) {
                    JSONArray jsonSportArray = jsonObjSport.getJSONArray("data");
                    DataConstants.mysportList = DataExchangeWithBackend.getMySportsFromJson(jsonSportArray);
                    updateSportAdapter();
                    loaded = true;
                }

            } catch (Exception e) {
                e.getMessage();
            }
            // On failure, the adapter is still bound to whatever the shared list holds, possibly
            // empty, so adapter is non-null for later updates. The getActivity check skips the
            // toast once the fragment is detached, since a Toast needs a Context.
            if (!loaded && getActivity() != null) {
                updateSportAdapter();
                Toast.makeText(getActivity(), "Unable to load your sports. Please try again.", Toast.LENGTH_SHORT).show();
            }
        }
    }

        /**
         * Expects param[0] as the URL and param[1] as the body. They are passed to
         * getJsonObjectViaPostCall body-first, the same order as the my-sports call.
         */
        public class UpdateSportsSkills extends AsyncTask<String, Void, Void> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progress.show();
            }

            @Override
            protected Void doInBackground(String... param) {
                try {
                    jsonObj = null;
                    WSMain jParser = new WSMain();
                    jsonObj = jParser.getJsonObjectViaPostCall(param[1], param[0]);
                } catch (Exception e) {
                    e.getMessage();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);

                boolean updated = false;
                try {

                    // Dismisses only when the dialog exists and is showing, because onPreExecute
                    // showed it.
                    if (progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }
                    if (jsonObj != null && jsonObj.getString("success").equalsIgnoreCase("1")) {
                        updated = true;
                        // On success, the skill change is logged to analytics with the request
                        // body as its value.
                        AddAnalytics.addFireBaseAppsFlyerEvent(getActivity(), "Sports_edited", post_value);
                        jsonObj.getString("message");
                    }

                } catch (Exception e) {
                    e.getMessage();
                }
                // The local list already holds the new skill, so on failure a fresh fetch replaces
                // it with the server's copy and the row shows the stored level again.
                if (!updated && getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to update skill. Please try again.", Toast.LENGTH_SHORT).show();
                    new getMySports().execute();
                }
            }
        }


        /**
         * Row views cached once per inflated SportsAdapter row and kept in the view's tag, so
         * recycled rows skip findViewById.
         */
        class ViewHolder {

            LinearLayout rl,edit_skill_ll;
            TextView mTextViewSkill,txt;
            RoundImage mRoundImageGame,mSkillRoundImg;
            ImageButton imageButtonEdit,mImageButtonDelete;
            RelativeLayout player_location_rl;
            TextView sport_location,sport_dayTime;
            }

            /**
             * Cached views for one row of the skill picker dialog.
             */
            class ViewHolder2 {
                int id;
                TextView txt;
                ImageView imageview;
                RelativeLayout layout;
                ImageButton chk;
            }


            /**
             * Reads the fragment's list on every call, so re-pointing list and calling
             * notifyDataSetChanged is enough to show new data.
             */
            public class SportsAdapter extends BaseAdapter {

                Context activity;

                int parent_Pos;
                ViewHolder holder;

                public SportsAdapter(Activity activity) {
                    this.activity = activity;
                }

                int selected_position = -1;

                LayoutInflater mInflater;

                @Override
                public int getCount() {
                    return list.size();
                }

                @Override
                public Object getItem(int position) {
                    return list.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(final int position, View convertView, ViewGroup parent) {
                    // POS takes the position of the last row drawn; a delete click sets it again
                    // to the row that was clicked.
                    POS = position;
                    // A null convertView means a new row: inflate it and cache its views.
                    // Otherwise the holder is reused from the tag.
                    if (convertView == null) {
                        mInflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                        holder = new ViewHolder();
                        convertView = mInflater.inflate(R.layout.editsports, null);
                        holder.txt = (TextView) convertView.findViewById(R.id.EditSportName);
                        holder.rl = (LinearLayout) convertView.findViewById(R.id.rl);
                        holder.player_location_rl = (RelativeLayout) convertView.findViewById(R.id.player_location_rl);
                        holder.mTextViewSkill = (TextView) convertView.findViewById(R.id.editskill);
                        holder.edit_skill_ll = (LinearLayout) convertView.findViewById(R.id.edit_skill_ll);
                        holder.mRoundImageGame = (RoundImage) convertView.findViewById(R.id.Editsportimage);
                        holder.mSkillRoundImg = (RoundImage) convertView.findViewById(R.id.editskillimage);
                        holder.imageButtonEdit = (ImageButton) convertView.findViewById(R.id.editsportbtn);
                        holder.mImageButtonDelete = (ImageButton) convertView.findViewById(R.id.editdel);
                        holder.sport_location =  convertView.findViewById(R.id.player_location);
                        holder.sport_dayTime =  convertView.findViewById(R.id.dayTime_tv);
                        convertView.setTag(holder);
                    } else {
                        holder = (ViewHolder) convertView.getTag();
                    }

                    holder.txt.setText(list.get(position).getSport_Name());

                    // Maps skill codes to labels: "0" and "1" show Beginner, "2" Intermediate, "3"
                    // Advance, "4" Pro. Any other value hides the label, so a recycled row never
                    // keeps an old label.
                    if(list.get(position).getSportSkill().equals("0") || list.get(position).getSportSkill().equals("1")){
                        holder.mTextViewSkill.setText("Beginner");
                        holder.mTextViewSkill.setVisibility(View.VISIBLE);
                    }else if(list.get(position).getSportSkill().equals("2")){
                        holder.mTextViewSkill.setText("Intermediate");
                        holder.mTextViewSkill.setVisibility(View.VISIBLE);
                    }else if(list.get(position).getSportSkill().equals("3")){
                        holder.mTextViewSkill.setText("Advance");
                        holder.mTextViewSkill.setVisibility(View.VISIBLE);
                    }else if(list.get(position).getSportSkill().equals("4")){
                        holder.mTextViewSkill.setText("Pro");
                        holder.mTextViewSkill.setVisibility(View.VISIBLE);
                    }else{
                        holder.mTextViewSkill.setVisibility(View.GONE);
                    }

                    // The model's image path is appended to the backend host. The placeholder
                    // shows while loading, and fit scales the image to the view.
                    Picasso.get().load("http://engine.sportsapp.example/" + list.get(position).getSportsImage())
                            .placeholder(R.drawable.sports_image_placeholder)
                            .fit().into(holder.mRoundImageGame);
                    // getColorid holds a drawable resource id, used here as the skill badge
                    // background.
                    holder.mSkillRoundImg.setBackground(getResources().getDrawable(list.get(position).getColorid()));

                    // Listeners are set on every bind so that a recycled row acts on the position
                    // it now shows, captured through the final parameter.
                    holder.imageButtonEdit.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), SportPreferenceActivity.class);
                            intent.putExtra("UPDATE_SPORT", list.get(position));
                            // Started from the host activity, not the fragment, so the result
                            // arrives in the activity's onActivityResult under
                            // CALL_FOR_SPORT_UPDATE.
                            getActivity().startActivityForResult(intent, CALL_FOR_SPORT_UPDATE);
                        }
                    });

                    // Tapping the skill area opens the same edit screen as the edit button.
                    holder.edit_skill_ll.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), SportPreferenceActivity.class);
                            intent.putExtra("UPDATE_SPORT", list.get(position));
                            getActivity().startActivityForResult(intent, CALL_FOR_SPORT_UPDATE);

                        }
                    });


                    holder.mImageButtonDelete.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            POS = position;
                            // Passes the model itself, which DeleteDialog later removes by
                            // equality rather than by index.
                            DeleteDialog(list.get(position).getSport_Name(), list.get(position));
                        }
                    });
                    return convertView;
                }

            }


            /**
             * Builds a skill picker dialog for row pos, with no title and a transparent
             * background, and lists the four labels through a new DialogAdapter.
             */
            private void CustomDialog(int pos, DrawerInterface mDrawerInterface) {
                dialoglist.clear();
                dialoglist.add("Beginner");
                dialoglist.add("Intermediate");
                dialoglist.add("Advance");
                dialoglist.add("Pro");

                dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.customdialog);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setTitle("Title...");

                listv = (ListView) dialog.findViewById(R.id.dialoglistView);
                dialogadapter = new DialogAdapter(pos, mDrawerInterface);
                listv.setAdapter(dialogadapter);
                listv.setDividerHeight(0);
                dialog.show();

            }

            /**
             * Adapter for the skill picker. parent_Pos is the SportsAdapter row being edited, and
             * selected_position starts at -1, meaning nothing is picked.
             */
            public class DialogAdapter extends BaseAdapter {

                int parent_Pos;

                DrawerInterface mDrawerInterface;
                ViewHolder2 holder;

                public DialogAdapter(int parent_Pos, DrawerInterface mDrawerInterface) {
                    this.parent_Pos = parent_Pos;
                    this.mDrawerInterface = mDrawerInterface;
                }

                LayoutInflater mInflater;
                ArrayList<SportModel> modelList = new ArrayList<>();

                @Override
                public int getCount() {
                    return dialoglist.size();
                }

                @Override
                public Object getItem(int position) {
                    return dialoglist.get(position);
                }

                int selected_position = -1;

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(final int position, View convertView, ViewGroup parent) {
                    if (convertView == null) {
                        mInflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                        holder = new ViewHolder2();
                        convertView = mInflater.inflate(R.layout.customdialogadapter, null);
                        holder.txt = (TextView) convertView.findViewById(R.id.skillleveltext);
                        holder.imageview = (ImageView) convertView.findViewById(R.id.customdialogimage);
                        holder.chk = (ImageButton) convertView.findViewById(R.id.chkbox);
                        holder.layout = (RelativeLayout) convertView.findViewById(R.id.ParentContainer);


                        // The check mark is set only when a row view is first inflated, and with
                        // selected_position at -1 every new row hides it.
                        if (position == selected_position) {
                            holder.chk.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.dialoglist));
                        } else {
                            holder.chk.setVisibility(View.INVISIBLE);
                        }

                        // The click listener is attached to the whole dialog list from inside
                        // getView. Each new row sets it again, and every copy behaves the same.
                        listv.setOnItemClickListener(new OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                                selected_position = position;
                                SportModel sportmodel = new SportModel();
                                // A new model is built from the parent row with only name, image,
                                // id, skill and color set; other fields of the old entry are not
                                // copied.
                                sportmodel.setSport_Name(list.get(parent_Pos).getSport_Name());
                                sportmodel.setSportsImage(list.get(parent_Pos).getSportsImage());
                                sportmodel.setSport_id(list.get(parent_Pos).getSport_id());
                                String s = dialoglist.get(position);
                                // Map the chosen skill label to its backend skill code
                                if (s.equalsIgnoreCase("Beginner")) {
                                    sportmodel.setSportSkill("1");
                                } else if (s.equalsIgnoreCase("Intermediate")) {
                                    sportmodel.setSportSkill("2");
                                } else if (s.equalsIgnoreCase("Advance")) {
                                    sportmodel.setSportSkill("3");
                                } else {
                                    sportmodel.setSportSkill("4");
                                }
                                // Colors are offset by one from the dialog position, so position 0
                                // uses index 1. The dialog icon at the same position uses the same
                                // drawable.
                                sportmodel.setColorid(LeftDrawerConstant.myImageList[position + 1]);
                                // Replaces the row and points the shared list at list. Only the
                                // local data changes here; nothing is sent to the backend.
                                list.set(parent_Pos, sportmodel);
                                DataConstants.mysportList = list;
                                adapter.notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        });
                        holder.txt.setText(dialoglist.get(position));
                        holder.imageview.setBackgroundDrawable(getActivity().getResources().getDrawable(LeftDrawerConstant.myImageList[position + 1]));
                        convertView.setTag(holder);
                    } else {
                        holder = (ViewHolder2) convertView.getTag();
                    }

                    return convertView;
                }
            }

            @Override
            public void AlerDialogCallback(String yesno) {
                // Acts only on the exact string "YES". It uses POS and SportModel's static list
                // methods, not this fragment's list, then re-attaches the adapter.
                if (yesno.equals("YES")) {
                    SportModel removedsport = new SportModel();
                    removedsport.setSport_Name(SportModel.getList().get(POS).getSportName());
                    SportModel.AddvalueNewSportsList(removedsport);
                    AnalyticUserProperty.addFireBaseEvent("remove_sport", AppConstants.USER_ID);
                    SportModel.DeleteIndexValue(POS);
                    mListView.setAdapter(adapter);
                }
            }

            /**
             * Row position shared between getView, the delete listener and AlerDialogCallback.
             */
            int POS;

            /**
             * Confirms removal of one sport. The Yes button refuses when the shared list has only
             * one sport, so at least one always remains: with two sports, removal leaves one; with
             * one, a toast appears.
             */
            private void DeleteDialog(String name, SportModel modelobj) {
                final SportModel pos = modelobj;
                final Dialog dialog = new Dialog(getActivity(), R.style.DialogCancelableTheme);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.deletedialog);
                dialog.setCancelable(true);
                TextView sport = (TextView) dialog.findViewById(R.id.sportType);
                TextView no = (TextView) dialog.findViewById(R.id.no);
                TextView yes = (TextView) dialog.findViewById(R.id.yes);
                sport.setText("Remove " + name + " from My Sports");
                no.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                yes.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if(DataConstants.mysportList.size() > 1) {
                            // List.remove(Object) drops the first entry equal to the model. The
                            // row disappears before the request is sent, and deleteSports
                            // refetches if the server refuses.
                            list.remove(pos);
                            DataConstants.mysportList = list;
                            // Marks the player's sports as changed in preferences, as
                            // updateSportList() does.
                            pref.setSportAdded(true);
                            adapter.notifyDataSetChanged();
                            mListView.setAdapter(adapter);
                            dialog.dismiss();

                            DeleteSport(pos);
                        }else{
                            Toast.makeText(getActivity(),"Sorry ,You can not delete all sports.",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dialog.show();

            }

            /**
             * The body holds the player id and sport id. Unlike the skill update, it is not passed
             * through removeSpaceForUrl.
             */
            private void DeleteSport(SportModel pos) {

                post_url = "http://engine.sportsapp.example/delete/sports";
                post_value = "player_id=" + pref.getUserId() + "&sport="+pos.getSport_id();

                new deleteSports().execute(post_url, post_value);
            }

            /**
             * Keeps its own jsonObj, separate from the fragment's field. A new instance is made
             * for each request, so the field starts null, and an AsyncTask instance can only be
             * executed once.
             */
            public class deleteSports extends AsyncTask<String, Void, Void> {
                private JSONObject jsonObj;


                @Override
                protected Void doInBackground(String... param) {
                    try {
                        WSMain jParser = new WSMain();
                        jsonObj = jParser.getJsonObjectViaPostCall(param[1], param[0]);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    super.onPostExecute(result);

                    boolean deleted = false;
                    try {

                        // Success requires "success" to equal "1", ignoring case, and is then
                        // logged to analytics with the request body.
                        if (jsonObj != null && jsonObj.getString("success").equalsIgnoreCase("1")) {
                            deleted = true;

                            AddAnalytics.addFireBaseAppsFlyerEvent(getActivity(), "Sports_deleted", post_value);

                            jsonObj.getString("message");
                        }

                    } catch (Exception e) {
                        e.getMessage();
                    }
                    // The sport was already removed locally, so on failure the fetch restores the
                    // server's list, including the removed sport.
                    if (!deleted && getActivity() != null) {
                        Toast.makeText(getActivity(), "Unable to remove sport. Please try again.", Toast.LENGTH_SHORT).show();
                        new getMySports().execute();
                    }
                }
            }

            @Override
            public void EditSportsCallback(int pos) {

            }


}
