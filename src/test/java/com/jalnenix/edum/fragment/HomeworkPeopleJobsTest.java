/*
 * Drives the student and teacher screens by tapping through fragments, then checks the result
 * against the server by calling its API directly. Each helper opens a screen from a panel, waits
 * until that screen is on top and its loads have answered, and returns it so the test can act on
 * its views. The server's records outlive a single test, so tests either count what is already
 * there before acting or reset the state they depend on, such as rebinding student1 to teacher1.
 * Screens are compared with the server through screenText matches and adapter counts, not fixed
 * layouts.
 */
package com.jalnenix.edum.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.WorkEntity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;

/**
 * Homework (a student submits, a teacher reviews and searches), honours, a student's
 * teachers, a teacher's students, the user detail screens and both panels.
 */
public class HomeworkPeopleJobsTest extends StubApiTest {
    /** A real 2x2 PNG, the picture the gallery hands back. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAFklEQVR4nGP8z8DAwMDAxMDAwMDAAAANHQEDasKb6QAAAABJRU5ErkJggg==");

    /** Student1's homework page from the panel, once its loads have answered. */
    private StudentHomeWorkCategoryFgm homeworkPage() throws Exception {
        // The panel is opened as student1. Tapping the homework entry pushes the category page,
        // and the wait holds until that page is the top fragment.
        panel("student1", StudentPanelFgm.class).findView(R.id.rl_homework).performClick();
        waitFor(() -> top() instanceof StudentHomeWorkCategoryFgm);
        StudentHomeWorkCategoryFgm f = (StudentHomeWorkCategoryFgm) top();
        // Being on top does not mean the grid has its data yet, so settle runs after the wait;
        // cells are looked up only after the loads have answered.
        settle();
        return f;
    }

    /** The create screen opened from the homework cell of that title. */
    private HomeWorkCreateFgm createFor(StudentHomeWorkCategoryFgm f, String title) throws Exception {
        cell(f, title).performClick();
        waitFor(() -> top() instanceof HomeWorkCreateFgm);
        return (HomeWorkCreateFgm) top();
    }

    /** The grid cell that shows the homework of that title. */
    private static View cell(StudentHomeWorkCategoryFgm f, String title) {
        // Row 0 is asked for before the search for the title. The title's text view sits inside
        // the cell, so its parent is the view that takes the click and holds photo_view.
        row(f.listView, 0);
        return (View) viewWithText(f.listView, title).getParent();
    }

    private static String pictureFile() throws Exception {
        // The picture has to exist as a real file with a path, because the create screen is handed
        // paths in the same way the gallery hands them over.
        File file = File.createTempFile("homework", ".png");
        Files.write(file.toPath(), PNG);
        return file.getAbsolutePath();
    }

    @Test
    public void studentHandsInHomework() throws Exception {
        StudentHomeWorkCategoryFgm f = homeworkPage();
        // Opening the cell passes its homework to the create screen, so the title field is already
        // filled with the cell's title.
        HomeWorkCreateFgm create = createFor(f, "我的寒假");
        assertEquals("我的寒假", create.titleEdit.getText().toString());
        create.contentEdit.setText("My winter holiday");
        // The click opens the picture chooser. The next line answers for the chooser by calling
        // its callback with one temp PNG path.
        create.findView(R.id.create_pic_choice).performClick();
        ((PhotoOptionDialogFgm) create).callback.onPhotosReady(Collections.singletonList(pictureFile()));
        // The back icon is what submits. The screen saves the work and only then returns to the
        // category page, which the wait below expects.
        create.backIcon.performClick();

        waitFor(() -> top() == f);
        // This reads student1's work (user_id 2) for homework 1 straight from the server, so the
        // check covers what was stored and not what the screen shows.
        JSONObject work = call(null, "/api/work/getList", "homework_id", "1", "user_id", "2").getJSONArray("data").getJSONObject(0);
        assertEquals("My winter holiday", work.getString("content"));
        assertEquals("2", work.getString("type"));
        assertTrue(work.getString("picture").startsWith("/upload/"));
        // The cell is looked up again after returning, because the photo_view becomes visible only
        // once the page shows the new submission.
        assertEquals(View.VISIBLE, cell(f, "我的寒假").findViewById(R.id.photo_view).getVisibility());
    }

    @Test
    public void homeworkWithoutDescriptionOrPictureIsRefused() throws Exception {
        // Other tests may already have saved works under homework 3 on this server, so the test
        // compares against this starting count instead of zero.
        int before = call(null, "/api/work/getList", "homework_id", "3").getJSONArray("data").length();
        HomeWorkCreateFgm create = createFor(homeworkPage(), "图形拼贴画");
        // With the description empty, the back tap is refused and shows the description toast;
        // nothing is saved.
        create.backIcon.performClick();
        assertEquals("Please enter a description", ShadowToast.getTextOfLatestToast());
        create.contentEdit.setText("Shapes");
        // With a description but no picture, the refusal moves on to the picture toast. The two
        // toasts tell the two checks apart.
        create.backIcon.performClick();
        assertEquals("The picture is still being prepared, please wait", ShadowToast.getTextOfLatestToast());
        // Idling lets any queued work run first, so the checks below would catch a delayed save or
        // a delayed navigation.
        idle();
        assertTrue(top() == create);
        assertEquals(before, call(null, "/api/work/getList", "homework_id", "3").getJSONArray("data").length());
    }

    @Test
    public void teacherReviewsAndSearchesHomework() throws Exception {
        // The work is saved through the API as student1 under homework 2, so the teacher's list
        // and the search have a known title to find; the test expects it under the 春天来了 cell.
        call(token("student1"), "/api/work/save", "title", "Spring diary", "content", "flowers", "homework_id", "2");
        panel("teacher1", TeacherPanelFgm.class).findView(R.id.layout_home_works).performClick();
        waitFor(() -> top() instanceof TeacherHomeWorkCategoryFgm);
        TeacherHomeWorkCategoryFgm f = (TeacherHomeWorkCategoryFgm) top();
        // The category list must hold more than three entries before row 0 is asked for; otherwise
        // the 春天来了 cell may not have been built yet.
        waitFor(() -> f.listView.getAdapter() != null && f.listView.getAdapter().getCount() > 3);
        row(f.listView, 0);
        ((View) viewWithText(f.listView, "春天来了").getParent()).performClick();
        waitFor(() -> top() instanceof HomeWorkListFgm);
        HomeWorkListFgm list = (HomeWorkListFgm) top();
        waitFor(() -> screenText(list.getRootView()).contains("Spring diary"));
        row(list.listView, 0).performClick();
        // The detail screen shows the title and the author on consecutive lines of screenText, so
        // both lines must appear together for the wait to end.
        waitFor(() -> top() instanceof WorkDetailFgm && screenText(((BaseFragment) top()).getRootView()).contains("Spring diary\nstudent1"));
        ((BaseFragment) top()).safeBack();

        // The action icon of the homework list opens the search screen. The test reuses the same
        // search screen for both keywords.
        list.actionIcon.performClick();
        waitFor(() -> top() instanceof HomeworkSearchFgm);
        HomeworkSearchFgm search = (HomeworkSearchFgm) top();
        for (String keyword : new String[]{"Spring", "diary"}) {
            TextView edit = search.findView(R.id.stu_search_edit_text);
            edit.setText(keyword);
            // The search runs from the editor's IME search action, not from a button, so the text
            // field's action listener is the path under test.
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // The wait needs both the search to be idle and an adapter to exist, because the first
            // search creates workAdapter.
            waitFor(() -> !search.isBusy() && search.workAdapter != null);
            // The keyword is passed as the assertion message, so a failure names which half of
            // "Spring diary" did not find the work.
            assertEquals(keyword, "Spring diary", search.workAdapter.getItem(0).getTitle());
        }
    }

    /** Student1's stars of the day, week or month as the server counts them, shown as "*n". */
    private static String stars(String period) throws Exception {
        // The field name is built from the period, and student1's record (id 2) is read fresh each
        // time. For example, stars("week") reads star_week_count, and a value of 3 gives "*3",
        // which is the text the honours screens must show.
        return "*" + call(null, "/api/user/getOne", "id", "2").getJSONObject("data").getJSONObject("record")
                .getString("star_" + period + "_count");
    }

    @Test
    public void myHonoursShowTheStarsAndTheRules() throws Exception {
        String work = saved(call(token("student1"), "/api/work/save", "title", "Star work", "content", "s"));
        // A type 4 digg from teacher1 is put on a new work before the screen opens. The check
        // compares the screen with whatever count the server then reports, not with a fixed
        // number.
        call(token("teacher1"), "/api/digg/save", "target_type", "work", "target_id", work, "type", "4");
        panel("student1", StudentPanelFgm.class).findView(R.id.rl_medal).performClick();
        waitFor(() -> top() instanceof MyHonorFgm);
        MyHonorFgm f = (MyHonorFgm) top();
        assertTrue(screenText(f.getRootView()).contains("Stars of the day\n" + stars("day")));
        // The rule text toggles rootLayout: the first tap shows it and the second tap hides it
        // again.
        f.findView(R.id.ruleText).performClick();
        assertEquals(View.VISIBLE, f.rootLayout.getVisibility());
        f.findView(R.id.ruleText).performClick();
        assertEquals(View.GONE, f.rootLayout.getVisibility());
    }

    @Test
    public void likerRowsOpenTheTeacherPageAndTheStudentPageWithHonours() throws Exception {
        // Teacher1 posts a topic so that the teacher detail page has a thread title to list below
        // the name.
        call(token("teacher1"), "/api/thread/save", "category_id", "1", "title", "Teacher topic", "content", "t");
        String work = saved(call(token("student1"), "/api/work/save", "title", "Liked work", "content", "l"));
        call(token("teacher1"), "/api/digg/save", "target_type", "work", "target_id", work, "type", "4");
        // Both users like the work, so the like list must hold exactly two rows: one teacher and
        // one student.
        for (String user : new String[]{"teacher1", "student1"}) {
            call(token(user), "/api/digg/save", "target_type", "work", "target_id", work);
        }
        login("student1", "123456");
        // The like list only needs the work's id, so a bare WorkEntity with just id set is enough
        // for setWork.
        WorkEntity entity = new WorkEntity();
        entity.id = work;
        LikeListFgm likes = new LikeListFgm();
        likes.setWork(entity);
        open(likes);
        waitFor(() -> likes.userAdapter.getCount() == 2);
        for (int i = 0; i < 2; i++) {
            // The order of the two rows is not fixed, so the teacher flag is read before the tap
            // and decides which screen to expect.
            boolean teacher = likes.userAdapter.getItem(i).isTeacher();
            row(likes.listView, i).performClick();
            if (teacher) {
                waitFor(() -> top() instanceof TeacherDetailFgm
                        && screenText(((BaseFragment) top()).getRootView()).matches("(?s).*teacher1.*Teacher topic.*"));
            } else {
                waitFor(() -> top() instanceof StudentDetailFgm);
                StudentDetailFgm student = (StudentDetailFgm) top();
                assertTrue(screenText(student.getRootView()).contains("student1"));
                // The third tab of the student page hosts HonorFgm. It is found through
                // fragment(), because it is not the top screen.
                student.findView(R.id.tab3_btn).performClick();
                waitFor(() -> fragment(HonorFgm.class) != null && screenText(fragment(HonorFgm.class).getRootView()).contains("Stars of the week\n" + stars("week")));
            }
            ((BaseFragment) top()).safeBack();
            // Each pass returns to the like list before the next row is tapped, so row i is always
            // tapped on the list itself.
            waitFor(() -> top() == likes);
        }
    }

    /** Binds student1 to teacher1 again (an unbind test may have run on this server before). */
    private static void bindStudent1ToTeacher1() throws Exception {
        // The update sends the teachers[] list with the single id 1, which leaves teacher1 as
        // student1's only teacher whatever an earlier test changed.
        call(token("student1"), "/api/user/update", "teachers[]", "1");
    }

    @Test
    public void myTeachersListsTheTeachersAndRemovesTheTappedOne() throws Exception {
        // A new user, teacher7, is registered with type 2, and the id from the response is kept to
        // compare with the server's list at the end.
        String other = call(null, "/api/user/register", "username", "teacher7", "password", "123456", "type", "2")
                .getJSONObject("data").getJSONObject("user").getString("id");
        // Repeating the teachers[] key sends an array of two ids, so student1 starts this test
        // bound to exactly teacher1 and teacher7.
        call(token("student1"), "/api/user/update", "teachers[]", "1", "teachers[]", other);
        panel("student1", StudentPanelFgm.class).findView(R.id.rl_mtlist).performClick();
        waitFor(() -> top() instanceof MyTeacherListFgm);
        MyTeacherListFgm f = (MyTeacherListFgm) top();
        waitFor(() -> f.adapter.getCount() == 2 && screenText(f.getRootView()).contains("teacher1"));
        // Tapping a row brings up a Remove option somewhere under the content root. The option
        // must be shown before it is tapped.
        row(f.listView, 0).performClick();
        View remove = viewWithText(content(), "Remove");
        assertTrue(remove != null && remove.isShown());
        // the other teacher is saved as the student's one teacher, and the list shows her alone
        remove.performClick();
        // Waiting for the screen to be idle as well as for the count to drop keeps the check from
        // passing on a list that is still reloading.
        waitFor(() -> !f.isBusy() && f.adapter.getCount() == 1);
        assertTrue(screenText(f.listView).contains("teacher7"));
        JSONArray left = call(token("student1"), "/api/teacher/myTeacherList").getJSONArray("data");
        assertEquals(1, left.length());
        assertEquals(other, left.getJSONObject(0).getString("id"));
    }

    /** Teacher1's students, from the panel. */
    private StudentListFgm students() throws Exception {
        // The list is expected to hold exactly student1, so the binding is restored first in case
        // an unbind test ran earlier.
        bindStudent1ToTeacher1();
        panel("teacher1", TeacherPanelFgm.class).findView(R.id.layout_students).performClick();
        waitFor(() -> top() instanceof StudentListFgm);
        StudentListFgm f = (StudentListFgm) top();
        waitFor(() -> f.adapter.getCount() == 1 && screenText(f.getRootView()).contains("student1"));
        return f;
    }

    @Test
    public void teacherUnbindsAStudent() throws Exception {
        StudentListFgm f = students();
        row(f.listView, 0).performClick();
        // The Unbind option appears after the row tap and is looked up from the content root, as
        // the Remove option is in the teacher list.
        viewWithText(content(), "Unbind").performClick();
        waitFor(() -> f.adapter.getCount() == 0);
        assertEquals(0, call(token("teacher1"), "/api/teacher/getStudentList").getJSONArray("data").length());
    }

    @Test
    public void aFailedUnbindKeepsTheStudentAndTellsWhy() throws Exception {
        StudentListFgm f = students();
        // The student is unbound behind the screen's back, so the screen's own unbind then fails
        // and the server's reason comes back as the toast.
        call(token("teacher1"), "/api/teacher/unbind", "student_id", "2");
        row(f.listView, 0).performClick();
        viewWithText(content(), "Unbind").performClick();
        waitFor(() -> "this student is not bound to you".equals(ShadowToast.getTextOfLatestToast()));
        // After the toast, idling flushes any late list update, so a count of one shows that the
        // failure really kept the row.
        idle();
        assertEquals(1, f.adapter.getCount());
    }

    /** Taps each entry of the panel and checks that it opens its screen, then goes back. */
    private void walk(BaseFragment panel, Object... idsAndScreens) throws Exception {
        // The arguments come in pairs of a view id and the screen class it must open, so i steps
        // by 2. For example, (R.id.rl_medal, MyHonorFgm.class) taps rl_medal and waits for
        // MyHonorFgm. An odd number of arguments fails on the index i + 1.
        for (int i = 0; i < idsAndScreens.length; i += 2) {
            Class<?> screen = (Class<?>) idsAndScreens[i + 1];
            panel.findView((Integer) idsAndScreens[i]).performClick();
            waitFor(() -> screen.isInstance(top()));
            // Each screen is allowed to finish its loads before it is left, so a load that answers
            // late does not land on the next screen.
            settle();
            ((BaseFragment) top()).safeBack();
            // Going back must reach IndexFgm again before the next id is tapped, because the
            // panel's views are only reachable from there.
            waitFor(() -> top() instanceof IndexFgm);
        }
    }

    @Test
    public void studentPanelOpensEveryEntry() throws Exception {
        // Two ids, btn_action and tv_username, are expected to lead to the same StudentInfoFgm.
        walk(panel("student1", StudentPanelFgm.class),
                R.id.btn_action, StudentInfoFgm.class, R.id.tv_username, StudentInfoFgm.class,
                R.id.rl_homework, StudentHomeWorkCategoryFgm.class, R.id.rl_work, MyWorkListFgm.class,
                R.id.rl_message, MessageFilterFgm.class, R.id.rl_favorites, FavoriteFilterFgm.class,
                R.id.rl_activity, ActivityListFgm.class, R.id.rl_plist, WorkListFgm.class,
                R.id.rl_thread, ThreadListFgm.class, R.id.rl_medal, MyHonorFgm.class,
                R.id.rl_mtlist, MyTeacherListFgm.class);
    }

    @Test
    public void teacherPanelOpensEveryEntry() throws Exception {
        // In this map layout_activities is expected to open FavoriteFilterFgm, and both profile
        // ids open TeacherInfoFgm.
        walk(panel("teacher1", TeacherPanelFgm.class),
                R.id.layout_profile, TeacherInfoFgm.class, R.id.button_profile, TeacherInfoFgm.class,
                R.id.layout_messages, MessageFilterFgm.class, R.id.layout_activities, FavoriteFilterFgm.class,
                R.id.layout_students, StudentListFgm.class, R.id.layout_home_works, TeacherHomeWorkCategoryFgm.class,
                R.id.layout_works, WorkListFgm.class, R.id.layout_threads, ThreadListFgm.class,
                R.id.layout_blogs, BlogListFgm.class);
    }
}
