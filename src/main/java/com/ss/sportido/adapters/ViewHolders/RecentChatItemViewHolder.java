/*
 * Holds the views of one recent-chat row: recipient picture and name, the sender name, the last
 * message with its time, and an unread dot.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public class RecentChatItemViewHolder extends RecyclerView.ViewHolder {

    public ImageView recipientPicture , unreadDotImage ;
    public TextView recipientDisplayName , senderDisplayName , lastMessageTimestamp  ;
    /**
     * The last message uses EmojiTextView, so emoji in the text render through the AndroidX emoji
     * library.
     */
    public EmojiTextView lastTextMessage;

    public RecentChatItemViewHolder(View itemView) {
        super(itemView);
        recipientPicture=itemView.findViewById(R.id.recipient_picture);
        recipientDisplayName=itemView.findViewById(R.id.recipient_display_name);
        senderDisplayName=itemView.findViewById(R.id.sender_display_name);
        lastTextMessage=itemView.findViewById(R.id.last_text_message);
        lastMessageTimestamp=itemView.findViewById(R.id.last_message_timestamp);
        unreadDotImage=itemView.findViewById(R.id.unread_dot_image);
    }
}
