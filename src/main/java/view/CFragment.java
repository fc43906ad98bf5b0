/*
 * A fragment registers itself in liveFragments from onCreate to onDestroy. A notification wraps a
 * tag and an object in a NotifyUpdateEntity and goes either straight to deliver or through a
 * pooled Message queued by DelayedMessenger; deliver then picks the receivers from the live list.
 * The fragment also keeps its registered edit texts so hideKeyboard can close their keyboard.
 */
package view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.framework.utils.DelayedMessenger;

import entities.NotifyUpdateEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment base with a notification bus between live fragments. A notification is a tag with an
 * optional object, addressed to a fragment class (or to one fragment) and handed to onUpdate on
 * the main thread.
 */
public class CFragment extends Fragment {
    /**
     * Fragments between onCreate and onDestroy, oldest first. Only the main thread touches it.
     */
    private static final List<CFragment> liveFragments = new ArrayList<>();

    /**
     * The list only grows, so the edit texts are held as long as the fragment is.
     */
    private final List<EditText> editTexts = new ArrayList<>();

    /**
     * Queues the notification on the main thread through DelayedMessenger, behind what it is
     * doing now, after delay ms.
     */
    private static void send(Class<?> target, CFragment fragment, String tag, Object obj, long delay) {
        // Message.obtain reuses a pooled message; only its obj carries the notification.
        Message message = Message.obtain();
        message.obj = new NotifyUpdateEntity(tag, obj);
        // The target class and fragment travel beside the message, and the callers here always set
        // exactly one of them.
        DelayedMessenger.sendDelayed(message, delay, new NotifyDelivery(target, fragment));
    }

    /**
     * Hands the notification to every live fragment whose class is target, or to the one fragment
     * given. A fragment destroyed before a queued notification arrives gets nothing.
     */
    static void deliver(Class<?> target, CFragment fragment, NotifyUpdateEntity entity) {
        // A copy, because onUpdate may open or close fragments.
        List<CFragment> receivers = new ArrayList<>(liveFragments);
        for (CFragment receiver : receivers) {
            // A given fragment takes precedence over the class; class matching is exact, so a
            // broadcast to a base class does not reach its subclasses.
            if (fragment != null ? receiver == fragment : receiver.getClass() == target) {
                receiver.onUpdate(entity);
            }
        }
    }

    /**
     * Delivers at once; call it on the main thread.
     */
    public static void broadcastNow(Class<?> target, String tag, Object obj) {
        // No Message and no queue: the receivers run inside this call, before it returns.
        deliver(target, null, new NotifyUpdateEntity(tag, obj));
    }

    /**
     * Queues the tag, without an object, behind what the main thread is doing now (a layout
     * pass, the current transaction).
     */
    public static void broadcastByName(Class<?> target, String tag) {
        // A delay of 0 still queues, unlike broadcastNow.
        send(target, null, tag, null, 0);
    }

    /**
     * Delivers the tag, without an object, after delay ms.
     */
    public static void broadcast(Class<?> target, String tag, long delay) {
        send(target, null, tag, null, delay);
    }

    /**
     * Posts the tag to this fragment alone; it arrives after the current main-thread work, so a
     * call from onCreate is handled once the views exist.
     */
    public void postSignal(String tag) {
        send(null, this, tag, null, 0);
    }

    /**
     * Posts the tag and object to this fragment alone after delay ms.
     */
    public void postUpdateDelayed(String tag, Object obj, long delay) {
        send(null, this, tag, obj, delay);
    }

    /**
     * Receives the notifications addressed to this fragment, on the main thread. Subclasses call
     * super first, then switch on getNotifyTag().
     */
    protected void onUpdate(NotifyUpdateEntity entity) {
    }

    /**
     * The edit text's keyboard is closed by hideKeyboard.
     */
    public void registerEditText(EditText editText) {
        // Nothing removes an entry, and an edit text registered twice has its keyboard hidden
        // twice.
        editTexts.add(editText);
    }

    public void hideKeyboard() {
        // getActivity must be non-null, so call this only while the fragment is attached.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        for (EditText editText : editTexts) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        // The focused view is covered too, for edit texts that were never registered.
        View focus = getActivity().getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added after super.onCreate, so notifications reach fragments in creation order.
        liveFragments.add(this);
    }

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy, so no notification reaches it during its teardown.
        liveFragments.remove(this);
        super.onDestroy();
    }
}
