package view;

import android.os.Handler;
import android.os.Message;

import entities.NotifyUpdateEntity;

/**
 * Carries one notification to CFragment.deliver: run() for posted ones, handleMessage for those
 * that DelayedMessenger hands back (the entity is then the message's obj).
 */
class NotifyDelivery implements Runnable, Handler.Callback {
    private final Class<?> target;
    private final CFragment fragment;
    private final NotifyUpdateEntity entity;

    NotifyDelivery(Class<?> target, CFragment fragment, NotifyUpdateEntity entity) {
        this.target = target;
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void run() {
        CFragment.deliver(target, fragment, entity);
    }

    @Override
    public boolean handleMessage(Message message) {
        CFragment.deliver(target, fragment, (NotifyUpdateEntity) message.obj);
        return true;
    }
}
