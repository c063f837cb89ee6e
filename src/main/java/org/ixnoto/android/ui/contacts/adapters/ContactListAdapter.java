/*
 * Binds a list of chat users to rows and handles taps in one of two modes fixed at construction:
 * reporting each tapped user to a listener, or toggling the user in an internal selection that
 * callers read back through getSelectedContacts. The selection survives row recycling because each
 * bind re-derives the check box from it.
 */
package org.ixnoto.android.ui.contacts.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.ixnoto.android.R;
import org.ixnoto.android.core.users.models.IChatUser;
import org.ixnoto.android.utils.image.CropCircleTransformation;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat contacts, each with its picture and name. In selection mode a tap ticks the contact
 * instead of reporting it.
 */
public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.ContactViewHolder> {

    public interface OnContactClickListener {
        void onContactClicked(IChatUser contact);
    }

    private final List<IChatUser> contacts;
    private final boolean selectable;
    /**
     * Holds the ticked users in the order they were ticked; membership uses the users' equals, so
     * an equal user counts as the same one.
     */
    private final List<IChatUser> selectedContacts = new ArrayList<>();
    private final OnContactClickListener onContactClickListener;

    public ContactListAdapter(List<IChatUser> contacts, boolean selectable, OnContactClickListener onContactClickListener) {
        this.contacts = contacts;
        this.selectable = selectable;
        this.onContactClickListener = onContactClickListener;
    }

    /**
     * Returns the live list, not a copy, so later taps still change what the caller holds.
     */
    public List<IChatUser> getSelectedContacts() {
        return selectedContacts;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(final ContactViewHolder holder, int position) {
        final IChatUser contact = contacts.get(position);
        holder.name.setText(contact.getFullName());
        Glide.with(holder.itemView.getContext())
                .load(contact.getProfilePictureUrl())
                .placeholder(R.drawable.ic_person_avatar)
                .bitmapTransform(new CropCircleTransformation(holder.itemView.getContext()))
                .into(holder.picture);
        holder.checkBox.setVisibility(selectable ? View.VISIBLE : View.GONE);
        // Recycled holders may carry a previous row's tick, so the box is reset from the selection
        // on every bind.
        holder.checkBox.setChecked(selectedContacts.contains(contact));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectable) {
                    // remove returns false when the user was not ticked, so one tap toggles:
                    // ticked becomes unticked and the reverse.
                    if (!selectedContacts.remove(contact)) {
                        selectedContacts.add(contact);
                    }
                    holder.checkBox.setChecked(selectedContacts.contains(contact));
                } else {
                    // Only reached in non-selectable mode; the listener is not consulted while
                    // selecting.
                    onContactClickListener.onContactClicked(contact);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    static class ContactViewHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView name;
        final CheckBox checkBox;

        ContactViewHolder(View view) {
            super(view);
            picture = view.findViewById(R.id.contact_picture);
            name = view.findViewById(R.id.contact_name);
            checkBox = view.findViewById(R.id.contact_checkbox);
        }
    }
}
