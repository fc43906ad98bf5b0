/*
 * Drives the activity and work screens end to end against the stub server. Each test registers
 * fresh students and seeds works and likes through api, logs in, taps views and waits for list
 * adapters to fill. It then checks screen text, the fragment on top or the server's records. The
 * tests share no state apart from the students counter. Every tap and search runs idle afterwards
 * so queued work completes. row maps list positions to laid-out children.
 */
package com.jalnenix.edum.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnenix.edum.AppTest;
import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.ActivityEntity;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.entity.WorkEntity;
import com.jalnenix.edum.fragment.base.BaseSearchFgm;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Activities (browse, my activities, search, join with a new or an existing work) and works
 * (list with its sort dialog, rating pages, search), each opening its detail screen.
 */
public class ActivityWorkJobsTest extends AppTest {
    /**
     * Shared by all tests of the class. It is incremented before use, so each login name is unique
     * within the run.
     */
    private static int students;

    // ---- jobs

    @Test
    public void browsesTheActivityTabAndOpensAnActivityWithItsWorks() throws Exception {
        // The work saved in activity "3" must show in that activity's detail. The work saved with
        // no activity must not.
        String owner = token(newStudent("3"));
        String inActivity = work(owner, "Spring birds", "3");
        work(owner, "Outside any activity", null);
        IndexFgm index = login(newStudent(), "123456");
        ActivityListFgm list = index.activityListFgm;
        list.listView.pageSize = 2; // the server's three activities come in two pages
        tap(index.findView(R.id.activityTab));
        waitFor(() -> list.adapter != null && list.adapter.getCount() == 2 && !list.isBusy());
        // "Load more" adds page 2 after page 1
        ListView lv = list.listView;
        ((ViewGroup) lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv)).getChildAt(0).performClick();
        // With two rows per page, the third activity arrives only through the footer's load-more
        // tap, giving 2 + 1 = 3 rows.
        waitFor(() -> !list.isBusy());
        assertEquals(3, list.adapter.getCount());
        // Row 0 opens the activity that holds the owner's work. Its action layout therefore lists
        // exactly one work, the one outside any activity being left out.
        tap(row(list.listView, 0));
        ActivityDetailFgm detail = (ActivityDetailFgm) top();
        waitFor(() -> detail.actionLayout.getChildCount() == 1);
        assertTrue(screenText(detail.getRootView()).contains("三年级手抄报评比"));
        // The entity keeps the text exactly as the server sends it, markup included.
        assertEquals("<p>6月</p>", detail.activity.getText1());
        assertTrue(screenText(detail.actionLayout).contains("Spring birds"));
        // The left view of the work row opens that work's detail, whose id must match the one
        // saved.
        tap(detail.actionLayout.getChildAt(0).findViewById(R.id.left));
        assertEquals(inActivity, ((WorkDetailFgm) top()).work.getId());
        refreshes(list.listView, list);
    }

    @Test
    public void listsMyActivitiesAndSearchesThem() throws Exception {
        String name = newStudent();
        work(token(name), "My entry", "1");
        IndexFgm index = login(name, "123456");
        tap(index.findView(R.id.myTab));
        tap(index.getRootView().findViewById(R.id.rl_activity));
        // The activity row of the My tab opens a list holding only the activities the user has a
        // work in, here one.
        ActivityListFgm mine = (ActivityListFgm) top();
        waitFor(() -> mine.adapter != null && mine.adapter.getCount() == 1);
        assertTrue(screenText(mine.listView).contains("春季绘画大赛"));
        // On this list, the back icon view opens the activity search.
        tap(mine.backIcon);
        ActivitySearchFgm search = (ActivitySearchFgm) top();
        search(search, "书法"); // not one of mine
        waitFor(() -> search.adapter != null && !search.isBusy());
        // The search covers only the user's activities, so a keyword that matches another activity
        // finds nothing.
        assertEquals(0, search.adapter.getCount());
        search(search, "绘画");
        waitFor(() -> search.adapter != null && search.adapter.getCount() == 1);
        tap(row(search.listView, 0));
        // The match is activity "1", the one the student's work was saved into.
        assertEquals("1", ((ActivityDetailFgm) top()).activity.getId());
    }

    @Test
    public void joinsAnActivityWithANewWork() throws Exception {
        String name = newStudent();
        // Row 2 of the activity tab is activity "1", as the server check below confirms.
        ActivityDetailFgm detail = openActivityFromTab(name, 2);
        tap(detail.applyButton);
        ActivityApplyFgm apply = (ActivityApplyFgm) top();
        apply.titleEdit.setText("Spring in the park");
        apply.contentEdit.setText("Watercolour");
        takePhoto(apply);
        // On the apply form, the back icon view submits the form, then returns to the detail.
        tap(apply.backIcon);
        waitFor(() -> top() == detail);
        assertEquals("Application sent", ShadowToast.getTextOfLatestToast());
        // After a successful application the detail disables its apply button.
        assertFalse(detail.applyButton.isEnabled());
        JSONArray works = api(null, "/api/work/getList", "activity_id", "1", "user_id", UserEntity.loginUser.getId()).getJSONArray("data");
        assertEquals("Spring in the park", works.getJSONObject(0).getString("title"));
    }

    @Test
    public void joinsAnActivityWithAnExistingWork() throws Exception {
        String name = newStudent();
        String id = work(token(name), "Old drawing", null);
        ActivityDetailFgm detail = openActivityFromTab(name, 2);
        // On the detail, the back icon view opens the user's own works, here the single work saved
        // outside any activity.
        tap(detail.backIcon);
        HomeWorkListFgm mine = (HomeWorkListFgm) top();
        waitFor(() -> mine.adapter != null && mine.adapter.getCount() == 1);
        tap(row(mine.listView, 0));
        ActivityApplyFgm apply = (ActivityApplyFgm) top();
        // Choosing an existing work opens the form already filled with that work's title.
        assertEquals("Old drawing", apply.titleEdit.getText().toString());
        tap(apply.backIcon);
        waitFor(() -> top() == mine);
        assertEquals("Application sent", ShadowToast.getTextOfLatestToast());
        JSONObject work = api(token(name), "/api/work/getOne", "id", id).getJSONObject("data").getJSONObject("record");
        // Submitting moves the existing work into activity "1" rather than creating a new one.
        assertEquals("1", work.getString("activity_id"));
    }

    @Test
    public void browsesWorksAndSortsThem() throws Exception {
        String older = work(token(newStudent()), "Liked older work", null);
        work(token(newStudent()), "Unliked newer work", null);
        // A third student likes only the older work, so the two sort orders put the works in
        // opposite order.
        api(token(newStudent()), "/api/digg/save", "target_type", "work", "target_id", older, "type", "1");
        IndexFgm index = login(newStudent(), "123456");
        tap(index.getRootView().findViewById(R.id.home_work_all_button));
        WorkListFgm list = (WorkListFgm) top();
        waitFor(() -> list.adapter != null && list.adapter.getCount() > 0);
        assertTrue(screenText(list.listView).indexOf("Unliked newer work") < screenText(list.listView).indexOf("Liked older work"));
        tap(list.menuIcon);
        tapText("Most liked first");
        // Picking the option sets the list's state to "5" and reloads. Waiting for both the state
        // and the end of loading avoids reading the old order.
        waitFor(() -> "5".equals(list.state) && !list.isBusy() && list.adapter.getCount() > 0);
        assertTrue(screenText(list.listView).indexOf("Liked older work") < screenText(list.listView).indexOf("Unliked newer work"));
        // Rows hold works side by side, so the first work cell of row 0 is tapped, not the row
        // itself.
        tap(row(list.listView, 0).findViewById(R.id.mpic_workpointlist_item_0));
        assertEquals(older, ((WorkDetailFgm) top()).work.getId());
    }

    @Test
    public void browsesTheThreeRatingPages() throws Exception {
        String star = work(token(newStudent()), "Collected work", null);
        // The work marked by this digg type is the only one each rating page is expected to list.
        api(token(newStudent()), "/api/digg/save", "target_type", "work", "target_id", star, "type", "4");
        IndexFgm index = login(newStudent(), "123456");
        tap(index.getRootView().findViewById(R.id.home_work_featured_layout));
        WorkRatingFilterFgm filter = (WorkRatingFilterFgm) top();
        Set<WorkRatingListFgm> pages = new HashSet<>();
        for (int tab : new int[]{R.id.tab_all, R.id.tab_one, R.id.tab_two}) {
            tap(filter.getRootView().findViewById(tab));
            assertTrue(filter.getRootView().findViewById(tab).isSelected());
            // Collecting after each tap gathers the pages the pager creates as tabs change. The
            // set drops pages seen twice.
            pages.addAll(pagerFragments(WorkRatingListFgm.class));
        }
        // each of the three pages loads the starred works
        waitFor(() -> pages.size() == 3 && pages.stream().allMatch(p -> p.adapter != null
                && p.adapter.getCount() == 1 && p.adapter.getItem(0)[0].getId().equals(star)));
        // Only the page of the last tapped tab reports itself visible.
        WorkRatingListFgm two = pagerFragments(WorkRatingListFgm.class).stream().filter(Fragment::getUserVisibleHint).findFirst().get();
        tap(row(two.listView, 0).findViewById(R.id.mpic_workpointlist_item_0));
        assertEquals(star, ((WorkDetailFgm) top()).work.getId());
        refreshes(two.listView, two);
        // the close icon closes the screen
        ((WorkDetailFgm) top()).safeBack();
        idle();
        tap(filter.backIcon);
        assertTrue(top() instanceof IndexFgm);
        // Leaving the filter screen also detaches its pager pages.
        assertFalse(two.isAdded()); // the pages go with their screen
        // row 0's view reused for a later row: no ranking badge, and its second work shown
        WorkEntity w = two.adapter.getItem(0)[0];
        // The adapter held one row, so these rows take positions 1 and 2. Position 1 has an empty
        // second slot; position 2 has two works.
        two.adapter.add(new WorkEntity[]{w, null});
        two.adapter.add(new WorkEntity[]{w, w});
        // A null convert view forces a fresh view for row 0, which shows the badge.
        View reused = two.adapter.getView(0, null, two.listView);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.rb_1).getVisibility());
        // Passing the row-0 view as the convert view checks that binding row 2 resets what row 0
        // set.
        two.adapter.getView(2, reused, two.listView);
        assertEquals(View.GONE, reused.findViewById(R.id.rb_1).getVisibility());
        assertEquals(View.GONE, reused.findViewById(R.id.rb_cell2).getVisibility());
        assertEquals(View.VISIBLE, reused.findViewById(R.id.item_work_2).getVisibility());
    }

    @Test
    public void searchesWorks() throws Exception {
        work(token(newStudent()), "Paper crane", null);
        String boat = work(token(newStudent()), "Paper boat", null);
        IndexFgm index = login(newStudent(), "123456");
        tap(index.getRootView().findViewById(R.id.home_work_all_button));
        tap(((WorkListFgm) top()).backIcon);
        WorkSearchFgm search = (WorkSearchFgm) top();
        search(search, "crane");
        waitFor(() -> search.adapter != null && search.adapter.getCount() == 1 && !search.isBusy());
        // a second keyword is searched from its first page
        search(search, "boat");
        waitFor(() -> !search.isBusy() && search.adapter.getCount() == 1 && search.adapter.getItem(0)[0].getId().equals(boat));
        tap(row(search.listView, 0).findViewById(R.id.mpic_workpointlist_item_0));
        assertEquals(boat, ((WorkDetailFgm) top()).work.getId());
        refreshes(search.listView, search);
    }

    @Test
    public void searchesActivitiesFromTheHomePage() throws Exception {
        IndexFgm index = login(newStudent(), "123456");
        tap(index.getRootView().findViewById(R.id.home_search_layout));
        HomeSearchFgm home = (HomeSearchFgm) top();
        search(home, "书法");
        // The home search hosts its results in a pager; the first activity search page there holds
        // the match.
        ActivitySearchFgm activities = pagerFragments(ActivitySearchFgm.class).get(0);
        waitFor(() -> !activities.isBusy() && activities.adapter.getCount() == 1);
        tap(row(activities.listView, 0));
        assertEquals("2", ((ActivityDetailFgm) top()).activity.getId());
        refreshes(activities.listView, activities);
    }

    // ---- rules and error paths

    @Test
    public void detailShowsWhetherTheUserMayApply() throws Exception {
        String name = newStudent();
        work(token(name), "Entered", "1");
        // Each detail screen below is opened directly as this logged-in user, without going
        // through the list.
        login(name, "123456");
        assertApplyButton("1", false, "Apply");        // -5: already joined
        assertApplyButton("2", false, "不符合参加条件");  // outside the activity's province
        assertApplyButton("3", false, "不符合参加条件");  // not in grade 3
    }

    @Test
    public void applyFormRefusesMissingFieldsAndShowsAlreadyJoined() throws Exception {
        String name = newStudent();
        work(token(name), "First entry", "1");
        work(token(name), "Second entry", null);
        ActivityDetailFgm detail = openActivityFromTab(name, 2);
        tap(detail.applyButton);
        ActivityApplyFgm form = (ActivityApplyFgm) top();
        tap(form.backIcon);
        assertEquals("Please enter a title", ShadowToast.getTextOfLatestToast());
        // Each submit finds the next missing field in the order title, content, picture, and shows
        // its message.
        form.titleEdit.setText("A title");
        tap(form.backIcon);
        assertEquals("Please enter the content", ShadowToast.getTextOfLatestToast());
        form.contentEdit.setText("Some content");
        tap(form.backIcon);
        assertEquals("Please add a picture of the work", ShadowToast.getTextOfLatestToast());
        // safeBack leaves the form without submitting.
        form.safeBack();
        // an existing work found through the search of the activity's work list: -5 from the server
        tap(detail.backIcon);
        HomeWorkListFgm mine = (HomeWorkListFgm) top();
        waitFor(() -> mine.adapter != null && mine.adapter.getCount() == 2);
        // The action icon of the user's works list opens a search over those works.
        tap(mine.actionIcon);
        HomeworkSearchFgm search = (HomeworkSearchFgm) top();
        search(search, "Second");
        waitFor(() -> search.workAdapter != null && search.workAdapter.getCount() == 1);
        tap(row(search.listView, 0));
        ActivityApplyFgm apply = (ActivityApplyFgm) top();
        tap(apply.backIcon);
        // The student's first work already sits in activity "1", so the server refuses the second
        // one.
        waitFor(() -> "you have already joined this activity".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        // A refused application leaves the form open.
        assertEquals(apply, top());
    }

    // ---- helpers

    private void assertApplyButton(String activityId, boolean enabled, String text) throws Exception {
        // Only the key is set; the detail screen loads the rest itself. safeBack at the end
        // returns to the previous screen before the next check.
        ActivityEntity activity = new ActivityEntity();
        activity.setKey(activityId);
        ActivityDetailFgm detail = new ActivityDetailFgm();
        detail.setActivity(activity);
        open(detail);
        settle();
        assertEquals(enabled, detail.applyButton.isEnabled());
        assertEquals(text, detail.applyButton.getText().toString());
        detail.safeBack();
    }

    private ActivityDetailFgm openActivityFromTab(String name, int row) throws Exception {
        IndexFgm index = login(name, "123456");
        tap(index.findView(R.id.activityTab));
        ActivityListFgm list = index.activityListFgm;
        waitFor(() -> list.adapter != null && list.adapter.getCount() == 3);
        tap(row(list.listView, row));
        ActivityDetailFgm detail = (ActivityDetailFgm) top();
        // Text that is no longer null shows that the detail has finished loading from the server.
        waitFor(() -> detail.activity.getText1() != null);
        return detail;
    }

    /** Registers a student with a name and no place, school or grade; returns the login name. */
    private static String newStudent() throws Exception {
        return newStudent(null);
    }

    private static String newStudent(String gradeId) throws Exception {
        // The counter goes up before the name is built, giving stu11_1, stu11_2 and so on.
        String name = "stu11_" + (++students);
        String token = api(null, "/api/user/register", "username", name, "password", "123456")
                .getJSONObject("data").getString("user_token");
        // The registration token sets the display name and the grade. gradeId is passed as given,
        // null included.
        api(token, "/api/user/update", "truename", "Student " + students, "grade_id", gradeId);
        return name;
    }

    /** Saves a work of the token's user, in the activity when one is given; returns its id. */
    private static String work(String token, String title, String activityId) throws Exception {
        // The title doubles as the content.
        return api(token, "/api/work/save", "title", title, "content", title, "activity_id", activityId)
                .getJSONObject("data").getJSONObject("record").getString("id");
    }

    /** A form POST to the stub server, as the app sends one; fails unless the status is 1. */
    private static JSONObject api(String token, String path, String... params) throws Exception {
        // call comes from AppTest. On a bad status, the whole reply becomes the failure message.
        JSONObject reply = call(token, path, params);
        assertEquals(reply.toString(), 1, reply.getInt("status"));
        return reply;
    }

    /** The list row at position (not counting header views); the list must be laid out. */
    private static View row(ListView list, int position) {
        // getChildAt counts only laid-out children, so headers are added and the first visible
        // position subtracted. With one header and the list at the top, position 2 is child 3. An
        // off-screen row gives null.
        return list.getChildAt(list.getHeaderViewsCount() + position - list.getFirstVisiblePosition());
    }

    /** Types the text into a search screen's box and presses the keyboard's search key. */
    private static void search(BaseSearchFgm screen, String text) {
        TextView box = screen.getRootView().findViewById(R.id.stu_search_edit_text);
        box.setText(text);
        // The search action stands in for the keyboard key that starts the screen's search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** Taps the last shown view with this text, e.g. an option of a dialog over the screen. */
    private void tapText(String text) {
        // The search starts at the activity's content view, so a dialog shown over the screen is
        // covered.
        tap(find(activity.findViewById(android.R.id.content), text));
    }

    private static void tap(View view) {
        view.performClick();
        // Idling after the click runs whatever the click posted before the test reads the result.
        idle();
    }

    private static View find(View root, String text) {
        View found = null;
        // A view that is not visible is skipped together with all its children.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            found = root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View f = find(((ViewGroup) root).getChildAt(i), text);
                // Later matches overwrite earlier ones, so the last match in depth-first order
                // wins.
                found = f == null ? found : f;
            }
        }
        return found;
    }

    /** The pages of this class that pagers show now or keep beside the shown one. */
    private <T extends Fragment> List<T> pagerFragments(Class<T> cls) {
        return pagerFragments(activity.getFragmentManager(), cls, new ArrayList<>());
    }

    /** The fragments of cls in the manager and in its fragments' child managers. */
    private static <T extends Fragment> List<T> pagerFragments(FragmentManager manager, Class<T> cls, List<T> pages) {
        // Recursing into each fragment's child manager reaches pages nested inside pager-hosting
        // fragments.
        for (Fragment f : manager.getFragments()) {
            if (cls.isInstance(f)) {
                pages.add(cls.cast(f));
            }
            pagerFragments(f.getChildFragmentManager(), cls, pages);
        }
        return pages;
    }

    /** Picks a photo as a user does with the camera: the option, then the camera's picture. */
    private void takePhoto(ActivityApplyFgm form) throws Exception {
        tap(form.getRootView().findViewById(R.id.create_pic_choice));
        tapText("Take a photo");
        // Choosing the option must start a camera capture for a result.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The picture goes to the file named in the capture intent, so the test writes the decoded
        // bytes there.
        File file = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        }
        // The result carries no data, because the picture is already in the file. The form then
        // sets hasPhoto.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> form.hasPhoto);
    }
}
