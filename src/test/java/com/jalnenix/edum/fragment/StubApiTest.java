/*
 * Shared helpers for the stub-server screen tests. saved reads a record id out of a save reply.
 * panel logs in and waits for a fragment reached through the "my" tab. row lays a list out before
 * picking a row's child view. viewWithText searches a view tree for exact text, usually starting
 * from content(), the activity's content view.
 */
package com.jalnenix.edum.fragment;

import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnenix.edum.AppTest;

import org.json.JSONObject;

/**
 * AppTest with what the message, favourite, homework and people tests share: server state set up
 * and read through the stub's API, list rows laid out and looked up.
 */
abstract class StubApiTest extends AppTest {

    /** The id of the record a save call returned. */
    static String saved(JSONObject reply) throws Exception {
        // Walks data.record.id; if any of those keys is absent, getJSONObject or getString throws
        // a JSONException instead of returning null.
        return reply.getJSONObject("data").getJSONObject("record").getString("id");
    }

    /** Logs in and opens the "my" tab's panel. */
    <T extends Fragment> T panel(String account, Class<T> cls) throws Exception {
        login(account, "123456").findView(com.jalnenix.edum.R.id.myTab).performClick();
        // fragment(cls) is polled until it is non-null, so the panel returned is never null.
        waitFor(() -> fragment(cls) != null);
        return fragment(cls);
    }

    /** The row view that the list shows for the adapter's position, after a layout pass. */
    static View row(ListView list, int position) {
        // A fixed 480 by 2000 pixel layout makes the list create child views for the rows that
        // fit. The child index then skips header views and shifts by the first visible position:
        // one header, position 2 and first visible 0 give child 3.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(list.getHeaderViewsCount() + position - list.getFirstVisiblePosition());
    }

    /** The visible view under root showing exactly that text, or null. */
    static View viewWithText(View root, String text) {
        // The search is depth-first and the first match wins. A GONE or INVISIBLE view hides its
        // whole subtree, and contentEquals compares the full text, so a partial match does not
        // count.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The window's content: the screens and the dialogs shown over them. */
    View content() {
        return activity.findViewById(android.R.id.content);
    }
}
