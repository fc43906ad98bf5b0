/*
 * Drives a work's detail screen, the create and edit screens, My works and the search list against
 * a live server, then checks both what the screens show and what the server stored. Each test logs
 * in, creates its own works and comments through the API helpers, opens a screen and waits on its
 * busy flag or loaded fields before asserting. The detail helpers all go through openWork, tap and
 * row, so a test sees the screen only after every request has ended. Server state is checked again
 * through separate API calls, so a screen that shows a change the server never saved still fails.
 */
package com.jalnenix.edum.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.galrolor.baselibrary.config.BaseConstant;
import com.jalnenix.edum.AppTest;
import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.CommentEntity;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.entity.WorkEntity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import utils.JsonMapper;
import utils.ResUtils;

/**
 * A work's detail actions (like, collect, likers, favourite, comment, reply, delete a
 * comment, share), creating, editing and deleting a work, and My works with its menu.
 */
public class WorkActionsJobsTest extends AppTest {

    /** The reply's data, asked as the logged-in user. */
    static Object api(String path, String... kv) throws Exception {
        // Passes the logged-in user's token to call and keeps only the reply's "data" member; opt
        // gives null when that member is absent, so callers that cast it get null rather than an
        // exception here.
        return call(UserEntity.token, path, kv).opt("data");
    }

    /** A work of the logged-in user, saved on the server; returns its id. */
    static String newWork(String title) throws Exception {
        // The save reply nests the new work under data.record; only its id is kept, which the
        // other helpers then use to load or comment on the work.
        return ((JSONObject) api("/api/work/save", "title", title, "content", "A drawing"))
                .getJSONObject("record").getString("id");
    }

    /**
     * Lists the comments on one work; each entry carries its own replies in an "rcList" array,
     * which the reply tests read.
     */
    static JSONArray comments(String workId) throws Exception {
        return (JSONArray) api("/api/comment/getList", "target_type", "work", "target_id", workId);
    }

    /** The work's detail screen, opened with the work as a list hands it over, all loads done. */
    WorkDetailFgm openWork(String id) throws Exception {
        // The work is loaded from the server first, so the screen starts from the same record a
        // list would pass it, not from anything this test built by hand.
        JSONObject record = ((JSONObject) api("/api/work/getOne", "id", id)).getJSONObject("record");
        WorkDetailFgm detail = new WorkDetailFgm();
        // The work is set before open, so the fragment has it when its first loads start.
        detail.setWork(JsonMapper.toObject(record, WorkEntity.class));
        open(detail);
        // the five first requests run one after another; the likers come last
        waitFor(() -> detail.users != null && !detail.isBusy());
        return detail;
    }

    /** Clicks a view and waits until the screen's request has ended. */
    static void tap(WorkDetailFgm detail, View view) throws Exception {
        // Every request the click starts must end before the caller asserts, since toasts and
        // selected states change only after the reply arrives.
        view.performClick();
        waitFor(() -> !detail.isBusy());
    }

    /** The list row whose text holds the given text, or null; the list is laid out tall enough for all. */
    static View row(WorkDetailFgm detail, String text) {
        // A ListView creates child views only for the rows that fit its height, so a 20000 px tall
        // layout makes every row a child and lets the loop below find any of them.
        detail.listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        detail.listView.layout(0, 0, 480, 20000);
        for (int i = 0; i < detail.listView.getChildCount(); i++) {
            View child = detail.listView.getChildAt(i);
            // Only rows tagged with the adapter's obj.ViewHolder count, so the header, which also
            // shows the work's text, can never be returned in place of a comment row.
            if (child.getTag() instanceof obj.ViewHolder && screenText(child).contains(text)) {
                return child;
            }
        }
        return null;
    }

    /**
     * Typing into the input and pressing send is one step; whether it posts a comment or a reply
     * depends on the row clicked before it.
     */
    static void send(WorkDetailFgm detail, String text) throws Exception {
        ((TextView) detail.findView(R.id.stu_input)).setText(text);
        tap(detail, detail.findView(R.id.stu_send));
    }

    static void runAnimations() {
        // Runs the main looper's tasks due within the next second, so dialog and list animations
        // finish and isShown reports the final state.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void likeIsStoredShownOnReopenAndLeadsToTheLikers() throws Exception {
        login("student1", "123456");
        WorkDetailFgm detail = openWork(newWork("Bird"));
        assertFalse(detail.userView.isSelected());
        // The avatar view works as the like button: one tap selects it and stores a like on the
        // server.
        tap(detail, detail.userView);
        assertTrue(detail.userView.isSelected());
        // The like is looked up on the server under type "1"; the collect test below uses type "4"
        // for the same check.
        assertEquals(1, call(UserEntity.token, "/api/digg/isDigg", "target_type", "work",
                "target_id", detail.work.getId(), "type", "1").getInt("status"));
        // the liker's avatar leads to the list of likers
        detail.galleryView.getChildAt(0).performClick();
        // The click starts a fragment transaction, which only runs once the main looper is idled;
        // top() would still give the detail screen before that.
        idle();
        LikeListFgm likes = (LikeListFgm) top();
        waitFor(() -> screenText(likes.getRootView()).contains("student1"));
        activity.onBackPressed();
        // the state comes back from the server on the next visit
        WorkDetailFgm again = openWork(detail.work.getId());
        assertTrue(again.userView.isSelected());
        // Exactly one liker's avatar, the user who liked it, is in the gallery on the second
        // visit.
        assertEquals(1, again.galleryView.getChildCount());
        // the views label counts the server's views (each opening), not the one like
        assertTrue(again.work.hits_total > 1 && screenText(again.listView).contains(again.work.hits_total + " views"));
    }

    @Test
    public void collectIsStoredAndShownOnReopen() throws Exception {
        login("student1", "123456");
        WorkDetailFgm detail = openWork(newWork("Bird"));
        // The reply button stores a collect here: it is the view the test taps, and the server
        // check below uses the collect type.
        tap(detail, detail.replyButton);
        assertTrue(detail.replyButton.isSelected());
        assertEquals(1, call(UserEntity.token, "/api/digg/isDigg", "target_type", "work",
                "target_id", detail.work.getId(), "type", "4").getInt("status"));
        assertTrue(openWork(detail.work.getId()).replyButton.isSelected());
    }

    @Test
    public void favouriteAddsToAndRemovesFromTheFavourites() throws Exception {
        login("student1", "123456");
        // The favourites list is opened first and left open, so its adapter count shows whether
        // the detail screen updates an already open list without a reload.
        FavoriteWorkListFgm favourites = open(new FavoriteWorkListFgm());
        WorkDetailFgm detail = openWork(newWork("Bird"));
        tap(detail, detail.actionIcon);
        // The toast text tells the add apart from the remove, since both go through the same icon.
        assertEquals(activity.getString(R.string.add_to_bookmark), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((JSONArray) api("/api/favorite/getList", "target_type", "work")).length());
        assertEquals(1, favourites.adapter.getCount());
        tap(detail, detail.actionIcon);
        assertEquals(activity.getString(R.string.remove_from_bookmark), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((JSONArray) api("/api/favorite/getList", "target_type", "work")).length());
        assertEquals(0, favourites.adapter.getCount());
    }

    @Test
    public void commentIsSentAndListed() throws Exception {
        login("student1", "123456");
        WorkDetailFgm detail = openWork(newWork("Bird"));
        detail.findView(R.id.layout_avatar).performClick();
        assertEquals(View.VISIBLE, detail.findView(R.id.stu_create_toolbar).getVisibility());
        // Times taken before and after the send cover a minute boundary: if the clock turns from
        // 10:59 to 11:00 during the send, either label is accepted.
        String before = new SimpleDateFormat("HH:mm").format(new Date());
        send(detail, "Nice colours");
        String after = new SimpleDateFormat("HH:mm").format(new Date());
        assertEquals("Nice colours", comments(detail.work.getId()).getJSONObject(0).getString("content"));
        String comment = screenText(row(detail, "Nice colours"));
        assertTrue(comment.contains("student1"));
        assertTrue(comment, comment.contains(before) || comment.contains(after)); // the time it was posted
        assertTrue(screenText(detail.listView).contains("A drawing")); // the work's text, in the header
        // After a send the input toolbar hides again; it was shown by clicking the avatar layout.
        assertEquals(View.GONE, detail.findView(R.id.stu_create_toolbar).getVisibility());
        CommentEntity afternoon = new CommentEntity();
        // time_create holds seconds, so the milliseconds from getTime are divided by 1000; 13:05
        // must come back as "13:05", a 24-hour time, not "01:05".
        afternoon.time_create = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2016-05-10 13:05").getTime() / 1000;
        assertEquals("13:05", afternoon.getShortTime());
    }

    @Test
    public void replyGoesUnderTheComment() throws Exception {
        login("student1", "123456");
        String id = newWork("Bird");
        // The comment is saved before the screen opens, so it arrives with the first load rather
        // than through a send.
        api("/api/comment/save", "target_type", "work", "target_id", id, "content", "Who drew it?");
        WorkDetailFgm detail = openWork(id);
        // Clicking a comment row makes the next send a reply to that comment rather than a new
        // comment.
        row(detail, "Who drew it?").performClick();
        send(detail, "I did, the sky is empty");
        JSONArray replies = comments(id).getJSONObject(0).getJSONArray("rcList");
        assertEquals("I did, the sky is empty", replies.getJSONObject(0).getString("content"));
        // A reply is shown inside its comment's row as the author's name, a colon, a line break
        // and the text.
        assertTrue(screenText(row(detail, "Who drew it?")).contains("student1:\nI did, the sky is empty"));
        // plain words keep their letters: no emoticon inside "empty"
        TextView reply = row(detail, "Who drew it?").findViewById(R.id.stu_item_text);
        // Counts every ImageSpan over the whole text; zero means no part of the reply was turned
        // into an image.
        assertEquals(0, new SpannableString(reply.getText()).getSpans(0, reply.length(), ImageSpan.class).length);
    }

    @Test
    public void ownCommentIsDeletedAfterConfirming() throws Exception {
        login("student1", "123456");
        String id = newWork("Bird");
        api("/api/comment/save", "target_type", "work", "target_id", id, "content", "Too dark");
        WorkDetailFgm detail = openWork(id);
        // A long click on one's own comment opens the confirm dialog; deletion happens only on
        // confirm.
        row(detail, "Too dark").performLongClick();
        assertTrue(detail.commentDialog.getConfirmButton().isShown());
        tap(detail, detail.commentDialog.getConfirmButton());
        assertEquals(0, comments(id).length());
        assertNull(row(detail, "Too dark"));
        // The only comment is gone from the adapter too, not just hidden from the laid-out rows.
        assertEquals(0, detail.adapter.getCount());
    }

    @Test
    public void shareDialogOpensAndCloses() throws Exception {
        login("student1", "123456");
        WorkDetailFgm detail = openWork(newWork("Bird"));
        // The cancel button is looked up before the dialog is shown, so the test later checks
        // whether that same view is on screen.
        View cancel = detail.shareDialog.findChild(com.galrolor.baselibrary.R.id.btn_app_cancel);
        // The title bar's back icon is the button that opens the share dialog on this screen.
        detail.backIcon.performClick();
        assertTrue(cancel.isShown());
        cancel.performClick();
        // The dialog hides through an animation, so isShown stays true until the looper has run
        // it.
        runAnimations();
        assertFalse(cancel.isShown());
    }

    /** Picks a photo with the camera, as the create screens do: the shot is a PNG written here. */
    static void takePhoto(WorkCreateFgm create, Activity activity, int width) throws Exception {
        // Opens the option dialog; its first option is the camera, as the ACTION_IMAGE_CAPTURE
        // check below confirms.
        create.findView(R.id.create_pic_choice).performClick();
        ViewGroup options = (ViewGroup) create.optionDialog.findChild(com.galrolor.baselibrary.R.id.lyo_dialog_options);
        options.getChildAt(0).performClick();
        Intent shot = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The photo must be written where the fragment asked the camera to save it, taken from the
        // intent's EXTRA_OUTPUT URI.
        File file = new File(((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The folder in that path may not exist yet in the test's file system, and ImageIO cannot
        // write into a missing directory.
        file.getParentFile().mkdirs();
        // The PNG is twice as wide as it is high: a width of 1200 gives a 1200 by 600 image.
        ImageIO.write(new BufferedImage(width, width / 2, BufferedImage.TYPE_INT_RGB), "png", file);
        // The result comes back with a null intent, as with a camera that saved to EXTRA_OUTPUT,
        // so the fragment has to read the file itself.
        create.onActivityResult(10000, Activity.RESULT_OK, null);
        // Loading the photo completes later than the result call, so the test waits on hasPhoto
        // instead of asserting right away.
        waitFor(() -> create.hasPhoto);
    }

    @Test
    public void workIsCreatedWithACompressedPhoto() throws Exception {
        login("student1", "123456");
        MyWorkListFgm works = new MyWorkListFgm();
        works.setUser(UserEntity.loginUser);
        open(works);
        // The action icon opens the menu, and its create entry opens the create screen on top.
        works.actionIcon.performClick();
        works.findView(R.id.btnCreateWork).performClick();
        idle();
        WorkCreateFgm create = (WorkCreateFgm) top();
        takePhoto(create, activity, 1200);
        assertEquals(View.VISIBLE, create.findView(R.id.create_photo).getVisibility());
        create.titleEdit.setText("Sunset");
        create.contentEdit.setText("Painted at dusk");
        // the title bar's icon sends the work
        assertTrue(create.backIcon.isShown());
        create.backIcon.performClick();
        // A successful send closes the create screen and returns to My works.
        waitFor(() -> top() == works);
        assertEquals(activity.getString(R.string.send_success), ShadowToast.getTextOfLatestToast());
        JSONObject saved = ((JSONArray) api("/api/work/getList", "user_id", "2")).getJSONObject(0);
        assertEquals("Sunset", saved.getString("title"));
        // the 1200 px shot was scaled to the screen's 960 px before the upload
        BufferedImage uploaded = ImageIO.read(new URL(BaseConstant.SERVER_URL + saved.getString("picture")));
        assertEquals(960, uploaded.getWidth());
    }

    @Test
    public void workIsEditedFromItsDetail() throws Exception {
        login("student1", "123456");
        WorkDetailFgm detail = openWork(newWork("Bird"));
        // For the owner the menu icon opens the create screen as an editor, filled with the work's
        // current title.
        detail.menuIcon.performClick();
        idle();
        WorkCreateFgm edit = (WorkCreateFgm) top();
        assertEquals("Bird", edit.titleEdit.getText().toString());
        edit.titleEdit.setText("Blue bird");
        edit.backIcon.performClick();
        waitFor(() -> top() == detail);
        assertEquals(activity.getString(R.string.edit_success), ShadowToast.getTextOfLatestToast());
        assertEquals("Blue bird", ((JSONObject) api("/api/work/getOne", "id", detail.work.getId()))
                .getJSONObject("record").getString("title"));
        // The detail screen shows the new title when the editor returns to it, without being
        // reopened.
        assertTrue(screenText(detail.getRootView()).contains("Blue bird"));
    }

    @Test
    public void workIsDeletedFromItsDetailAndLeavesTheSearchList() throws Exception {
        login("student1", "123456");
        String id = newWork("Kite");
        MyWorkListFgm works = new MyWorkListFgm();
        works.setUser(UserEntity.loginUser);
        open(works);
        // On My works the back icon is what opens the search screen.
        works.backIcon.performClick();
        idle();
        HomeworkSearchFgm search = (HomeworkSearchFgm) top();
        TextView box = search.findView(R.id.stu_search_edit_text);
        box.setText("Kite");
        // Sends IME_ACTION_SEARCH the way the keyboard's search key does, which starts the query.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.workAdapter != null && search.workAdapter.getCount() == 1);
        runAnimations();
        // Header views come before the first work in the list's children, so the header count is
        // the index of the first work row.
        search.listView.getChildAt(search.listView.getHeaderViewsCount()).performClick();
        idle();
        WorkDetailFgm detail = (WorkDetailFgm) top();
        waitFor(() -> detail.users != null && !detail.isBusy());
        ((View) detail.galleryView.getParent()).findViewById(R.id.text_delete).performClick();
        detail.commentDialog.getConfirmButton().performClick();
        waitFor(() -> top() == search);
        // A status of 0 from getOne shows the work no longer exists on the server.
        assertEquals(0, call(UserEntity.token, "/api/work/getOne", "id", id).getInt("status"));
        // The search list drops the deleted work as the detail screen closes.
        assertEquals(0, search.workAdapter.getCount());
    }

    @Test
    public void myWorksOpenFromTheStudentPanelWithTheirMenu() throws Exception {
        login("student1", "123456");
        newWork("Lamp");
        api("/api/work/save", "title", "Kite", "content", "A drawing", "activity_id", "1"); // in an activity: row 0
        IndexFgm index = (IndexFgm) top();
        index.findView(R.id.myTab).performClick();
        idle();
        StudentPanelFgm panel = null;
        // The loop keeps the last StudentPanelFgm it meets among the activity's fragments.
        for (android.app.Fragment f : activity.getFragmentManager().getFragments()) {
            panel = f instanceof StudentPanelFgm ? (StudentPanelFgm) f : panel;
        }
        panel.findView(R.id.rl_work).performClick();
        idle();
        MyWorkListFgm works = (MyWorkListFgm) top();
        // Rows animate in after the adapter fills, so the animations are run before the text is
        // read.
        waitFor(() -> works.adapter != null && works.adapter.getCount() > 0);
        runAnimations();
        assertTrue(screenText(works.listView).contains("Lamp"));
        assertTrue(screenText(works.getRootView()).contains("student1"));
        // rows reused: the vote colour and the date header follow each work
        int aqua = ResUtils.getColor(activity, R.color.Aqua), plain = ResUtils.getColor(activity, R.color.base_panel);
        // A null convertView makes the adapter build a fresh row, which is reused in the checks
        // that follow.
        View kite = works.adapter.getView(0, null, works.listView);
        assertEquals(aqua, ((ColorDrawable) kite.findViewById(R.id.layoutWorkCard).getBackground()).getColor());
        View lamp = works.adapter.getView(1, null, works.listView);
        assertEquals(View.GONE, lamp.findViewById(R.id.txtWorkDate).getVisibility()); // same day as Kite
        // Kite's position in Lamp's recycled row has to show the date header again, since Lamp's
        // row had hidden it.
        works.adapter.getView(0, lamp, works.listView);
        assertEquals(View.VISIBLE, lamp.findViewById(R.id.txtWorkDate).getVisibility());
        // Lamp's position in Kite's row has to reset the card from the vote colour to the plain
        // panel colour.
        works.adapter.getView(1, kite, works.listView);
        assertEquals(plain, ((ColorDrawable) kite.findViewById(R.id.layoutWorkCard).getBackground()).getColor());
        // List position 2 reaches Lamp, adapter index 1, so the list holds one row ahead of the
        // adapter's first.
        works.listView.performItemClick(null, 2, 0);
        idle();
        WorkDetailFgm detail = (WorkDetailFgm) top();
        waitFor(() -> detail.users != null && !detail.isBusy());
        assertTrue(screenText(detail.getRootView()).contains("Lamp"));
        activity.onBackPressed();
        idle();
        // the menu: an overlay whose entries close it as they open their screens
        works.actionIcon.performClick();
        // The menu is an overlay inside My works, so its visibility is read from works itself.
        assertEquals(View.VISIBLE, works.menuLayout.getVisibility());
        works.findView(R.id.btnCatLabel).performClick();
        idle();
        assertTrue(top() instanceof StudentHomeWorkCategoryFgm);
        assertEquals(View.GONE, works.menuLayout.getVisibility());
    }

    // ---- rules and failures the jobs rest on

    @Test
    public void emptyCommentIsRefusedAndASecondLikeIsTakenAsVoted() throws Exception {
        login("student1", "123456");
        WorkDetailFgm detail = openWork(newWork("Bird"));
        detail.findView(R.id.layout_avatar).performClick();
        // Text of spaces only counts as empty: it is refused with a toast and nothing reaches the
        // server.
        send(detail, "   ");
        assertEquals(activity.getString(R.string.stu_please_input_content), ShadowToast.getTextOfLatestToast());
        assertEquals(0, comments(detail.work.getId()).length());
        tap(detail, detail.userView);
        // A second tap does not undo the like: the toast says it is already voted and the view
        // stays selected.
        tap(detail, detail.userView);
        assertEquals(activity.getString(R.string.already_voted), ShadowToast.getTextOfLatestToast());
        assertTrue(detail.userView.isSelected());
        // The server still holds one like after the refused second tap.
        assertEquals(1, call(UserEntity.token, "/api/digg/isDigg", "target_type", "work",
                "target_id", detail.work.getId(), "type", "1").getInt("status"));
    }

    @Test
    public void createRefusesAMissingTitleContentOrPhoto() throws Exception {
        login("student1", "123456");
        WorkCreateFgm create = open(new WorkCreateFgm());
        // The send checks run in order: title first, then content, then the photo.
        create.backIcon.performClick();
        assertEquals(activity.getString(R.string.empty_work_title_hint), ShadowToast.getTextOfLatestToast());
        create.titleEdit.setText("Moon");
        create.backIcon.performClick();
        assertEquals(activity.getString(R.string.empty_work_content_hint), ShadowToast.getTextOfLatestToast());
        create.contentEdit.setText("At night");
        create.backIcon.performClick();
        // With title and content filled but no photo taken, the third refusal appears.
        assertEquals(activity.getString(R.string.empty_work_content_hint2), ShadowToast.getTextOfLatestToast());
        idle();
        // After every refusal the create screen stays on top.
        assertTrue(top() == create);
        assertEquals(0, ((JSONArray) api("/api/work/getList", "q", "Moon")).length());
    }

    @Test
    public void othersGetNoOwnerControlsAndCannotDeleteAnothersComment() throws Exception {
        // The token is taken for student1 without logging the app in, so the work and comment
        // belong to another user once teacher1 logs in.
        String student = token("student1");
        String id = ((JSONObject) call(student, "/api/work/save", "title", "Boat", "content", "Sea")
                .get("data")).getJSONObject("record").getString("id");
        call(student, "/api/comment/save", "target_type", "work", "target_id", id, "content", "Mine");
        login("teacher1", "123456");
        WorkDetailFgm detail = openWork(id);
        assertEquals(View.GONE, ((View) detail.galleryView.getParent()).findViewById(R.id.text_delete).getVisibility());
        assertEquals(View.GONE, detail.menuIcon.getVisibility());
        // performLongClick returns false when no listener takes the click, so no delete dialog
        // opens for a comment by another user.
        assertFalse(row(detail, "Mine").performLongClick());
        assertFalse(detail.commentDialog.getConfirmButton().isShown());
    }

    @Test
    public void ownReplyIsDeletedFromUnderItsComment() throws Exception {
        login("student1", "123456");
        String id = newWork("Bird");
        String comment = ((JSONObject) api("/api/comment/save", "target_type", "work", "target_id", id,
                "content", "Nice")).getJSONObject("record").getString("id");
        api("/api/comment/save", "comment_id", comment, "content", "Typo here");
        WorkDetailFgm detail = openWork(id);
        // The replies container's first child holds the reply views, and its first child is the
        // reply to long-click.
        ViewGroup replies = (ViewGroup) ((ViewGroup) row(detail, "Typo here").findViewById(R.id.comment_replies)).getChildAt(0);
        replies.getChildAt(0).performLongClick();
        tap(detail, detail.commentDialog.getConfirmButton());
        assertEquals(0, comments(id).getJSONObject(0).getJSONArray("rcList").length());
        assertNull(row(detail, "Typo here"));
        // Deleting the reply leaves its parent comment in place.
        assertTrue(row(detail, "Nice") != null);
    }

    @Test
    public void aCommentOnAWorkGoneFromTheServerShowsTheServersMessage() throws Exception {
        login("student1", "123456");
        WorkDetailFgm detail = openWork(newWork("Bird"));
        // The work is deleted behind the open screen, which still holds its id.
        api("/api/work/delete", "id", detail.work.getId());
        detail.findView(R.id.layout_avatar).performClick();
        send(detail, "Hello");
        // The server's own error message is shown as the toast, unchanged.
        assertEquals("work not found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, detail.adapter.getCount());
        // On a failed send the input toolbar stays open, so the text can be sent again.
        assertEquals(View.VISIBLE, detail.findView(R.id.stu_create_toolbar).getVisibility());
    }
}
