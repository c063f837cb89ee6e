/*
 * Shows a title-less dialog whose book-now text reports RESULT_OK to the caller and closes it;
 * leaving any other way, such as back, returns Android's default RESULT_CANCELED.
 */
package com.ss.sportido.activity.dialogActivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ss.sportido.R;

public class BookFirstTimeDialogActivity extends Activity implements View.OnClickListener {
    private TextView book_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.DialogCancelableOutsideTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_book_first_dialog);

        initElements();
    }

    private void initElements() {
        book_txt = (TextView) findViewById(R.id.book_now);
        book_txt.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == book_txt.getId()) {
            // The result is set before finish() so the calling activity receives it in
            // onActivityResult.
            setResult(RESULT_OK);
            finish();
        }
    }
}
