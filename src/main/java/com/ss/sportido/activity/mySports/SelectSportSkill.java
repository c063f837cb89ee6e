/*
 * Lists the sports passed in the "player_selected_sport_list" extra through SportSkillAdapter so a
 * skill can be set on each one, then returns the adapter's updated list. Tapping either submit_tv
 * or the proceed layout sends the list back under the same extra key with result code 1 and closes
 * with a slide animation. The back button or system back closes without setting a result. The
 * heading is hidden whenever DataConstants.mysportList already holds entries.
 */
package com.ss.sportido.activity.mySports;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.adapters.SportSkillAdapter;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

public class SelectSportSkill extends Activity implements View.OnClickListener {

    private TextView heading_tv;
    private RecyclerView mRecyclerViewEvent;
    private ArrayList<SportModel> sportModelsList = new ArrayList<>();
    private String Title = "Add Skills";
    private ActionBar actionBar;
    private ImageView backBtn;
    private RelativeLayout relativeLayoutProceed;
    private TextView submit_tv;
    private SportSkillAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_select_sport_skill);
        Utilities.ChangeStatusBarHome(SelectSportSkill.this);

        intializeElements();

    }


    private void intializeElements() {
        heading_tv = findViewById(R.id.heading_txt);
        relativeLayoutProceed = findViewById(R.id.relative_layout_proceed);
        relativeLayoutProceed.setOnClickListener(this);
        submit_tv = findViewById(R.id.submit_tv);
        submit_tv.setOnClickListener(this);
        backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRecyclerViewEvent = findViewById(R.id.skill_recyclerView);
        mRecyclerViewEvent.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The extra is cast without a check; the adapter receives whatever list the caller
        // supplied, or null if the key is absent.
        sportModelsList = (ArrayList<SportModel>) getIntent().getSerializableExtra("player_selected_sport_list");

        if (DataConstants.mysportList.size() > 0)
        {
            heading_tv.setVisibility(View.GONE);
        }

        fillAllAdapter();
    }

    private void fillAllAdapter() {
        adapter = new SportSkillAdapter(getApplicationContext(), sportModelsList);
        mRecyclerViewEvent.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private ArrayList<SportModel> getSportListWithSkill() {
        // Read at submit time, so skills changed in the rows are included.
        return adapter.getUpdatedSportList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void setResult() {
        Intent intent = new Intent();
        // The extra named Result holds RESULT_OK, but the activity result code passed below is 1,
        // and that is what the caller's result check sees.
        intent.putExtra("Result", Activity.RESULT_OK);
        intent.putExtra("player_selected_sport_list", getSportListWithSkill());
        setResult(1, intent);
        finish();
        // Called after finish so the slide pair applies to this screen's exit.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View view) {
        // Both views lead to the same submit.
        if (view.getId() == submit_tv.getId() || view.getId() == relativeLayoutProceed.getId()) {
            setResult();
        }
    }
}
