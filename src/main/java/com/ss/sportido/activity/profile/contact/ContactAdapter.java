/*
 * Binds phone contacts into rows showing the name, the first phone number and a round letter
 * avatar. When a row is tapped, it passes the name and the first number to OnContactSelection.
 * Contacts without a number show no phone and ignore taps.
 */
package com.ss.sportido.activity.profile.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.ss.sportido.R;
import com.tomash.androidcontacts.contactgetter.entity.PhoneNumber;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactViewHolder> {

    private List<MyContact> myContacts;
    private Context mContext;
    private OnContactSelection mContactSelection;


    public ContactAdapter(Context mContext, List<MyContact> myContacts,OnContactSelection contactSelection) {
        this.myContacts = myContacts;
        this.mContext = mContext;
        this.mContactSelection = contactSelection;
    }


    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_item_view, parent, false);
        return new ContactViewHolder(layoutView);
    }


    @Override
    public void onBindViewHolder(final ContactViewHolder holder, int position) {

        final MyContact myContact = myContacts.get(position);

        holder.txt_user_name.setText(myContact.getCompositeName());
        if (myContact.getPhoneList().size() > 0) {
            // The cast assumes the phone list holds PhoneNumber entries; getMainData supplies the
            // number text.
            holder.txt_phone.setText(String.valueOf(((PhoneNumber) myContact.getPhoneList().get(0)).getMainData()));
        }

        // The avatar uses the first letter of the trimmed name in upper case: " anna " becomes
        // "A". The colour is drawn at random on every bind, so it can change when a row is
        // rebound. An empty name makes substring throw; this is caught and no avatar is set.
        try {
            String text = myContact.getCompositeName().trim();
            text = text.substring(0, 1);
            text = text.toUpperCase();

            int color = ColorGenerator.MATERIAL.getRandomColor();
            TextDrawable drawable1 = TextDrawable.builder()
                    .buildRound(text, color);
            holder.img_user.setImageDrawable(drawable1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.rl_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (myContact.getPhoneList().size() > 0) {
                    mContactSelection.onContactSelect(myContact.getCompositeName(),((PhoneNumber) myContact.getPhoneList().get(0)).getMainData());
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        if (myContacts != null) {
            return myContacts.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


}
