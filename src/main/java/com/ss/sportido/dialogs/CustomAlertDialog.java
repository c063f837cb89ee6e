/*
 * Shows a one-button alert with a message and an optional heading. Pressing OK calls the
 * callback's positive method and then dismisses the dialog. The texts are kept by the constructor
 * and bound in onCreate through initView.
 */
package com.ss.sportido.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ss.sportido.R;
import com.ss.sportido.callbacks.ConfirmDialogCallback;

public class CustomAlertDialog extends Dialog implements View.OnClickListener {

    private String msg, head;
    private ConfirmDialogCallback dialogCallback;

    public CustomAlertDialog(@NonNull Context context, String msg, String head, ConfirmDialogCallback dialogCallback) {
        super(context);
        this.msg = msg;
        this.head = head;
        this.dialogCallback = dialogCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_alert);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside taps are ignored, so the alert closes through OK. The back key keeps the default
        // cancel behaviour, which skips the callback.
        setCanceledOnTouchOutside(false);
        initView();

    }

    private void initView() {
        TextView msgTxt = findViewById(R.id.msg_txt);
        TextView head = findViewById(R.id.heading_txt);
        TextView ok = findViewById(R.id.ok_btn);


        msgTxt.setText(msg);

        ok.setOnClickListener(this);

        // A null heading is shown as empty text, not left as whatever text the layout defines.
        if (this.head != null) {
            head.setText(this.head);
        } else {
            head.setText("");
        }

    }

    @Override
    public void onClick(View v) {
        // OK is the only button wired, so this is the one case. dialogCallback must be non-null
        // here.
        switch (v.getId()) {
            case R.id.ok_btn:
                dialogCallback.onPositiveClick();
                dismiss();
                break;
        }
    }
}
