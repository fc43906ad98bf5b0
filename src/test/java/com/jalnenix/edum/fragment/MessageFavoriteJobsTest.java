/*
 * Tests the message and favourite screens against the server's records, creating data through the
 * API as teacher1 or student1 and then working the fragments. MessageFilterFgm holds three lists
 * (thread, work, system) that its buttons switch between. rightText clears the shown list after
 * confirmation through that list's noticeDialog. FavoriteFilterFgm holds thread and work lists; a
 * long press enters a selection mode in which taps select rows and rightText removes the selected
 * ones. Leftover messages and favourites from earlier tests are removed first, and results are
 * checked both in the adapters and through counts from the server.
 */
package com.jalnenix.edum.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.UserEntity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.db.EntityStore;

/**
 * Read, open, delete and clear messages; open favourites and remove several.
 */
public class MessageFavoriteJobsTest extends StubApiTest {

    /** Teacher1's messages page, reached from the panel. */
    private MessageFilterFgm messages() throws Exception {
        // The panel is opened as teacher1, so every list on the returned page is teacher1's.
        panel("teacher1", TeacherPanelFgm.class).findView(R.id.layout_messages).performClick();
        waitFor(() -> top() instanceof MessageFilterFgm);
        return (MessageFilterFgm) top();
    }

    /** Removes teacher1's topic and work messages that earlier tests of this server left. */
    private static void clearOldMessages() throws Exception {
        // Only the thread and work targets are cleared. System messages stay, and the tests wait
        // for the number they expect on that page instead.
        call(token("teacher1"), "/api/message/deleteAll", "target_type", "thread");
        call(token("teacher1"), "/api/message/deleteAll", "target_type", "work");
    }

    /** Student1 comments on a new thread of teacher1's; returns the thread id. */
    private static String threadComment(String title, String comment) throws Exception {
        String thread = saved(call(token("teacher1"), "/api/thread/save", "category_id", "1", "title", title, "content", "c"));
        // Student1's comment on teacher1's thread is what produces a thread message in teacher1's
        // list.
        call(token("student1"), "/api/comment/save", "target_type", "thread", "target_id", thread, "content", comment);
        return thread;
    }

    private static int count(String user, String path, String... kv) throws Exception {
        // The key/value arguments pass straight to call, and the count is the length of the data
        // array. For example, count("teacher1", path, "target_type", "thread") after two comments
        // is 2.
        return call(token(user), path, kv).getJSONArray("data").length();
    }

    @Test
    public void readMessagesAndOpenTheirTargets() throws Exception {
        clearOldMessages();
        threadComment("Spring topic", "nice thread");
        String work = saved(call(token("teacher1"), "/api/work/save", "title", "Teacher work", "content", "w"));
        call(token("student1"), "/api/comment/save", "target_type", "work", "target_id", work, "content", "nice work");
        MessageFilterFgm f = messages();
        // After the clear, the only thread message is the comment made above, so the thread list
        // must hold exactly one row.
        waitFor(() -> f.threadListFgm.messageAdapter.getCount() == 1);
        assertTrue(screenText(f.getRootView()).contains("student1 commented on your thread\nnice thread"));

        row(f.threadListFgm.listView, 0).performClick();
        waitFor(() -> top() instanceof ThreadDetailFgm && screenText(((BaseFragment) top()).getRootView()).contains("Spring topic"));
        // Opening the target is expected to change the message's readed state on the server, so
        // the wait polls until no thread message with readed 1 is left.
        waitFor(() -> count("teacher1", "/api/message/getList", "readed", "1", "target_type", "thread") == 0);
        ((BaseFragment) top()).safeBack();

        // The work list is built when its button is first pressed, so the wait also checks that
        // its adapter exists before counting rows.
        f.findView(R.id.workButton).performClick();
        waitFor(() -> f.workListFgm.messageAdapter != null && f.workListFgm.messageAdapter.getCount() == 1);
        row(f.workListFgm.listView, 0).performClick();
        waitFor(() -> top() instanceof WorkDetailFgm && screenText(((BaseFragment) top()).getRootView()).contains("Teacher work"));
        ((BaseFragment) top()).safeBack();

        f.findView(R.id.systemButton).performClick();
        waitFor(() -> f.systemListFgm.messageAdapter != null && f.systemListFgm.messageAdapter.getCount() == 3);
        row(f.systemListFgm.listView, 0).performClick();
        // The first system message is expected to lead to teacher1's own detail page.
        waitFor(() -> top() instanceof TeacherDetailFgm && screenText(((BaseFragment) top()).getRootView()).contains("teacher1"));
    }

    @Test
    public void deleteOneMessageAndClearAPage() throws Exception {
        clearOldMessages();
        threadComment("First", "one");
        threadComment("Second", "two");
        MessageFilterFgm f = messages();
        waitFor(() -> f.threadListFgm.messageAdapter.getCount() == 2);
        // A long press, not a tap, brings up the Delete option for a single message.
        row(f.threadListFgm.listView, 0).performLongClick();
        viewWithText(content(), "Delete").performClick();
        waitFor(() -> f.threadListFgm.messageAdapter.getCount() == 1);
        assertEquals(1, count("teacher1", "/api/message/getList", "target_type", "thread"));

        f.findView(R.id.systemButton).performClick();
        waitFor(() -> f.systemListFgm.messageAdapter != null && f.systemListFgm.messageAdapter.getCount() == 3);
        // On the system page, rightText asks to clear everything that page lists, and the confirm
        // button of its dialog carries the request out.
        f.rightText.performClick();
        f.systemListFgm.noticeDialog.getConfirmButton().performClick();
        // what the page lists (the system's messages, whatever their target) is gone
        waitFor(() -> count("teacher1", "/api/message/getList", "create_by", "2") == 0);
        waitFor(() -> f.systemListFgm.messageAdapter.getCount() == 0);
        // The thread message that is left must survive, which shows the clear was limited to the
        // system page.
        assertEquals(1, count("teacher1", "/api/message/getList", "target_type", "thread"));
        // a student's work page clears the work messages, not the system's
        String work = saved(call(token("student1"), "/api/work/save", "title", "Student work", "content", "w"));
        call(token("teacher1"), "/api/comment/save", "target_type", "work", "target_id", work, "content", "good");
        // Student1's system message count is recorded before the work page is cleared, so it can
        // be checked as unchanged afterwards.
        int system = count("student1", "/api/message/getList", "create_by", "2");
        UserEntity.loginUser = new UserEntity(); // teacher1 logs out: an empty user is stored
        // The empty user is saved between openDatabase and closeDatabase, so the stored login is
        // replaced before logging in as student1.
        EntityStore.openDatabase();
        UserEntity.loginUser.getSqliteMapping().save();
        EntityStore.closeDatabase();
        login("student1", "123456");
        // The message page is opened directly rather than from a panel. Its work list then holds
        // the comment teacher1 just left.
        MessageFilterFgm s = open(new MessageFilterFgm());
        s.findView(R.id.workButton).performClick();
        waitFor(() -> s.workListFgm.messageAdapter != null && s.workListFgm.messageAdapter.getCount() > 0);
        s.rightText.performClick();
        s.workListFgm.noticeDialog.getConfirmButton().performClick();
        waitFor(() -> count("student1", "/api/message/getList", "target_type", "work") == 0);
        assertEquals(system, count("student1", "/api/message/getList", "create_by", "2"));
    }

    @Test
    public void aFailedDeleteKeepsTheRowAndAnEmptyPageAsksNothing() throws Exception {
        clearOldMessages();
        threadComment("Gone", "soon deleted");
        MessageFilterFgm f = messages();
        waitFor(() -> f.threadListFgm.messageAdapter.getCount() == 1);
        String id = f.threadListFgm.messageAdapter.getItem(0).getId();
        // The message is deleted on the server first, so the screen's own delete fails with the
        // server's message.
        call(token("teacher1"), "/api/message/delete", "id", id);
        row(f.threadListFgm.listView, 0).performLongClick();
        viewWithText(content(), "Delete").performClick();
        // The wait needs the toast and an idle list, so the count below is read after any reload
        // the failure might start.
        waitFor(() -> "message not found".equals(ShadowToast.getTextOfLatestToast()) && !f.threadListFgm.isBusy());
        assertEquals(1, f.threadListFgm.messageAdapter.getCount());

        f.findView(R.id.workButton).performClick();
        // The work list is empty after the clear, so rightText has nothing to clear and the
        // confirm dialog never comes up.
        waitFor(() -> f.workListFgm.messageAdapter != null && !f.workListFgm.isBusy());
        f.rightText.performClick();
        assertTrue(!f.workListFgm.noticeDialog.getConfirmButton().isShown());
    }

    /** Student1's favourites: two new topics and a work of teacher1's; old ones are removed. */
    private FavoriteFilterFgm favourites(String... titles) throws Exception {
        String student = token("student1");
        for (String type : new String[]{"thread", "work"}) {
            // Favourites of both types are removed one at a time, each sent as a single id[0] to
            // deleteAll, so the lists start empty on every run.
            JSONArray old = call(student, "/api/favorite/getList", "target_type", type).getJSONArray("data");
            for (int i = 0; i < old.length(); i++) {
                call(student, "/api/favorite/deleteAll", "id[0]", old.getJSONObject(i).getString("id"));
            }
        }
        for (String title : titles) {
            // One topic is created and favourited per title, in the order given.
            String thread = saved(call(token("teacher1"), "/api/thread/save", "category_id", "1", "title", title, "content", "c"));
            call(student, "/api/favorite/save", "target_type", "thread", "target_id", thread);
        }
        // One work is always favourited as well, so the work tab has a row to open and a row that
        // must survive removing the topics.
        String work = saved(call(token("teacher1"), "/api/work/save", "title", "Kept work", "content", "w"));
        call(student, "/api/favorite/save", "target_type", "work", "target_id", work);
        panel("student1", StudentPanelFgm.class).findView(R.id.rl_favorites).performClick();
        waitFor(() -> top() instanceof FavoriteFilterFgm);
        FavoriteFilterFgm f = (FavoriteFilterFgm) top();
        // The thread list must show exactly as many rows as titles were given before the screen is
        // handed back.
        waitFor(() -> f.threadListFragment.adapter != null && f.threadListFragment.adapter.getCount() == titles.length);
        return f;
    }

    @Test
    public void openFavouritesAndRemoveSeveral() throws Exception {
        FavoriteFilterFgm f = favourites("Fav one", "Fav two");
        assertTrue(screenText(f.getRootView()).contains("Fav one"));
        // The newest favourite comes first, so row 0 opens "Fav two" even though "Fav one" was
        // added first.
        row(f.threadListFragment.listView, 0).performClick();
        waitFor(() -> top() instanceof ThreadDetailFgm && screenText(((BaseFragment) top()).getRootView()).contains("Fav two"));
        ((BaseFragment) top()).safeBack();

        // The long press turns on selection mode, and rightText becomes the button that removes
        // the selected rows.
        row(f.threadListFragment.listView, 0).performLongClick();
        assertEquals(View.VISIBLE, f.rightText.getVisibility());
        // In selection mode a tap selects a row instead of opening it, so these two taps choose
        // both topics.
        row(f.threadListFragment.listView, 0).performClick();
        row(f.threadListFragment.listView, 1).performClick();
        f.rightText.performClick();
        waitFor(() -> f.threadListFragment.adapter.getCount() == 0);
        // Both topics are gone on the server and the work is still there, so only the selected
        // rows were sent.
        assertEquals(0, count("student1", "/api/favorite/getList", "target_type", "thread"));
        assertEquals(1, count("student1", "/api/favorite/getList", "target_type", "work"));

        // The second tab switches to the work list, whose adapter appears only after the switch.
        f.findView(R.id.favorite_filter_tab_two_cbtn).performClick();
        waitFor(() -> f.workListFragment.adapter != null && f.workListFragment.adapter.getCount() == 1);
        row(f.workListFragment.listView, 0).performClick();
        waitFor(() -> top() instanceof WorkDetailFgm && screenText(((BaseFragment) top()).getRootView()).contains("Kept work"));
    }

    @Test
    public void selectionModeTogglesRowsSendsOnlyASelectionAndEndsOnATabChange() throws Exception {
        FavoriteFilterFgm f = favourites("Only one");
        row(f.threadListFragment.listView, 0).performLongClick();
        // rightText is pressed with nothing selected, and then a row is tapped twice (selected,
        // then unselected), so the second press also has nothing to send.
        f.rightText.performClick();
        row(f.threadListFragment.listView, 0).performClick();
        row(f.threadListFragment.listView, 0).performClick();
        f.rightText.performClick();
        idle();
        // After idling, the screen must be neither busy nor replaced, and the server still holds
        // the favourite.
        assertTrue(!f.threadListFragment.isBusy() && top() == f);
        assertEquals(1, count("student1", "/api/favorite/getList", "target_type", "thread"));

        row(f.threadListFragment.listView, 0).performClick();
        // The selection shows on the row's check view, which is selected after the tap.
        assertTrue(row(f.threadListFragment.listView, 0).findViewById(R.id.favorite_item_checkview).isSelected());
        f.findView(R.id.favorite_filter_tab_two_cbtn).performClick();
        // Changing tab ends selection mode, which hides rightText.
        assertEquals(View.GONE, f.rightText.getVisibility());
    }
}
