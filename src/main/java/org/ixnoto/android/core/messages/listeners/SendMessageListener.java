/*
 * Callback pair for a message send, each call carrying the message and an exception.
 */
package org.ixnoto.android.core.messages.listeners;

import org.ixnoto.android.core.exception.ChatRuntimeException;
import org.ixnoto.android.core.messages.models.Message;

public interface SendMessageListener {

    void onBeforeMessageSent(Message message, ChatRuntimeException chatException);

    void onMessageSentComplete(Message message, ChatRuntimeException chatException);
}
