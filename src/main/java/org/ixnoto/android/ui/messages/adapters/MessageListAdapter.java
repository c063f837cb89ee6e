/*
 * Shows a conversation's messages as RecyclerView rows. getItemViewType compares each message's
 * sender with the logged user's id. onCreateViewHolder inflates the same row_message layout for
 * both types and only sets its gravity. onBindViewHolder passes each RecipientViewHolder the
 * message, the one before it, its position and the listener. The list is kept by reference, so the
 * adapter always reads the caller's current list.
 */
package org.ixnoto.android.ui.messages.adapters;

import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.ixnoto.android.R;
import org.ixnoto.android.core.messages.models.Message;
import org.ixnoto.android.ui.messages.listeners.OnMessageClickListener;

import java.util.List;

/**
 * Messages of one conversation, oldest first. Every row is bound by RecipientViewHolder; the
 * logged user's own messages are aligned to the end.
 */
public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two types differ only in row gravity. Because RecyclerView reuses holders per view type,
     * a row laid out for one side is never rebound for the other.
     */
    private static final int VIEW_TYPE_MINE = 1;
    private static final int VIEW_TYPE_OTHERS = 2;

    private final List<Message> messages;
    private final String loggedUserId;
    private final OnMessageClickListener onMessageClickListener;

    public MessageListAdapter(List<Message> messages, String loggedUserId, OnMessageClickListener onMessageClickListener) {
        this.messages = messages;
        this.loggedUserId = loggedUserId;
        // Links in a message are forwarded to the app's listener; without one a tap does nothing.
        this.onMessageClickListener = onMessageClickListener != null ? onMessageClickListener
                : new OnMessageClickListener() {
            @Override
            public void onMessageLinkClick(TextView message, ClickableSpan clickableSpan) {
            }
        };
    }

    @Override
    public int getItemViewType(int position) {
        // equals is called on loggedUserId, so a message whose sender is null falls into
        // VIEW_TYPE_OTHERS.
        return loggedUserId.equals(messages.get(position).getSender()) ? VIEW_TYPE_MINE : VIEW_TYPE_OTHERS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The cast on the next
        // line requires row_message's root to be a LinearLayout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_message, parent, false);
        ((LinearLayout) view).setGravity(viewType == VIEW_TYPE_MINE ? Gravity.END : Gravity.START);
        return new RecipientViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The first row gets a null predecessor. Every later row is bound together with the
        // message at position - 1.
        Message previous = position > 0 ? messages.get(position - 1) : null;
        ((RecipientViewHolder) holder).bind(previous, messages.get(position), position, onMessageClickListener);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
