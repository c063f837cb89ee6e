package com.ss.sportido.baseClasses;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the data-bound screens. onCreate sets the layout named by getLayoutById as the content
 * through data binding, keeps its binding in viewBaseBinding, then calls initUi, where the
 * subclass casts the binding to its own class and sets up the screen. Clicks wired to the
 * activity do nothing unless the subclass overrides onClick.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected ViewDataBinding viewBaseBinding;

    protected abstract int getLayoutById();

    protected abstract void initUi();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBaseBinding = DataBindingUtil.setContentView(this, getLayoutById());
        initUi();
    }

    @Override
    public void onClick(View view) {
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
