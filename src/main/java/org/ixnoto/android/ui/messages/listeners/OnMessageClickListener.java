/*
 * Receives a tap on a link in a message, with its TextView and the tapped span.
 */
package org.ixnoto.android.ui.messages.listeners;

import android.text.style.ClickableSpan;
import android.widget.TextView;

public interface OnMessageClickListener {

    void onMessageLinkClick(TextView message, ClickableSpan clickableSpan);
}
