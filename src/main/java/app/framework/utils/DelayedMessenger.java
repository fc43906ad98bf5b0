/*
 * Runs a callback on a message after a delay through one shared Handler. sendDelayed wraps the
 * caller's message and callback into an outer message, and CallbackDispatcher hands that back to
 * dispatch, which unwraps it and calls the callback. init must run first, on a thread with a
 * Looper, or sendDelayed has no handler to post to.
 */
package app.framework.utils;

import android.os.Handler;
import android.os.Message;

/**
 *@desc 通过Msg实现的延迟执行回调帮助类
 */

public class DelayedMessenger {
    private static Handler handler;

    private static Message wrap(Message message, Handler.Callback cb) {
        Message outerMessage = new Message();
        outerMessage.obj = new Object[]{message, cb};
        return outerMessage;
    }

    public static void init() {
        if (handler == null) {
            handler = new Handler(new CallbackDispatcher());
        }
    }

    public static boolean sendDelayed(Message message, long delay, Handler.Callback callback) {
        return handler.sendMessageDelayed(wrap(message, callback), delay);
    }

    static void dispatch(Message message) {
        Object[] payload = (Object[]) message.obj;
        Message innerMessage = (Message) payload[0];
        Handler.Callback cb = (Handler.Callback) payload[1];
        // With a null callback the delayed message is simply dropped.
        if (cb != null) {
            cb.handleMessage(innerMessage);
        }
    }
}
