/*
 * Passes each message of the shared handler to DelayedMessenger.dispatch; returning false lets the
 * Handler still run its own handleMessage.
 */
package app.framework.utils;

import android.os.Handler;
import android.os.Message;

/**
 * Message的Callback的分发器
 */
class CallbackDispatcher implements Handler.Callback {
    @Override
    public boolean handleMessage(Message message) {
        DelayedMessenger.dispatch(message);
        return false;
    }
}
