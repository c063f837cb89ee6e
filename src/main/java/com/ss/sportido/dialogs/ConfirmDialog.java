/*
 * Shows a two-button confirmation dialog with a heading, message and button labels taken from the
 * constructor, and reports the user's choice through a ConfirmDialogCallback. The strings are
 * stored in fields and only applied in onCreate through initView, which runs when the dialog is
 * first shown. Either button calls the matching callback method and then dismisses the dialog.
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

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String msg,title,negative,postivite;
    private ConfirmDialogCallback dialogCallback;
    private int flag = 0;


    /**
     * Only stores values, since no views exist yet. The callback must not be null, because onClick
     * calls it without a check.
     */
    public ConfirmDialog(@NonNull Context context,String title,String msg,String negative,String postivite,ConfirmDialogCallback callback,int flag) {
        super(context);
        this.context = context;
        this.msg = msg;
        this.title = title;
        this.negative = negative;
        this.postivite = postivite;
        this.dialogCallback = callback;
        this.flag = flag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the framework throws.
        // The layout supplies its own heading instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        // Full width, with height following the content. The transparent background removes the
        // default window frame so only the layout's drawing shows.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside taps do not close it. The back key keeps the default cancel behaviour, which
        // dismisses without calling either callback method.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        TextView heading = findViewById(R.id.confirm_head_txt);
        TextView msgTxt = findViewById(R.id.confirm_msg_txt);
        TextView cancel = findViewById(R.id.cancel_btn);
        TextView ok = findViewById(R.id.ok_btn);

        heading.setText(title);
        msgTxt.setText(msg);
        cancel.setText(negative);
        ok.setText(postivite);

        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The callback runs before dismiss, so it fires while the dialog is still showing. Clicks
        // from any other view id are ignored.
        switch (v.getId()){
            case R.id.cancel_btn:
                dialogCallback.onNegativeClick();
                dismiss();
                break;
            case R.id.ok_btn:
                dialogCallback.onPositiveClick();
                dismiss();
                break;
        }
    }
}
