/*
 * Binds one received chat message into a row whose layout holds four alternative containers: a
 * plain bubble for text, image and file messages, and cards for event, service and group
 * suggestions. bind chooses the container from the message's type string, hides the other three,
 * and passes control to a filler method that reads the message's metadata map to fill labels, load
 * pictures with Glide and attach click handlers that open another screen. A day header above the
 * row is shown or hidden by comparing the calendar days of this message and the previous one. All
 * views are looked up once in the constructor and reused each time the holder is recycled for
 * another message.
 */
package org.ixnoto.android.ui.messages.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.ixnoto.android.R;
import org.ixnoto.android.core.messages.models.Message;
import org.ixnoto.android.ui.messages.activities.ImageDetailsActivity;
import org.ixnoto.android.ui.messages.listeners.OnMessageClickListener;
import org.ixnoto.android.utils.ColorGenerator;
import org.ixnoto.android.utils.StringUtils;
import org.ixnoto.android.utils.TimeUtils;
import org.ixnoto.android.utils.image.CropCircleTransformation;
import org.ixnoto.android.utils.image.ImageUtils;
import org.ixnoto.android.utils.views.TextViewLinkHandler;

/**
 * View holder for the messages received from other users
 * (text, image, file, event, service and group messages).
 */

class RecipientViewHolder extends RecyclerView.ViewHolder {

    /**
     * Body of text and unknown-type messages; hidden for image and file messages, whose content
     * goes to mPreview instead.
     */
    private final EmojiTextView mMessage;
    private final TextView mDate;
    private final TextView mTimestamp;
    /**
     * Container of the plain bubble; its background is recoloured on every bind by setBubble or
     * setBubbleDifferent.
     */
    private final ConstraintLayout mBackgroundBubble;
    private final TextView mSenderDisplayName;
    private final ImageView mPreview;
    private final ProgressBar mProgressBar;
    /**
     * Context of the row's root view, used for string and colour resources and for starting
     * activities from the card click handlers.
     */
    private Context mContext;
    /**
     * Root of the event card; exactly one of this, the service card, the group card and the plain
     * bubble is left visible by bind.
     */
    private final ConstraintLayout mMessageEventBox;
    private final TextView mTimestampEvent;
    private final LinearLayout mEventSenderLy;
    private final TextView mEventSenderNameTv;
    private final TextView mEventDayTv;
    private final TextView mEventDateTv;
    private final TextView mEventTimeTv;
    private final TextView mEventLocalityTv;
    private final TextView mEventDistanceSportSkillTv;
    private final TextView mEventMemberTv;
    private final LinearLayout mEventDetailsLy;
    /**
     * Root of the service card, filled by setServiceMessage.
     */
    private final ConstraintLayout mMessageServiceBox;
    private final TextView mTimestampService;
    private final TextView mServiceSenderNameTv;
    private final TextView mSuggestedSubtypeTv;
    private final ImageView mServiceImage;
    private final TextView mServiceNameTv;
    private final TextView mServiceLocalityTv;
    private final TextView mServicePriceTv;
    private final RelativeLayout mInstantBookRl;
    /**
     * Root of the group card, filled by setGroupMessage.
     */
    private final ConstraintLayout mMessageGroupBox;
    private final TextView mGroupSenderNameTv;
    private final TextView mSuggestedGroupTv;
    private final ImageView mGroupImage;
    private final TextView mGroupNameTv;
    private final TextView mGroupSportSkillTv;
    private final TextView mGroupMemberTv;
    private final TextView mGroupMemberCountTv;
    private final TextView mTimestampGroup;


    /**
     * Resolves every child view once; the bind paths call methods on these fields without null
     * checks, so each id must exist in the layout inflated for this holder.
     */
    RecipientViewHolder(View v) {
        super(v);
        mMessage = v.findViewById(R.id.message);
        // Selection is enabled once here rather than on every bind, since the same view is reused.
        mMessage.setTextIsSelectable(true);
        mDate = v.findViewById(R.id.date);
        mTimestamp = v.findViewById(R.id.timestamp);
        mBackgroundBubble = v.findViewById(R.id.message_group);
        mSenderDisplayName = v.findViewById(R.id.sender_display_name);
        mPreview = v.findViewById(R.id.preview);
        mProgressBar = v.findViewById(R.id.progress);
        mContext = v.getContext();
        //-------event
        mMessageEventBox = v.findViewById(R.id.message_group_event);
        mTimestampEvent = v.findViewById(R.id.timestamp_event);
        mEventSenderLy = v.findViewById(R.id.event_sender_ly);
        mEventSenderNameTv = v.findViewById(R.id.event_sender_name_tv);
        mEventDayTv = v.findViewById(R.id.event_day_text);
        mEventDateTv = v.findViewById(R.id.event_date_text);
        mEventTimeTv = v.findViewById(R.id.event_time_text);
        mEventLocalityTv = v.findViewById(R.id.event_name_locality_tv);
        mEventDistanceSportSkillTv = v.findViewById(R.id.distance_sport_skill_tv);
        mEventMemberTv = v.findViewById(R.id.event_member_text);
        mEventDetailsLy = v.findViewById(R.id.event_details_ly);

        // ---------- service ---------

        mMessageServiceBox = v.findViewById(R.id.message_group_service);
        mTimestampService = v.findViewById(R.id.timestamp_service);
        mServiceSenderNameTv = v.findViewById(R.id.service_sender_name_tv);
        mSuggestedSubtypeTv = v.findViewById(R.id.suggested_subtype_tv);
        mServiceImage = v.findViewById(R.id.service_image);
        mServiceNameTv = v.findViewById(R.id.service_name_tv);
        mServiceLocalityTv = v.findViewById(R.id.service_locality_tv);
        mServicePriceTv = v.findViewById(R.id.service_price_text);
        mInstantBookRl = v.findViewById(R.id.instant_book_rl);

        //----------- group --------------

        mMessageGroupBox= v.findViewById(R.id.message_group_group);
        mTimestampGroup = v.findViewById(R.id.timestamp_group);
        mGroupSenderNameTv = v.findViewById(R.id.group_sender_name_tv);
        mSuggestedGroupTv = v.findViewById(R.id.suggested_group_sport_tv);
        mGroupImage = v.findViewById(R.id.group_image);
        mGroupNameTv = v.findViewById(R.id.group_name_tv);
        mGroupSportSkillTv = v.findViewById(R.id.group_sport_skill_tv);
        mGroupMemberTv = v.findViewById(R.id.group_member_text);
        mGroupMemberCountTv = v.findViewById(R.id.group_member_count);
    }

    /**
     * previousMessage may be null, as for the first row; position is only used to decide whether
     * the day header may be hidden.
     */
    void bind(@Nullable Message previousMessage, Message message, int position, final OnMessageClickListener callback) {
        Log.d("TAG", "RecipientViewHolder");

        // setDate builds Date objects from the timestamp, so it runs only when one is present;
        // otherwise the header is left untouched.
        if (message.getTimestamp() != null) {
            setDate(previousMessage, message, position);
        }
        // getType must be non-null because equals is called on it; the chain is checked in order
        // event, service, group, then the bubble types.
        if (message.getType().equals("event")) {
            // Hiding the three other containers matters because a recycled holder may still show
            // the container of the message it displayed before.
            mBackgroundBubble.setVisibility(View.GONE);
            mMessageServiceBox.setVisibility(View.GONE);
            mMessageGroupBox.setVisibility(View.GONE);
            mMessageEventBox.setVisibility(View.VISIBLE);
            setEventMessage(message);
            if (message.getTimestamp() != null) {
                setEventTimestamp(message);
            }

        }
        else if (message.getType().equals("service")) {
            mBackgroundBubble.setVisibility(View.GONE);
            mMessageEventBox.setVisibility(View.GONE);
            mMessageGroupBox.setVisibility(View.GONE);
            mMessageServiceBox.setVisibility(View.VISIBLE);
            setServiceMessage(message);
            setServiceTimestamp(message);

        }
        else if (message.getType().equals("group")) {

            mBackgroundBubble.setVisibility(View.GONE);
            mMessageEventBox.setVisibility(View.GONE);
            mMessageServiceBox.setVisibility(View.GONE);
            mMessageGroupBox.setVisibility(View.VISIBLE);
            setGroupMessage(message);
            setGroupTimestamp(message);
        }

        else {
            // Bubble branch: image, file, text and any unrecognised type all render inside the
            // plain bubble.
            mBackgroundBubble.setVisibility(View.VISIBLE);
            mMessageServiceBox.setVisibility(View.GONE);
            mMessageGroupBox.setVisibility(View.GONE);
            mMessageEventBox.setVisibility(View.GONE);
            if (message.getType().equals("image")) {
                // Image messages hide the text and show mPreview; setPreview turns the progress
                // bar on until Glide reports back.
                mMessage.setVisibility(View.GONE);
                mPreview.setVisibility(View.VISIBLE);
                setPreview(message);
            } else if (message.getType().equals("file")) {
                mMessage.setVisibility(View.GONE);
                mPreview.setVisibility(View.VISIBLE);
                setFilePreview(message);
            } else if (message.getType().equals("text")) {
                mProgressBar.setVisibility(View.GONE);
                mMessage.setVisibility(View.VISIBLE);
                mPreview.setVisibility(View.GONE);
                setMessage(message);
            } else { // default
                // Unrecognised types fall back to plain text, with the preview hidden so a
                // recycled image cannot stay on screen.
                mProgressBar.setVisibility(View.GONE);

                mMessage.setVisibility(View.VISIBLE);
                mPreview.setVisibility(View.GONE); // must be gone!!
                setMessage(message);
            }
            // A message with no sender full name gets the system colour bubble; any other message
            // gets the normal recipient colour.
            if (message.getSenderFullname() == null) {
                setBubbleDifferent();
            } else {
                setBubble();
            }

            // The time label and sender name are only refreshed when the message carries a
            // timestamp.
            if (message.getTimestamp() != null) {
                setTimestamp(message);
                setSenderDisplayName(message);
            }

            // The link handler is attached only for bubble messages, since only mMessage shows
            // clickable text.
            setOnMessageClickListener(callback);
        }
    }

    /**
     * Fills the event card from metadata keys such as event_date, locality, sport_name, skill,
     * event_min, event_max, players_going and event_id; without metadata none of the card's views
     * are updated.
     */
    private void setEventMessage(final Message message) {
        mMessage.setText(message.getText());
        final Map<String, Object> metadata = message.getMetadata();
        if (metadata != null) {
            setSenderDisplayNameEvent(message);
            // event_date is read as a String; the formatted result is split on commas and its
            // first two parts become the day and date labels.
            String serverDate = (String) metadata.get("event_date");
            if (!serverDate.isEmpty()) {
                String result2[] = TimeUtils.getFormatDateForEvent(serverDate).split(",");
                mEventDayTv.setText(result2[0]);
                mEventDateTv.setText(result2[1]);
                mEventTimeTv.setText(TimeUtils.getEventTimeFromDate(serverDate));
            }
            // String.format prints a missing key as the text "null", so absent locality or
            // sport_name still produce a label.
            mEventLocalityTv.setText(String.format("%s - %s", metadata.get("locality"), metadata.get("sport_name")));

            // Labels are indexed by the numeric skill value; positions 0 and 1 both map to
            // Beginner and the last one is Any. Skill "3" gives Advance, while "9" or "abc" are
            // sent to index 1 by skillIndex.
            int arr[] = {R.string.Beginner, R.string.Beginner, R.string.Intermediate, R.string.Advance, R.string.Pro, R.string.Any};
            if(metadata.containsKey("skill") && metadata.get("skill") != null) {
                mEventDistanceSportSkillTv.setText(String.format("%s | %s", metadata.get("sport_name"), mContext.getString(arr[skillIndex(metadata.get("skill"), arr.length)])));
            }else{
                // A missing or null skill shows the same label as index 1.
                mEventDistanceSportSkillTv.setText(String.format("%s | %s", metadata.get("sport_name"), mContext.getString(arr[1])));
            }

            // players_going is compared with the string "0"; a non-String value is not equal to it
            // and then fails the String cast below, landing in the catch. With min 4 and max 10:
            // going 2 gives "2 Going (Max. 10)", going 10 gives "Event FULL", going 9 gives "1
            // Spot left", going 6 gives "4 Spots left".
            if (metadata.containsKey("players_going") && !"0".equals(metadata.get("players_going"))) {
                try {
                    int eventMin = Integer.parseInt((String) metadata.get("event_min"));
                    int eventMax = Integer.parseInt((String) metadata.get("event_max"));
                    int playersGoing = Integer.parseInt((String) metadata.get("players_going"));
                    if (eventMin>playersGoing) {
                        mEventMemberTv.setText(String.format("%s Going (Max. %s)", String.valueOf(playersGoing), metadata.get("event_max")));
                    } else if (eventMax == playersGoing){
                        mEventMemberTv.setText(String.format("Event FULL (Max. %s)", metadata.get("event_max")));
                    } else {
                        int eventLeftSpot = eventMax - playersGoing;
                        if (eventLeftSpot == 1) {
                            mEventMemberTv.setText(String.format("%s Spot left (Max. %s)", String.valueOf(eventLeftSpot), metadata.get("event_max")));
                        } else {
                            mEventMemberTv.setText(String.format("%s Spots left (Max. %s)", String.valueOf(eventLeftSpot), metadata.get("event_max")));
                        }
                    }
                } catch (NumberFormatException | ClassCastException e) {
                    // Non-numeric or non-String counts fall back to the plain min and max text,
                    // which is also used when nobody is going.
                    mEventMemberTv.setText(String.format("Min(%s) - Max(%s)", metadata.get("event_min"), metadata.get("event_max")));
                }
            } else {
                mEventMemberTv.setText(String.format("Min(%s) - Max(%s)", metadata.get("event_min"), metadata.get("event_max")));
            }
            // Tapping the card opens an activity resolved by class name at runtime, passing a type
            // tag and the whole metadata map; the Serializable cast requires the map
            // implementation to be serializable.
            mMessageEventBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(metadata.get("event_id") != null){
                        Intent intent = null;
                        try {
                            // Resolving the class by name means this module has no compile-time
                            // dependency on that activity.
                            intent = new Intent(mContext, Class.forName("com.ss.sportido.firebasechat.FireChatToSportidoActivity"));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        intent.putExtra("Type", "CALL_EVENT_LANDING");
                        intent.putExtra("METADATA", (Serializable) message.getMetadata());
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Fills the service card from metadata keys such as subtype, provider_name, service_name,
     * locality, lowest_price, book_type, service_image and service_id.
     */
    private void setServiceMessage(final Message message) {
        mMessage.setText(message.getText());
        final Map<String, Object> metadata = message.getMetadata();
        if (metadata != null) {
            setSenderDisplayNameService(message);
            // The text begins with a space and appends the subtype after "suggested a"; a missing
            // subtype prints as "null".
            mSuggestedSubtypeTv.setText(String.format(" %s %s", "suggested a", metadata.get("subtype")));
            // provider_name takes priority; service_name is used only when the provider name is
            // null.
            if (metadata.get("provider_name") != null) {
                mServiceNameTv.setText(String.format("%s", metadata.get("provider_name")));
            } else {
                mServiceNameTv.setText(String.format("%s", metadata.get("service_name")));
            }
            if (metadata.get("locality") != null) {
                mServiceLocalityTv.setVisibility(View.VISIBLE);
                mServiceLocalityTv.setText(String.format("%s", metadata.get("locality")));
            }else{
                mServiceLocalityTv.setVisibility(View.GONE);
            }

            if (metadata.get("lowest_price") != null) {
                try {
                    // The price goes through String and double so both numeric and text values
                    // parse, then is truncated: "1499.99" becomes 1499 and %,d prints it with the
                    // default locale's grouping, such as "1,499". Any parse failure shows the raw
                    // value instead.
                    int price = (int) Double.parseDouble(String.valueOf(metadata.get("lowest_price")));
                    String formattedPrice = String.format("%,d", price);
                    mServicePriceTv.setText(String.format("%s%s onwards", mContext.getString(R.string.rupee), formattedPrice));
                } catch (Exception e) {
                    mServicePriceTv.setText(String.format("%s%s onwards", mContext.getString(R.string.rupee), metadata.get("lowest_price")));
                }
            } else {
                // Cleared explicitly so a recycled card does not keep the previous service's
                // price.
                mServicePriceTv.setText("");
            }

            // The instant-book badge shows only when book_type equals the string "1".
            if (metadata.containsKey("book_type") && metadata.get("book_type").equals("1")) {
                mInstantBookRl.setVisibility(View.VISIBLE);
            } else {
                mInstantBookRl.setVisibility(View.GONE);
            }
            // Only the key's presence is tested, so a null image value is still passed to Glide.
            if (metadata.containsKey("service_image")) {
                Glide
                        .with(itemView.getContext())
                        .load(metadata.get("service_image"))
                        .centerCrop()
                        .into(mServiceImage);
            } else {
                // Clearing cancels any pending Glide load on this view, so an image requested for
                // an earlier message cannot arrive after the view is reused.
                Glide.clear(mServiceImage);
                mServiceImage.setImageDrawable(null);
            }
            // The card opens the same runtime-resolved activity with a service tag, but only when
            // a non-null service_id is present.
            mMessageServiceBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(metadata.containsKey("service_id") && metadata.get("service_id") != null){
                        Intent intent = null;
                        try {
                            intent = new Intent(mContext, Class.forName("com.ss.sportido.firebasechat.FireChatToSportidoActivity"));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        intent.putExtra("Type", "CALL_SERVICE_LANDING");
                        intent.putExtra("METADATA", (Serializable) message.getMetadata());
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }
    /**
     * Fills the group card from metadata keys such as sport_name, group_name, skill,
     * members_count, member, group_image and group_id.
     */
    private void setGroupMessage(final Message message) {
        mMessage.setText(message.getText());
        final Map<String, Object> metadata = message.getMetadata();
        if (metadata != null) {
            setSenderDisplayNameGroup(message);
            mSuggestedGroupTv.setText(String.format(" %s %s %s", "suggested a", metadata.get("sport_name"), "Group"));
            mGroupNameTv.setText(String.format("%s",metadata.get("group_name")));
            // Same index rules as the event skill labels, but the last entry reads Multiple
            // instead of Any.
            int arr[] = {R.string.Beginner, R.string.Beginner, R.string.Intermediate, R.string.Advance, R.string.Pro, R.string.Multiple};
            if (metadata.get("skill") != null) {
                mGroupSportSkillTv.setVisibility(View.VISIBLE);
                // The raw skill is first converted by StringUtils.getSkillValue, and its result is
                // mapped through skillIndex, so an out-of-range or unparseable value shows
                // Beginner.
                mGroupSportSkillTv.setText(String.format("%s | %s", metadata.get("sport_name"), mContext.getString(arr[skillIndex(StringUtils.getSkillValue(String.valueOf(metadata.get("skill"))), arr.length)])));

            } else {
                mGroupSportSkillTv.setVisibility(View.GONE);
            }

            if (metadata.get("members_count") != null) {
                mGroupMemberCountTv.setText(String.format("%s", metadata.get("members_count")));
            }
            if(metadata.containsKey("member")){
                mGroupMemberTv.setText(String.format("%s %s",metadata.get("member"), "is a member"));
            }
            // Group pictures are cropped to a circle, unlike the centre-cropped service image.
            if (metadata.containsKey("group_image")) {
                Glide.with(itemView.getContext()).load(metadata.get("group_image"))
                        .bitmapTransform(new CropCircleTransformation(mContext))
                        .into(mGroupImage);
            } else {
                Glide.clear(mGroupImage);
                mGroupImage.setImageDrawable(null);
            }


            // Opens the runtime-resolved activity with a group tag, only when a non-null group_id
            // is present.
            mMessageGroupBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(metadata.containsKey("group_id") && metadata.get("group_id") != null){
                        Intent intent = null;
                        try {
                            intent = new Intent(mContext, Class.forName("com.ss.sportido.firebasechat.FireChatToSportidoActivity"));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        intent.putExtra("Type", "CALL_GROUP_LANDING");
                        intent.putExtra("METADATA", (Serializable) message.getMetadata());
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Converts any value through String.valueOf, so Integer, Long and String inputs all parse: "2"
     * gives 2. Negative numbers, values not below length, decimals such as "2.0" and null (which
     * becomes "null") all return 1.
     */
    private static int skillIndex(Object value, int length) {
        try {
            int index = Integer.parseInt(String.valueOf(value));
            return (index >= 0 && index < length) ? index : 1;
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /**
     * Returns the metadata "src" entry, or an empty string when the message has no metadata; the
     * cast requires src to be a String when present.
     */
    @NonNull
    private String getImageUrl(Message message) {
        final Map<String, Object> metadata = message.getMetadata();
        return (metadata != null) ? (String) metadata.get("src") : "";
    }

    /**
     * Shows the progress bar, starts the Glide load into mPreview, and hides the bar from
     * whichever listener callback fires.
     */
    private void setPreview(final Message message) {
        mProgressBar.setVisibility(View.VISIBLE);
        Glide
                .with(itemView.getContext())
                .load(getImageUrl(message))
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        mProgressBar.setVisibility(View.GONE);
                        // Returning false in both callbacks lets Glide still apply the error or
                        // loaded drawable to the view itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        mProgressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(mPreview);

        // Tapping the preview opens the full-screen image viewer for this message.
        mPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startImagePreviewActivity(message);
            }
        });
    }

    /**
     * The message text is used as the Glide model, with a file placeholder shown while it loads.
     */
    private void setFilePreview(final Message message) {
        Glide
                .with(itemView.getContext())
                .load(message.getText())
                .placeholder(R.drawable.ic_placeholder_file_recipient_24dp)
                .into(mPreview);

        // A no-op listener replaces any image-opening listener left on the shared mPreview by an
        // earlier bind of this holder.
        mPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // do nothing
            }
        });
    }

    /**
     * The flag lets the activity start from the item view's context even when that context is not
     * an activity; the whole message travels as the extra.
     */
    private void startImagePreviewActivity(Message message) {
        Intent i = new Intent(itemView.getContext(), ImageDetailsActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("BUNDLE_MESSAGE", message);
        itemView.getContext().startActivity(i);
    }


    private void setMessage(Message message) {
        mMessage.setText(message.getText());
    }

    private void setTimestamp(Message message) {
        // Times are shown in 24-hour hours and minutes; the event, service and group setters below
        // use the same pattern on their own labels.
        mTimestamp.setText(TimeUtils.formatTimestamp(message.getTimestamp(), "HH:mm"));
    }

    private void setEventTimestamp(Message message) {
        mTimestampEvent.setText(TimeUtils.formatTimestamp(message.getTimestamp(), "HH:mm"));
    }

    private void setServiceTimestamp(Message message) {
        mTimestampService.setText(TimeUtils.formatTimestamp(message.getTimestamp(), "HH:mm"));
    }
    private void setGroupTimestamp(Message message) {
        mTimestampGroup.setText(TimeUtils.formatTimestamp(message.getTimestamp(), "HH:mm"));
    }

    /**
     * Sets the day header text to "today" or a formatted date, then decides its visibility from
     * the previous message's calendar day.
     */
    private void setDate(@Nullable Message previousMessage, Message message, int position) {
        Date previousDate = null;

        if (previousMessage != null && previousMessage.getTimestamp() != null) {
            previousDate = new Date(previousMessage.getTimestamp());
        }

        // The current timestamp is known to be non-null here because bind calls setDate only when
        // it is present.
        Date date = new Date(message.getTimestamp());

        if (TimeUtils.isDateToday(message.getTimestamp())) {
            mDate.setText(itemView.getContext().getString(R.string.today));
        } else {
            mDate.setText(TimeUtils.getFormattedTimestamp(itemView.getContext(), message.getTimestamp()));
        }

        // The header is hidden when this message falls on the same calendar day as the previous
        // one. The first position, or a missing previous message, always shows it.
        if (previousDate != null && position > 0) {
            // Comparing yyyyMMdd strings in the default time zone tests calendar days, not 24-hour
            // spans: messages at 23:50 and 00:10 the next day differ, so the header shows.
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
            if (dayFormat.format(date).equals(dayFormat.format(previousDate))) {
                mDate.setVisibility(View.GONE);
            } else {
                mDate.setVisibility(View.VISIBLE);
            }
        } else {
            mDate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tints the shared balloon drawable with the recipient colour for messages from a named
     * sender.
     */
    private void setBubble() {
        Drawable recipientBubble = ImageUtils.changeDrawableColor(itemView.getContext(),
                R.color.background_bubble_recipient,
                R.drawable.balloon_recipient);
        mBackgroundBubble.setBackground(recipientBubble);
    }

    /**
     * Same balloon tinted with the system colour, used when the sender full name is null.
     */
    private void setBubbleDifferent() {
        Drawable recipientBubble = ImageUtils.changeDrawableColor(itemView.getContext(),
                R.color.background_bubble_system,
                R.drawable.balloon_recipient);
        mBackgroundBubble.setBackground(recipientBubble);
    }

    /**
     * Only group channels show the sender's name, falling back to the raw sender when the full
     * name is not valid; direct and any other channels hide it.
     */
    private void setSenderDisplayName(Message message) {
        if (message.isGroupChannel()) {
            mSenderDisplayName.setVisibility(View.VISIBLE);
            String displayName = StringUtils.isValid(message.getSenderFullname()) ?
                    message.getSenderFullname() : message.getSender();
            mSenderDisplayName.setText(displayName);
            // The name colour is chosen by ColorGenerator from the display name string.
            mSenderDisplayName.setTextColor(
                    ContextCompat.getColor(mContext, ColorGenerator.MATERIAL.getColor(displayName)));
        } else if (message.isDirectChannel()) {
            mSenderDisplayName.setVisibility(View.GONE);
        } else {
            mSenderDisplayName.setVisibility(View.GONE);
        }
    }
    /**
     * Makes the event sender row visible, then shows the full name or, failing that, the raw
     * sender, trimmed for display.
     */
    private void setSenderDisplayNameEvent(Message message) {
        mEventSenderLy.setVisibility(View.VISIBLE);
        String displayName = StringUtils.isValid(message.getSenderFullname()) ?
                message.getSenderFullname() : message.getSender();
        mEventSenderNameTv.setText(displayName.trim());
        mEventSenderNameTv.setTextColor(
                ContextCompat.getColor(mContext, ColorGenerator.MATERIAL.getColor(displayName)));
    }
    /**
     * Same name and colour rule as the event card, applied to the service card's sender label.
     */
    private void setSenderDisplayNameService(Message message) {
        String displayName = StringUtils.isValid(message.getSenderFullname()) ?
                message.getSenderFullname() : message.getSender();
        mServiceSenderNameTv.setText(displayName.trim());
        mServiceSenderNameTv.setTextColor(
                ContextCompat.getColor(mContext, ColorGenerator.MATERIAL.getColor(displayName)));
    }

    /**
     * Same name and colour rule again, for the group card's sender label.
     */
    private void setSenderDisplayNameGroup(Message message) {
        String displayName = StringUtils.isValid(message.getSenderFullname()) ?
                message.getSenderFullname() : message.getSender();
        mGroupSenderNameTv.setText(displayName.trim());
        mGroupSenderNameTv.setTextColor(
                ContextCompat.getColor(mContext, ColorGenerator.MATERIAL.getColor(displayName)));
    }


    // forwards link clicks inside the message text to the callback
    private void setOnMessageClickListener(final OnMessageClickListener callback) {
        // A new handler is installed on every bind, so link taps always reach the callback passed
        // with the current message.
        mMessage.setMovementMethod(new TextViewLinkHandler() {
            @Override
            public void onLinkClick(ClickableSpan clickableSpan) {
                callback.onMessageLinkClick(mMessage, clickableSpan);

            }
        });
    }

}
