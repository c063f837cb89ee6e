/*
 * Shows the entry screen for syncing the phonebook. Its connect row opens ImportContactActivity.
 * Leaving the screen plays a slide-to-the-right transition.
 */
package com.ss.sportido.activity.profile.contact;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ss.sportido.R;
import com.ss.sportido.baseClasses.BaseActivity;
import com.ss.sportido.databinding.ActivityConnectPhonebookBinding;
import com.ss.sportido.utilities.Utilities;

public class ConnectPhonebookActivity extends BaseActivity {

    private ActivityConnectPhonebookBinding binding;
    private Context mContext;
    private static String TAG = ConnectPhonebookActivity.class.getSimpleName();

    @Override
    protected void initUi() {
        // The cast assumes viewBaseBinding was inflated from the layout that getLayoutById
        // returns, activity_connect_phonebook; if the two disagree, this line throws.
        binding = (ActivityConnectPhonebookBinding) viewBaseBinding;
        mContext = this;
        Utilities.ChangeStatusBarHome(this);

        binding.rlConnect.setOnClickListener(v -> startActivity(new Intent(mContext, ImportContactActivity.class)));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This is set right after the finishing back press so that the closing screen slides out
        // to the right while the previous one slides in from the left.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected int getLayoutById() {
        return R.layout.activity_connect_phonebook;
    }



}
