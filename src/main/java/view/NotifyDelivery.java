/*
 * Handler callback that casts the message's obj to NotifyUpdateEntity and passes it to
 * CFragment.deliver, together with the target class and fragment fixed at construction.
 */
package view;

import android.os.Handler;
import android.os.Message;

import entities.NotifyUpdateEntity;

/**
 * Carries one notification to CFragment.deliver when DelayedMessenger hands its message back (the
 * entity is the message's obj).
 */
class NotifyDelivery implements Handler.Callback {
    private final Class<?> target;
    private final CFragment fragment;

    NotifyDelivery(Class<?> target, CFragment fragment) {
        this.target = target;
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        CFragment.deliver(target, fragment, (NotifyUpdateEntity) message.obj);
        // Returning true tells the Handler that the message has been handled.
        return true;
    }
}
