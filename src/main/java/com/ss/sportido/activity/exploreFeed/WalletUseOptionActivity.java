/*
 * Shows two choices for using wallet credit and returns the SportModel it was launched with to the
 * caller. The chosen option is encoded only in the result code. Back simply closes the screen
 * without setting a result.
 */
package com.ss.sportido.activity.exploreFeed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ss.sportido.R;
import com.ss.sportido.baseClasses.BaseActivity;
import com.ss.sportido.databinding.ActivityWalletUseOptionBinding;
import com.ss.sportido.models.SportModel;

public class WalletUseOptionActivity extends BaseActivity {

    private SportModel sportModel;
    private ActivityWalletUseOptionBinding binding;
    private Context mContext;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initUi() {
        binding = (ActivityWalletUseOptionBinding) viewBaseBinding;
        mContext = this;
        // This is null when the extra is missing, and it is passed back unchanged in either
        // result.
        sportModel = (SportModel) getIntent().getSerializableExtra("Sport_model");

        binding.imgBack.setOnClickListener(v -> onBackPressed());

        binding.llJoinGroup.setOnClickListener(v -> {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("Sport_model", sportModel);
            // A result code of 1 marks the join-group choice, while book-venue uses RESULT_OK
            // (-1), so the caller must branch on the code rather than on the extras.
            setResult(1, returnIntent);
            finish();
        });

        binding.llBookVenue.setOnClickListener(v -> {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("Sport_model", sportModel);
            setResult(RESULT_OK, returnIntent);
            finish();
        });
    }

    @Override
    protected int getLayoutById() {
        return R.layout.activity_wallet_use_option;
    }
}
