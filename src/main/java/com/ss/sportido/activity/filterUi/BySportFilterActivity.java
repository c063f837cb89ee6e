/*
 * Presents a single-choice sport filter list and returns the choice to the calling screen. The
 * current selection arrives in the intent extra "By sport". Rows are built from
 * DataConstants.feedSportList with a "My Sports" row on top, and each row's tick is drawn by
 * checking its sport id against selectedSports. Typing more than two characters, or pressing
 * Enter, narrows the rows by name, and tapping a row's checkbox replaces the whole selection with
 * that sport. Apply, Clear and Back all finish with the selection under the same "By sport" key:
 * Back uses RESULT_CANCELED and the two buttons use code 1.
 */
package com.ss.sportido.activity.filterUi;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ss.sportido.R;
import com.ss.sportido.activity.search.SearchPerform;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.CenterActionBarAppCompat;
import com.ss.sportido.utilities.RoundImage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * One instance handles both the apply and clear taps and the Enter key on the search field.
 */
public class BySportFilterActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener{

    /**
     * Sports currently chosen, matched to rows by sport id only. Row drawing reads it, checkbox
     * taps replace it, and every result intent sends it back; after any checkbox tap it holds
     * exactly one entry.
     */
    ArrayList<SelectedSportModel> selectedSports = new ArrayList<>();
    public ListView listv;
    private PlayerListAdapter adapter;
    private JSONObject jsonObj = null;
    private UserPreferences pref;
    private SearchPerform searchValue;
    /**
     * Rows for the full sport list including the "My Sports" row, filled by GetPlayers.
     */
    private ArrayList<SelectedSportModel> list;
    /**
     * Rows for the current search, rebuilt from scratch by getAllParticipants on each query.
     */
    private ArrayList<SelectedSportModel> searchlist;
    private EditText search_et;
    private TextView apply_tv;
    private TextView clear_tv;

    private List<SportModel> sportModelList;
    /**
     * feedSportList plus the prepended "My Sports" row; search results are taken from
     * feedSportList directly, so they never contain that row.
     */
    private ArrayList<SportModel> sportList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_by_sport_filter);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);


        // Title setup is best effort: if the action bar or its custom view is missing, the
        // exception is printed and the screen still opens without the title.
        try {
            CenterActionBarAppCompat.setActionBarInCenter(this, getSupportActionBar());
            ActionBar actionBar = getSupportActionBar();

            View customView = actionBar.getCustomView();
            TextView textView = (TextView) customView.findViewById(R.id.title);
            textView.setText(R.string.sport_filter);

        } catch (Exception e) {
            e.printStackTrace();
        }

        list = new ArrayList<SelectedSportModel>();
        searchlist = new ArrayList<SelectedSportModel>();
        pref = new UserPreferences(getApplicationContext());
        searchValue = new SearchPerform();

        try {
            // Incoming selection from the caller, under the same key the results use; the cast
            // assumes the caller sent an ArrayList of SelectedSportModel.
            selectedSports = (ArrayList<SelectedSportModel>)getIntent().getSerializableExtra(
                    "By sport");
        } catch (Exception e) {
            e.printStackTrace();
        }
        listv = (ListView) findViewById(R.id.sports_listView);
        updateSportList();

        apply_tv = (TextView)findViewById(R.id.apply_tv);
        if (apply_tv != null) {
            apply_tv.setOnClickListener(this);
        }

        clear_tv = (TextView)findViewById(R.id.clear_tv);
        if (clear_tv != null) {
            clear_tv.setOnClickListener(this);
        }

        search_et = (EditText)findViewById(R.id.search_et);
        if (search_et != null) {
            search_et.setOnKeyListener(this);
            search_et.addTextChangedListener(new TextWatcher() {
                boolean ignoreChange = false;

                @Override
                public void onTextChanged(CharSequence s1, int start, int before,
                                          int count) {
                    if (!ignoreChange) {

                        String s = s1.toString();
                        // Fewer than three characters restores the full feed list, so "te" shows
                        // every sport while "ten" filters; that fallback list has no "My Sports"
                        // row.
                        if (s.length() > 2) {
                            ArrayList<SportModel> mArrayList = getSportSearchResult(
                                    "Name", s);
                            getAllParticipants(mArrayList);
                        } else {
                            getAllParticipants(DataConstants.feedSportList);
                        }

                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }
            });
        }
    }

    public void updateSportList() {
        SportModel defaultModel = new SportModel();
        defaultModel.setSport_id("0");
        defaultModel.setSport_Name("My Sports");
        defaultModel.setSportSkill("1");

        // Feed entries are copied into sportList, so inserting the extra row below leaves
        // DataConstants.feedSportList itself unchanged.
        List<SportModel> sportListTemp = DataConstants.feedSportList;
        sportList.addAll(sportListTemp);

        // Puts a "My Sports" row with id "0" at the top unless the first sport already has that
        // id. Index 0 is read only when feedSportList holds at least one sport.
        if (!sportList.isEmpty() && !sportList.get(0).getSport_id().equalsIgnoreCase("0")) {
            sportList.add(0, defaultModel);
        }
        // With no sports the adapter is not replaced, so the list keeps whatever it showed before.
        if(sportList.size () >0){
            list.clear();
            // GetPlayers appends into list itself and returns it, so the clear above is what keeps
            // rows from piling up.
            list = GetPlayers();
            adapter = new PlayerListAdapter(getApplicationContext(), R.layout.plrslcnlistadapter, list);
            listv.setAdapter(adapter);
        }
    }

    private void getAllParticipants(List<SportModel> allParticipantsList) {

        if (allParticipantsList != null) {
            searchlist.clear();


            // Each row stores a checked flag, but getView draws ticks from selectedSports, so this
            // flag does not change what is shown.
            if (selectedSports.size() > 0) {
                for(int  i = 0; i < allParticipantsList.size(); i++){
                    boolean  checked = isExist(allParticipantsList.get(i),selectedSports);
                    searchlist.add(new SelectedSportModel(allParticipantsList.get(i), checked));

                }

            } else {

                for (int j = 0; j < allParticipantsList.size(); j++) {
                    searchlist.add(new SelectedSportModel(allParticipantsList.get(j), false));

                }

            }

            // A new adapter is made per query because the adapter copies its rows when it is
            // constructed.
            adapter = new PlayerListAdapter(getApplicationContext(),
                    R.layout.plrslcnlistadapter, this.searchlist);
            listv.setAdapter(adapter);
        }

    }

    /**
     * Case-insensitive id match against the given list; sport names are not compared.
     */
    private Boolean isExist(SportModel modelParam, ArrayList<SelectedSportModel> existingSelectedSports) {
        for (SelectedSportModel m : existingSelectedSports) {
            if (modelParam.getSport_id().equalsIgnoreCase(m.getSelectedSport().getSport_id())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds one row per entry of sportList, in order, ticked when its id is in selectedSports;
     * for example, ids [0,5,7] with selection [5] give the flags false, true, false.
     */
    private ArrayList<SelectedSportModel> GetPlayers() {

        sportModelList = sportList;
        for (int i = 0; i < sportModelList.size(); i++) {
            if(isExist(sportModelList.get(i))){
                list.add(new SelectedSportModel(sportModelList.get(i),true));

            }else{
                list.add(new SelectedSportModel(sportModelList.get(i),false));

            }

        }
        return list;
    }

    /**
     * Same id test as the two-argument overload, but always against selectedSports; getView relies
     * on this one.
     */
    private boolean isExist(SportModel sportModelParam) {
        for (SelectedSportModel m : selectedSports) {
            if (m.getSelectedSport().getSport_id().equalsIgnoreCase(sportModelParam.getSport_id())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow goes through onBackPressed, so it returns the selection with
        // RESULT_CANCELED, just like hardware Back.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    private class PlayerListAdapter extends ArrayAdapter<SelectedSportModel> {
        ViewHolder holder;

        private class ViewHolder {
            TextView code;
            CheckBox chk;
            RoundImage imageView;
            LinearLayout mLinearLayout;
            LinearLayout mLinearLayoutContainer;

        }
        private Context cntxt;
        private ArrayList<SelectedSportModel> nameList;

        public PlayerListAdapter(Context context, int textViewResourceId,
                                 ArrayList<SelectedSportModel> Strings) {
            super(context, textViewResourceId, Strings);
            cntxt = context;
            nameList = new ArrayList<SelectedSportModel>();
            nameList.addAll(Strings);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            holder = null;
            Log.v("ConvertView", String.valueOf(position));
            // Recycled rows reuse the ViewHolder stored in the tag instead of looking up the views
            // again.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.plrslcnlistadapter, null);

                holder = new ViewHolder();
                holder.code = (TextView) convertView
                        .findViewById(R.id.plrslctnFriendname);
                holder.chk = (CheckBox) convertView
                        .findViewById(R.id.plrSlctnChckboc);
                holder.imageView = (RoundImage) convertView
                        .findViewById(R.id.plrSlctnimage);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            SelectedSportModel context = nameList.get(position);

            holder.code.setText(context.getSelectedSport().getSport_Name());
            // The image slot is hidden for every sport row.
            holder.imageView.setVisibility(View.GONE);
            // Tick state comes from selectedSports, not from the row's own flag, so any redraw
            // reflects the current selection.
            if(isExist(context.getSelectedSport()))
            {

                holder.chk.setButtonDrawable(cntxt.getResources().getDrawable(R.drawable.player_checked));
                holder.chk.setChecked(true);
            }else{
                holder.chk.setButtonDrawable(cntxt.getResources().getDrawable(R.drawable.player_unchecked));
                holder.chk.setChecked(false);

            }
            // Only one sport can be selected at a time
            holder.chk.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing first makes the tap a replace: with Tennis selected, tapping
                    // Football leaves only Football, and notifyDataSetChanged redraws both rows.
                    // Tapping the row that is already ticked keeps it selected.
                    selectedSports.clear();
                    selectedSports.add(nameList.get(position));
                    notifyDataSetChanged();
                }});

            return convertView;

        }
        /**
         * Finds the first selected entry with the same id, ignoring case, or returns -1 when none
         * matches.
         */
        private int getIndexToRemove(SelectedSportModel selectedSportModel) {
            for (int i = 0; i < selectedSports.size(); i++) {
                if (selectedSportModel.getSelectedSport().getSport_id().equalsIgnoreCase(selectedSports.get(i).getSelectedSport().getSport_id())) {
                    return i;
                }
            }
            return -1;
        }

    }

    @Override
    public void onBackPressed() {
        Intent return_intent = new Intent();
        return_intent.putExtra("By sport",
                selectedSports);
        // Back still attaches the selection but reports RESULT_CANCELED, so the caller can tell it
        // apart from Apply and Clear, which use code 1.
        setResult(RESULT_CANCELED, return_intent);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Fetches the filter list for the stored user id off the main thread and stores the parsed
     * result in DataConstants.sportList; onPostExecute then rebuilds the rows on the main thread.
     */
    public class getSportList extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... arg0) {
            try {
                WSMain mWSMain = new WSMain();
                jsonObj = mWSMain.getJsonObjectViaPostCall(
                        "player_id=" + pref.getUserId(), "http://backend.example/provider/filter/list");

                DataConstants.sportList = DataExchangeWithBackend.saveSportFilterListInFrontend(jsonObj);
            } catch (Exception e) {
                // Failures are only logged; onPostExecute still runs and rebuilds the rows from
                // whatever lists are set.
                Log.e("Error", e.getMessage());
                e.printStackTrace();

            }

            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            updateSportList();

        }
    }

    @Override
    public void onClick(View view) {
        // Both buttons finish with result code 1; Clear just empties the selection before sending
        // it.
        if (view.getId() == apply_tv.getId()) {
            Intent return_intent = new Intent();
            return_intent.putExtra("By sport",
                    selectedSports);
            setResult(1, return_intent);
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else if (view.getId() == clear_tv.getId()) {

            selectedSports.clear();
            Intent return_intent = new Intent();
            return_intent.putExtra("By sport",
                    selectedSports);
            setResult(1, return_intent);
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Enter runs the search with no length threshold, unlike the text watcher, so even a
        // single letter filters the list.
        if (view.getId() == search_et.getId() && i == KeyEvent.KEYCODE_ENTER) {
            ArrayList<SportModel> mArrayList = getSportSearchResult(
                    "Name", getSearchText());
            getAllParticipants(mArrayList);

        }
        // Returning false lets the EditText handle the key as usual.
        return false;
    }

    /**
     * Case-insensitive substring match on names from feedSportList, so "ball" matches Football and
     * Basketball. Only the "Name" type filters; any other type returns an empty list.
     */
    public ArrayList<SportModel> getSportSearchResult(String searchtype,
                                                      String sportname) {
        ArrayList<SportModel> searchRecords = null;

        try {

            searchRecords = new ArrayList<SportModel>();
            searchRecords.clear();
            List<SportModel> records = DataConstants.feedSportList;

            switch (searchtype) {
                case "Name":
                    for (int i = 0; i < records.size(); i++) {
                        if (records
                                .get(i).getSport_Name().toLowerCase()
                                .contains(sportname.toLowerCase())) {

                            searchRecords.add(records.get(i));

                        }
                    }
                    break;

            }
        } catch (Exception e) {
            // If feedSportList or a sport name is null, the error is printed and the matches found
            // so far are returned as a list, possibly empty.
            e.printStackTrace();

        }

        return searchRecords;
    }

    private String getSearchText() {
        return search_et.getText().toString();
    }
}
