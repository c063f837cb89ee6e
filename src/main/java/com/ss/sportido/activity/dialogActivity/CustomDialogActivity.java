/*
 * Shows a title-less list dialog whose rows and reply depend on the "Type" string extra of the
 * launching intent. onCreate binds the list view first. Then defineFilterList picks a builder that
 * fills the list either from a caller-supplied string list (the sport filters) or from a
 * string-array resource. The builder wraps the list in a CategoryAdapter or FilterAdapter,
 * together with the "Category" extra and the type. A row tap goes to onItemClick, which reads the
 * same Dialog_type field to choose the result code and the extra ("Category" or "Filter") it
 * returns before finishing.
 */
package com.ss.sportido.activity.dialogActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ss.sportido.R;
import com.ss.sportido.adapters.FilterAdapter;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.models.Sport;
import com.ss.sportido.models.SportModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <h>CustomDialogActivity</h>
 * <p>
 * Activity helping user to perform operation on interface events.
 * </p>
 **/

public class CustomDialogActivity extends Activity implements AdapterView.OnItemClickListener {
    /**
     * Every builder sets its adapter on this list view, and this activity receives its row taps.
     */
    private ListView category_list;
    private CategoryAdapter categoryAdapter;
    private TextView head_tv;
    private List<Sport> sportList = new ArrayList<>();
    /**
     * Backing list for FilterAdapter. Builders append to it with addAll, so it holds a single copy
     * of the resource array only because onCreate runs at most one builder, once.
     */
    private List<String> filterList = new ArrayList<>();
    private FilterAdapter filterAdapter;
    /**
     * Read from the "Type" extra in defineFilterList. It selects both the builder and the click
     * handling, so it must be set before onItemClick can run.
     */
    String Dialog_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features can no longer be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_custom_dialog);
        // Views are bound before the builders run, because each builder sets an adapter on
        // category_list.
        initElements();
        defineFilterList();
    }

    // method to define filter type
    private void defineFilterList() {
        try {
            // A missing extra gives null here, and the following equalsIgnoreCase throws. The
            // catch below absorbs it, so the dialog opens with no adapter set.
            Dialog_type = getIntent().getStringExtra("Type");
            // Type names are matched ignoring case. Both sport filter types use the list supplied
            // by the caller. A type that matches no branch leaves the list view without an
            // adapter.
            if (Dialog_type.equalsIgnoreCase("Sport_filter")) {
                CreateCategoryListForSIgnUp();
            } else if (Dialog_type.equalsIgnoreCase("Sport_filter_signup")) {
                CreateCategoryListForSIgnUp();
            } else if (Dialog_type.equalsIgnoreCase("Player_Connection_filter")) {
                // The four filter types share one builder, which then picks the resource array by
                // type.
                CreatePlayerConnectionFilterList();
            } else if (Dialog_type.equalsIgnoreCase("home_filter")) {
                CreatePlayerConnectionFilterList();
            } else if (Dialog_type.equalsIgnoreCase("event_filter")) {
                CreatePlayerConnectionFilterList();
            } else if (Dialog_type.equalsIgnoreCase("service_filter")) {
                CreatePlayerConnectionFilterList();
            } else if (Dialog_type.equalsIgnoreCase("player_shorting")) {
                // Player and home sorting share the player sorting array, while event sorting and
                // service sorting each use a builder with its own array.
                CreatePlayerShortingList();
            } else if(Dialog_type.equalsIgnoreCase("home_shorting")){
                CreatePlayerShortingList();
            }else if(Dialog_type.equalsIgnoreCase("event_shorting")){
                CreateShortingList();
            }else if(Dialog_type.equalsIgnoreCase("service_shorting")){
                CreateServicesShortingList();
            }
            else if (Dialog_type.equalsIgnoreCase("Time")) {
                CreateTimeList();
            } else if (Dialog_type.equalsIgnoreCase("Respond")) {
                CreatePlayerResponseList();
            } else if (Dialog_type.equalsIgnoreCase("Friend")) {
                CreatePlayerUnfriendList();
            } else if (Dialog_type.equalsIgnoreCase("Unjoin")) {
                CreateEventUnJoinList();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    // method to initialise the views
    private void initElements() {
        head_tv = (TextView) findViewById(R.id.head_textView);
        category_list = (ListView) findViewById(R.id.category_listView);
        category_list.setOnItemClickListener(this);
    }

    private void CreateCategoryList() {
        try {
            String cat = getIntent().getStringExtra("Category");
            ArrayList<String> Cat = new ArrayList<>();
            Cat.add("All");
            if (DataConstants.sportList.size() > 0) {
                for (SportModel item : DataConstants.sportList) {
                    String[] CatArray = item.getSport_category().split(",");
                    for (int i = 0; i < CatArray.length; i++) {
                        String fnCat = CatArray[i].trim();
                        if (!isCatExist(Cat, fnCat))
                            Cat.add(fnCat);
                    }
                }
            }
            categoryAdapter = new CategoryAdapter(getApplicationContext(), Cat, cat, Dialog_type);
            category_list.setAdapter(categoryAdapter);
            categoryAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the sport rows from the caller's "Sport_filter" string-list extra instead of a
     * resource, so the adapter shows exactly the caller's entries in the caller's order.
     */
    private void CreateCategoryListForSIgnUp() {
        try {
            String cat = getIntent().getStringExtra("Category");
            ArrayList<String> Cat =getIntent().getStringArrayListExtra("Sport_filter");
            categoryAdapter = new CategoryAdapter(getApplicationContext(), Cat, cat, Dialog_type);
            category_list.setAdapter(categoryAdapter);
            categoryAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // checks whether any category in the list already contains the given one
    private boolean isCatExist(ArrayList<String> cat, String fnCat) {
        for (String item : cat) {
            if (item.contains(fnCat)) {
                return true;
            }
        }
        return false;
    }

    // creating player connection filter list
    private void CreatePlayerConnectionFilterList() {
        try {
            String cat = getIntent().getStringExtra("Category");
            String[] filter = null;
            if (Dialog_type.equalsIgnoreCase("Player_Connection_filter"))
                filter = getResources().getStringArray(R.array.player_connection_filter_option);
            else if (Dialog_type.equalsIgnoreCase("home_filter"))
                filter = getResources().getStringArray(R.array.home_filter_option);

            else if (Dialog_type.equalsIgnoreCase("event_filter"))
                filter = getResources().getStringArray(R.array.event_filter_option);

            else if (Dialog_type.equalsIgnoreCase("service_filter"))
                filter = getResources().getStringArray(R.array.service_filter_option);


            // Copies the chosen array into the shared filterList. The FilterAdapter then shows it
            // with the current "Category" value and the type.
            filterList.addAll(Arrays.asList(filter));
            filterAdapter = new FilterAdapter(getApplicationContext(), cat, filterList, Dialog_type);
            category_list.setAdapter(filterAdapter);
            filterAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // creating player shorting list
    private void CreatePlayerShortingList() {
        try {
            String cat = getIntent().getStringExtra("Category");
            final String[] filter = getResources().getStringArray(R.array.player_shorting_option);
            filterList.addAll(Arrays.asList(filter));
            filterAdapter = new FilterAdapter(getApplicationContext(), cat, filterList, Dialog_type);
            category_list.setAdapter(filterAdapter);
            filterAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same steps as the player sorting builder, but with the shorting_option array. Only the event
     * sorting type reaches it.
     */
    private void CreateShortingList() {
        try {
            String cat = getIntent().getStringExtra("Category");
            final String[] filter = getResources().getStringArray(R.array.shorting_option);
            filterList.addAll(Arrays.asList(filter));
            filterAdapter = new FilterAdapter(getApplicationContext(), cat, filterList, Dialog_type);
            category_list.setAdapter(filterAdapter);
            filterAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // method to create time list
    private void CreateTimeList() {
        try {
            String cat = getIntent().getStringExtra("Category");
            String[] filter = getResources().getStringArray(R.array.timing_option);
            filterList.addAll(Arrays.asList(filter));
            filterAdapter = new FilterAdapter(getApplicationContext(), cat, filterList, Dialog_type);
            category_list.setAdapter(filterAdapter);
            filterAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // creating player response list
    private void CreatePlayerResponseList() {
        try {
            String cat = getIntent().getStringExtra("Category");
            String[] filter = getResources().getStringArray(R.array.player_response_option);
            filterList.addAll(Arrays.asList(filter));
            filterAdapter = new FilterAdapter(getApplicationContext(), cat, filterList, Dialog_type);
            category_list.setAdapter(filterAdapter);
            filterAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // method to create unfriend option list
    private void CreatePlayerUnfriendList() {
        try {
            String cat = getIntent().getStringExtra("Category");
            // For this dialog to return a confirmation, this array must hold the exact text
            // "Confirm Unfriend". onItemClick compares against that text case-sensitively.
            String[] filter = getResources().getStringArray(R.array.player_unfriend_option);
            filterList.addAll(Arrays.asList(filter));
            filterAdapter = new FilterAdapter(getApplicationContext(), cat, filterList, Dialog_type);
            category_list.setAdapter(filterAdapter);
            filterAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // creating event unjoin option list
    private void CreateEventUnJoinList() {
        try {
            String cat = getIntent().getStringExtra("Category");
            // The confirming row must equal the event_unjoin string resource exactly, since
            // onItemClick compares the tapped item against that resource.
            String[] filter = getResources().getStringArray(R.array.event_unjoin_option);
            filterList.addAll(Arrays.asList(filter));
            filterAdapter = new FilterAdapter(getApplicationContext(), cat, filterList, Dialog_type);
            category_list.setAdapter(filterAdapter);
            filterAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only service sorting reaches this builder, which uses its own services_shorting_option
     * array. Otherwise it follows the same steps as the other resource builders.
     */
    private void CreateServicesShortingList() {
        try {
            String cat = getIntent().getStringExtra("Category");
            final String[] filter = getResources().getStringArray(R.array.services_shorting_option);
            filterList.addAll(Arrays.asList(filter));
            filterAdapter = new FilterAdapter(getApplicationContext(), cat, filterList, Dialog_type);
            category_list.setAdapter(filterAdapter);
            filterAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // method to perform operation over event click of each filter item
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Each branch casts the tapped item to String, so the adapter's getItemAtPosition must
        // return the row label.
        Intent intent;
        // Sport filters return the label unchanged under "Category" with result code 1. For
        // example, a tap on " Tennis" returns " Tennis" with its space kept.
        if (Dialog_type.equalsIgnoreCase("Sport_filter")) {
            String sel_cat = (String) adapterView.getItemAtPosition(i);
            intent = new Intent();
            intent.putExtra("Category", sel_cat);
            setResult(1, intent);
            finish();
        }  else if (Dialog_type.equalsIgnoreCase("Sport_filter_signup")) {
            String sel_cat = (String) adapterView.getItemAtPosition(i);
            intent = new Intent();
            intent.putExtra("Category", sel_cat);
            setResult(1, intent);
            finish();
        }
        else if (Dialog_type.equalsIgnoreCase("Player_Connection_filter")) {
            String sel_cat = (String) adapterView.getItemAtPosition(i);
            intent = new Intent();
            // From here on, labels are trimmed and returned under "Filter".
            intent.putExtra("Filter", sel_cat.trim());
            setResult(1, intent);
            finish();
        } else if (Dialog_type.equalsIgnoreCase("Respond")) {
            String sel_cat = (String) adapterView.getItemAtPosition(i);
            // A "Cancel" row, matched in any case, closes without calling setResult. The caller
            // therefore gets the default canceled result and no data.
            if (!sel_cat.equalsIgnoreCase("Cancel")) {
                intent = new Intent();
                intent.putExtra("Filter", sel_cat.trim());
                setResult(1, intent);
                finish();
            }else{
                finish();
            }
        } else if (Dialog_type.equalsIgnoreCase("Friend")) {
            // Only the "Confirm Unfriend" row returns data, and it uses result code 2 rather than
            // 1. Any other row closes with no result set.
            if (adapterView.getItemAtPosition(i).equals("Confirm Unfriend")) {
                String sel_cat = (String) adapterView.getItemAtPosition(i);
                intent = new Intent();
                intent.putExtra("Filter", sel_cat.trim());
                setResult(2, intent);
                finish();
            } else {
                finish();
            }
        } else if (Dialog_type.equalsIgnoreCase("Unjoin")) {
            // A confirmed unjoin returns code 1 with the label. Any other row returns code 2 with
            // no intent, so callers tell the two apart by the code alone.
            if (adapterView.getItemAtPosition(i).equals(getResources().getString(R.string.event_unjoin))) {
                String sel_cat = (String) adapterView.getItemAtPosition(i);
                intent = new Intent();
                intent.putExtra("Filter", sel_cat.trim());
                setResult(1, intent);
                finish();
            } else {
                setResult(2);
                finish();
            }
        } else {
            // Every remaining type returns the trimmed label under "Filter" with code 1. That
            // covers home, event and service filters, all sorting types and Time.
            String sel_cat = (String) adapterView.getItemAtPosition(i);
            intent = new Intent();
            intent.putExtra("Filter", sel_cat.trim());
            setResult(1, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super has finished the activity, so the back key closes the dialog with the
        // push_down_in/push_down_out pair. Row taps call finish without it.
        overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
    }
}
