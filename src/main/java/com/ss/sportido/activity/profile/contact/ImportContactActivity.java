/*
 * Lets the user pick a phone contact and returns it to the caller. On API 23 and later,
 * showContacts first checks READ_CONTACTS, asks for it if needed, and loads once it is granted.
 * Contacts that have a phone number are read into MyContact objects, and every load or search
 * installs a new ContactAdapter. Typing more than two characters filters by name, and clearing the
 * box shows the full list again. Choosing a contact sets RESULT_OK with NAME and PHONE extras and
 * closes the screen.
 */
package com.ss.sportido.activity.profile.contact;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.utilities.Utilities;
import com.tomash.androidcontacts.contactgetter.main.FieldType;
import com.tomash.androidcontacts.contactgetter.main.contactsGetter.ContactsGetterBuilder;

import java.util.ArrayList;
import java.util.List;

public class ImportContactActivity extends AppCompatActivity implements View.OnClickListener,OnContactSelection {

    private Context mContext;
    String TAG = ImportContactActivity.this.getClass().getSimpleName();

    private RecyclerView rvContacts;
    private TextView textView_heading;
    private ImageView imageBackButton, imageSearchButton;
    private EditText et_search;

    /**
     * Matched in onRequestPermissionsResult to recognise this screen's permission request.
     */
    private final static int PERMISSIONS_REQUEST_READ_CONTACTS = 100;
    /**
     * Replaced by each full load or search.
     */
    List<MyContact> myContacts = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_import_contact);

        mContext = this;

        Utilities.ChangeStatusBarLight(this);

        initElements();

    }


    private void initElements() {

        imageBackButton = findViewById(R.id.image_back_button);
        imageBackButton.setOnClickListener(this);
        imageSearchButton = findViewById(R.id.image_search_button);
        imageSearchButton.setOnClickListener(this);

        rvContacts = findViewById(R.id.rv_contacts);
        rvContacts.setLayoutManager(new LinearLayoutManager(mContext));
        rvContacts.setHasFixedSize(true);

        textView_heading = findViewById(R.id.textView_heading);
        et_search = findViewById(R.id.et_search);

        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String text = s.toString();
                // One or two characters do nothing, so the list keeps its last result: "an"
                // changes nothing, while "ann" runs a search.
                if (text.length() > 2) {
                    searchContacts(text);
                } else if (text.length() == 0) {
                    // An empty box, including one cleared by the search toggle, reloads the full
                    // list.
                    renderContacts();
                }

            }
        });

        // Runs last, once the views and listeners exist.
        showContacts();

    }


    private void showContacts() {
        // Below API 23 the permission is granted at install, so contacts load directly.
        if (Build.VERSION.SDK_INT >= 23
                && checkSelfPermission(Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                    PERMISSIONS_REQUEST_READ_CONTACTS);


        } else {
            renderContacts();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            // After a grant, showContacts runs again, passes the check and renders. A denial shows
            // a toast and leaves the list empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showContacts();
            } else {
                Toast.makeText(this, "Until you grant the permission, we cannot display the names",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void renderContacts() {

        // buildList returns the list directly, so the query runs on this thread. onlyWithPhones
        // leaves out contacts that have no number.
        myContacts =  new ContactsGetterBuilder(mContext).onlyWithPhones().buildList(MyContact.class);
        fillContacts(myContacts);

    }

    private void searchContacts(String s) {
        // NAME_DATA is added so that withNameLike can filter by the typed text.
        myContacts =  new ContactsGetterBuilder(mContext).onlyWithPhones()
                .addField(FieldType.NAME_DATA)
                .withNameLike(s).buildList(MyContact.class);
        fillContacts(myContacts);
    }


    private void fillContacts(List<MyContact> myContacts) {

        // The cast works because mContext is this activity, which implements OnContactSelection.
        ContactAdapter contactAdapter = new ContactAdapter(mContext, myContacts, (OnContactSelection) mContext);
        rvContacts.setAdapter(contactAdapter);
        contactAdapter.notifyDataSetChanged();

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_back_button) {
            onBackPressed();
        } else if (id == R.id.image_search_button) {

            // The button toggles the search box. Both branches clear the text, which fires
            // afterTextChanged with an empty string and reloads the full list.
            if(et_search.isShown()){
                et_search.setText("");
                et_search.setVisibility(View.GONE);
                imageSearchButton.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_search_v3));
                textView_heading.setVisibility(View.VISIBLE);
            }else{
                et_search.setText("");
                et_search.setVisibility(View.VISIBLE);
                imageSearchButton.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_close_v3));
                textView_heading.setVisibility(View.GONE);
            }

        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onContactSelect(String name, String phone) {

        final Intent intent = new Intent();
        intent.putExtra("NAME", name);
        intent.putExtra("PHONE", phone);

        // The result is set before the screen closes so that the caller receives the chosen
        // contact.
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();

    }

}
