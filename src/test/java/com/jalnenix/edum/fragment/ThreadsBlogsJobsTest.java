/*
 * Exercises community threads and blogs end to end. Other users' posts and comments are created
 * through the stub API, the logged-in user acts through the screens, and results are checked on
 * screen and by reading the server back with stored and storedByTitle. Screens are found with
 * waitForTop and read with shown, which lays a screen out 20000 pixels tall so every list row gets
 * a view. Titles come from unique, so each test finds its own posts among any others.
 */
package com.jalnenix.edum.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import com.jalnenix.edum.AppTest;
import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.config.AppConfig;
import com.jalnenix.edum.entity.CategoryEntity;
import com.jalnenix.edum.fragment.common.OptionFgm;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import uicontrols.GalleryView;

import view.CFragment;

/**
 * Thread categories and lists, thread detail, posting/editing/deleting threads,
 * favourites and comments, thread search, blogs. Other users' threads are set up through the stub
 * server's API; what the app stored is read back from it.
 */
public class ThreadsBlogsJobsTest extends AppTest {
    /**
     * Counts calls to unique across the whole class; it is static, so it never resets between
     * tests.
     */
    private static int seq;

    /**
     * Appends the count and nanoTime modulo 100000, so "Chess club" might become "Chess club
     * 3x41207". The count keeps two calls in one run apart even when the nanoTime parts coincide.
     */
    private static String unique(String text) {
        return text + " " + (++seq) + "x" + (System.nanoTime() % 100000);
    }

    /** Another user's thread (type 1) or blog (type 2); returns its id. */
    private static String post(String user, String type, String category, String title) throws Exception {
        // Saves through /api/thread/save as that user. The content is always "content of " plus
        // the title, which the blog tests wait for on detail screens.
        return call(token(user), "/api/thread/save", "type", type, "category_id", category, "title", title,
                "content", "content of " + title).getJSONObject("data").getJSONObject("record").getString("id");
    }

    /** The stored thread, or null when the server has none under that id. */
    private static JSONObject stored(String id) throws Exception {
        // Asks without a token. Any status other than 1 is treated as not found, which is how the
        // tests assert a deletion with assertNull.
        JSONObject reply = call(null, "/api/thread/getOne", "id", id);
        return reply.getInt("status") == 1 ? reply.getJSONObject("data").getJSONObject("record") : null;
    }

    private static JSONObject storedByTitle(String type, String title) throws Exception {
        // Searches with the title as q, takes up to 50 results and returns the first. Unique
        // titles make that first hit the saved post; an empty list gives null.
        JSONArray list = call(null, "/api/thread/getList", "type", type, "q", title, "limit", "50").getJSONArray("data");
        return list.length() == 0 ? null : list.getJSONObject(0);
    }

    /** Lays a screen out tall enough for every list row, then returns its visible text. */
    private static String shown(BaseFragment f) {
        // A ListView builds children only for rows that fit, so measuring 480 by 20000 pixels
        // gives every row a view. Every row lookup calls this first.
        View root = f.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 20000);
        return screenText(root);
    }

    /** The row view of an adapter position, as the list shows it. */
    private static View row(BaseFragment f, ListView list, int position) {
        shown(f);
        // The child index adds the header count and subtracts the first visible position: no
        // header, first visible 0 and position 0 give child 0.
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    /** The row that shows the given text. */
    private static View row(BaseFragment f, ListView list, String text) throws Exception {
        waitFor(() -> shown(f).contains(text));
        // Scans the laid-out children after the headers and returns the first whose text contains
        // the given text. It uses contains, not equals, so a title also matches a row with more
        // text.
        for (int i = list.getHeaderViewsCount(); i < list.getChildCount(); i++) {
            if (screenText(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static int rows(ListView list) {
        // Counts data rows only: the list's count includes header and footer views, such as the
        // load-more footer.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Waits until the screen shows the text and no request of its own runs. */
    private void waitForText(BaseFragment f, String text) throws Exception {
        // Both conditions must hold at once, so a screen that already showed the text but has
        // started another request is waited out.
        waitFor(() -> !f.isBusy() && shown(f).contains(text));
    }

    private <T> T waitForTop(Class<T> type) throws Exception {
        // The extra idle lets the new screen's queued work run before the cast hands it back.
        waitFor(() -> type.isInstance(top()));
        idle();
        return type.cast(top());
    }

    private void tapConfirm() {
        // Looked up across the whole activity rather than within one screen; idle then runs the
        // work the confirm starts.
        activity.findViewById(R.id.btn_app_confirm).performClick();
        idle();
    }

    /**
     * Taps the first entry of the options list that a long press opens; in these tests that entry
     * deletes.
     */
    private void tapFirstOption() {
        ((ViewGroup) activity.findViewById(R.id.lyo_dialog_options)).getChildAt(0).performClick();
        idle();
    }

    private static void type(BaseFragment f, int id, String text) {
        ((EditText) f.findView(id)).setText(text);
    }

    private static void pullToRefresh(ListView list) {
        // Down at y 10, a move to y 800 and an up, with event times 0, 10 and 20 ms, make a 790
        // pixel drag downward that the list takes as a pull to refresh.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 800, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 800, 0));
    }

    private static void loadMore(ListView list) {
        // The footer is the last position of the list's adapter, whose count includes header and
        // footer views. Its first child is the load-more control.
        ViewGroup footer = (ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        footer.getChildAt(0).performClick();
    }

    /** Opens the community tab's category grid. */
    private ThreadCategoryFgm community(IndexFgm index) throws Exception {
        // Waits until AppConfig.categoryMap is filled so the grid opens with categories present.
        // shown then lays the index out so the grid's rows have views.
        waitFor(() -> AppConfig.categoryMap != null);
        index.findView(R.id.communityTab).performClick();
        shown(index);
        idle();
        return index.threadCategoryFgm;
    }

    /** Opens category 1, 2 or 3 (first row of the grid) and waits for its first page. */
    private ThreadListFgm category(IndexFgm index, int n) throws Exception {
        ThreadCategoryFgm grid = community(index);
        // n is 1 to 3 and picks buttons[n - 1] in grid row 0; any other n throws
        // ArrayIndexOutOfBoundsException. The method returns once the list's adapter exists and no
        // request runs, that is, after its first page.
        int[] buttons = {R.id.image_button1, R.id.image_button2, R.id.image_button3};
        row(grid, (ListView) grid.findView(R.id.list), 0).findViewById(buttons[n - 1]).performClick();
        ThreadListFgm list = waitForTop(ThreadListFgm.class);
        waitFor(() -> list.adapter != null && !list.isBusy());
        return list;
    }

    /** The teacher panel (last tab) row that opens a list of one's own threads or blogs. */
    private <T> T panel(IndexFgm index, int rowId, Class<T> type) throws Exception {
        // After the tab is laid out and idle, rowId is found across the activity. The screen it
        // opens is then awaited as the given type.
        index.findView(R.id.myTab).performClick();
        shown(index);
        idle();
        activity.findViewById(rowId).performClick();
        return waitForTop(type);
    }

    private ThreadDetailFgm open(ThreadListFgm list, String title) throws Exception {
        // Waits for the title on the list, taps the row that shows it, and waits until the detail
        // shows the title too, so callers get a loaded detail.
        waitForText(list, title);
        row(list, list.listView, title).performClick();
        ThreadDetailFgm detail = waitForTop(ThreadDetailFgm.class);
        waitForText(detail, title);
        return detail;
    }

    // ---- job 1: browse categories and threads, open one

    @Test
    public void browsesCategoryAndOpensThread() throws Exception {
        // Seeds a category 2 thread by teacher1 with one comment, then reads it as student1. It
        // checks the comment count, the poster name and that another's thread shows no edit or
        // delete controls.
        String title = unique("Chess club");
        String id = post("teacher1", "1", "2", title);
        call(token("teacher1"), "/api/comment/save", "target_type", "thread", "target_id", id, "content", "Who plays?");

        IndexFgm index = login("student1", "123456");
        assertTrue(shown(community(index)).contains("兴趣爱好"));
        ThreadListFgm list = category(index, 2);
        ThreadDetailFgm detail = open(list, title);
        waitForText(detail, "Who plays?");
        assertTrue(shown(detail).contains("1 comments"));
        // the reply's nested poster is mapped onto the thread and shown with it
        assertEquals("teacher1", detail.thread.getUser().username);
        assertTrue(shown(detail).contains("teacher1"));
        // another user's thread: no edit or delete
        assertEquals(View.GONE, detail.menuIcon.getVisibility());
        assertEquals(View.GONE, detail.findView(R.id.setting).getVisibility());
        // a short row's view, reused for a full row, shows all three categories again
        ThreadCategoryFgm grid = index.threadCategoryFgm;
        // A row with one category and two nulls is added at position 1. Its view must hide the
        // second cell, and the same view passed back for row 0 must show cells two and three
        // again.
        grid.adapter.add(new CategoryEntity[]{grid.adapter.getItem(0)[0], null, null});
        View reused = grid.adapter.getView(1, null, grid.findView(R.id.list));
        assertEquals(View.GONE, reused.findViewById(R.id.item_thc2).getVisibility());
        grid.adapter.getView(0, reused, grid.findView(R.id.list));
        assertEquals(View.VISIBLE, reused.findViewById(R.id.item_thc2).getVisibility());
        assertEquals(View.VISIBLE, reused.findViewById(R.id.item_thc3).getVisibility());
    }

    @Test
    public void threadListPagesAndRefreshes() throws Exception {
        // Eleven posts overfill the first page, which shows ten rows. Loading more appends below
        // and keeps the first title. A refresh after a new post puts that post first and drops
        // back to one page of ten.
        for (int i = 0; i < 11; i++) {
            post("teacher1", "1", "3", unique("Paged"));
        }
        ThreadListFgm list = category(login("student1", "123456"), 3);
        int first = rows(list.listView);
        assertEquals(10, first);
        String top = list.adapter.getItem(0).getTitle();
        loadMore(list.listView);
        waitFor(() -> rows(list.listView) > first && !list.isBusy());
        assertEquals(top, list.adapter.getItem(0).getTitle());

        int before = rows(list.listView);
        String newest = unique("Fresh");
        post("teacher1", "1", "3", newest);
        pullToRefresh(list.listView);
        waitFor(() -> !list.isBusy() && list.adapter.getCount() > 0
                && list.adapter.getItem(0).getTitle().equals(newest));
        // before was counted after the load-more, so it must be above 10, while the refreshed list
        // holds exactly 10.
        assertEquals(10, rows(list.listView));
        assertTrue(before > 10);
    }

    // ---- job 2: post, edit, delete a thread

    @Test
    public void postsThreadWithPhotoInPickedCategory() throws Exception {
        // teacher1's own threads come from the panel's layout_threads row; that list's action icon
        // opens an empty form.
        ThreadListFgm mine = panel(login("teacher1", "123456"), R.id.layout_threads, ThreadListFgm.class);
        waitFor(() -> mine.adapter != null && !mine.isBusy());
        mine.actionIcon.performClick();
        ThreadCreateFgm create = waitForTop(ThreadCreateFgm.class);

        String title = unique("Field trip");
        type(create, R.id.stu_create_title, title);
        type(create, R.id.stu_create_content, "content of " + title);
        // category picker: the third category
        create.findView(R.id.create_category).performClick();
        OptionFgm picker = waitForTop(OptionFgm.class);
        waitForText(picker, "校园生活");
        // clickText taps the option's clickable ancestor. This option is stored as category_id 3,
        // as checked below.
        clickText(picker.getRootView(), "校园生活");
        waitFor(() -> top() == create);
        // a photo through "Add a picture", handed over as the gallery picker hands its result
        GalleryView gallery = create.findView(R.id.create_image_gallery);
        create.findView(R.id.create_image_add).performClick();
        idle();
        // An 8 by 8 RGB PNG, written to the temp directory under a name from unique with
        // underscores, serves as the picked photo.
        File png = new File(System.getProperty("java.io.tmpdir"), unique("pick").replace(' ', '_') + ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(png.getAbsolutePath());
        // Hands the path list to the form under result_ok, as the gallery picker would, after
        // which the gallery must hold one image.
        CFragment.broadcastNow(ThreadCreateFgm.class, "result_ok", picked);
        waitFor(() -> gallery.getImageCount() == 1);

        // The back icon submits the form: once the thread is saved, the list is on top again and
        // the posted toast shows.
        create.backIcon.performClick();
        waitFor(() -> top() == mine);
        assertEquals("Topic posted", ShadowToast.getTextOfLatestToast());
        JSONObject thread = storedByTitle("1", title);
        assertEquals("3", thread.getString("category_id"));
        assertEquals(1, thread.getJSONArray("photoList").length());
        // the list hears notify_thread_add and shows the new thread, its photo list mapped
        waitForText(mine, title);
        assertEquals(thread.getJSONArray("photoList").getJSONObject(0).getString("picture"),
                mine.adapter.getItem(0).getPhoto1());
        // a tap on its photo opens the viewer with the thread's photos
        ThreadDetailFgm detail = open(mine, title);
        detail.findView(R.id.image_photo1).performClick();
        assertEquals(1, waitForTop(PhotoViewFgm.class).photoList.size());
    }

    @Test
    public void editsAndDeletesOwnThreadFromDetail() throws Exception {
        // Edits through the detail's setting control, which opens the same form already filled in.
        // It then deletes through the menu icon and a confirm, and checks both changes on the
        // server by id.
        String title = unique("Old title");
        String id = post("teacher1", "1", "1", title);
        ThreadListFgm mine = panel(login("teacher1", "123456"), R.id.layout_threads, ThreadListFgm.class);
        ThreadDetailFgm detail = open(mine, title);

        assertEquals(View.VISIBLE, detail.menuIcon.getVisibility());
        detail.findView(R.id.setting).performClick();
        ThreadCreateFgm edit = waitForTop(ThreadCreateFgm.class);
        waitFor(() -> ((TextView) edit.findView(R.id.stu_create_title)).getText().toString().equals(title));
        String newTitle = unique("New title");
        type(edit, R.id.stu_create_title, newTitle);
        edit.backIcon.performClick();
        waitFor(() -> top() == detail);
        assertEquals("Topic updated", ShadowToast.getTextOfLatestToast());
        assertEquals(newTitle, stored(id).getString("title"));
        waitForText(detail, newTitle);

        detail.menuIcon.performClick();
        idle();
        tapConfirm();
        waitFor(() -> top() == mine);
        assertNull(stored(id));
        assertFalse(shown(mine).contains(newTitle));
    }

    @Test
    public void longPressDeletesOnlyOwnThread() throws Exception {
        String other = unique("Not mine");
        // student1's thread sits in category 1 next to teacher1's own, so the same category list
        // holds one thread of each owner.
        post("student1", "1", "1", other);
        String own = unique("Mine");
        String id = post("teacher1", "1", "1", own);
        IndexFgm index = login("teacher1", "123456");

        // one's own list offers the delete
        ThreadListFgm mine = panel(index, R.id.layout_threads, ThreadListFgm.class);
        row(mine, mine.listView, own).performLongClick();
        idle();
        tapFirstOption();
        waitFor(() -> !shown(mine).contains(own));
        assertNull(stored(id));
        mine.safeBack();
        idle();

        // the community list (everyone's threads) offers none, nor the detail of another's thread
        ThreadListFgm all = category(index, 1);
        waitForText(all, other);
        row(all, all.listView, other).performLongClick();
        idle();
        // No options dialog appeared, so a long press on another's thread in the community list
        // offers nothing.
        assertNull(activity.findViewById(R.id.lyo_dialog_options));
        assertEquals(View.GONE, open(all, other).menuIcon.getVisibility());
    }

    @Test
    public void threadFormRefusesEmptyFieldsAndReportsFailedSave() throws Exception {
        ThreadListFgm list = category(login("student1", "123456"), 1);
        list.actionIcon.performClick();
        ThreadCreateFgm create = waitForTop(ThreadCreateFgm.class);
        // With no title the form is refused first; with a title but whitespace-only content it is
        // refused next, so blank content counts as empty.
        create.backIcon.performClick();
        assertEquals("Please enter a title", ShadowToast.getTextOfLatestToast());
        type(create, R.id.stu_create_title, "A title");
        type(create, R.id.stu_create_content, "   ");
        create.backIcon.performClick();
        assertEquals("Please enter some content", ShadowToast.getTextOfLatestToast());

        // a thread deleted meanwhile cannot be edited: the server's message shows, the form stays
        String title = unique("Gone soon");
        String id = post("student1", "1", "1", title);
        create.safeBack();
        list.safeBack();
        idle();
        // With the form and the list popped, the index is on top again.
        ThreadDetailFgm detail = open(category((IndexFgm) top(), 1), title);
        detail.findView(R.id.setting).performClick();
        ThreadCreateFgm edit = waitForTop(ThreadCreateFgm.class);
        // The thread is deleted on the server after the edit form opened, so the save meets a
        // missing record. The test waits for a toast containing "not found" and checks the form
        // stays on top.
        call(token("student1"), "/api/thread/delete", "id", id);
        edit.backIcon.performClick();
        waitFor(() -> !edit.isBusy() && ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("not found"));
        assertTrue(top() == edit);
    }

    // ---- job 3: favourite, comment, reply, delete a comment

    @Test
    public void favouritesCommentsRepliesAndDeletesComment() throws Exception {
        // Favourites, comments and replies as student1 on teacher1's thread. The favourite is
        // checked through the favourite API and the deletions by comments_total dropping to 0.
        String title = unique("Homework help");
        String id = post("teacher1", "1", "1", title);
        ThreadDetailFgm detail = open(category(login("student1", "123456"), 1), title);

        detail.actionIcon.performClick();
        waitFor(() -> "Added to favourites".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(call(token("student1"), "/api/favorite/getList", "target_type", "thread").toString().contains(title));

        detail.findView(R.id.layout_input).performClick();
        type(detail, R.id.stu_input, "My first comment");
        detail.findView(R.id.stu_send).performClick();
        waitForText(detail, "My first comment");
        assertTrue(shown(detail).contains("1 comments"));

        // a tap on the comment answers it
        row(detail, detail.listView, 0).performClick();
        // After the tap on comment row 0, the same input and send button post a reply to that
        // comment.
        type(detail, R.id.stu_input, "A reply");
        detail.findView(R.id.stu_send).performClick();
        waitForText(detail, "A reply");

        // long taps on one's own reply, then comment, delete them
        ViewGroup replies = row(detail, detail.listView, 0).findViewById(R.id.comment_replies);
        ((ViewGroup) replies.getChildAt(0)).getChildAt(0).performLongClick();
        // The reply is deleted before its comment. Its view is the first child of the first child
        // in comment_replies, and each long press is followed by a confirm.
        tapConfirm();
        waitFor(() -> !shown(detail).contains("A reply"));
        row(detail, detail.listView, 0).performLongClick();
        tapConfirm();
        waitFor(() -> !shown(detail).contains("My first comment"));
        assertEquals(0, stored(id).getInt("comments_total"));
    }

    @Test
    public void otherUsersCommentOffersNoDeleteAndEmptyCommentIsRefused() throws Exception {
        String title = unique("Quiet thread");
        String id = post("teacher1", "1", "1", title);
        call(token("teacher1"), "/api/comment/save", "target_type", "thread", "target_id", id, "content", "Teacher says hi");
        ThreadDetailFgm detail = open(category(login("student1", "123456"), 1), title);
        waitForText(detail, "Teacher says hi");
        // student1 long-presses teacher1's comment; no confirm button appears, so no delete is
        // offered.
        row(detail, detail.listView, 0).performLongClick();
        idle();
        assertNull(activity.findViewById(R.id.btn_app_confirm));

        detail.findView(R.id.layout_input).performClick();
        // Sending with the input empty is refused with a toast, and the server's count stays at
        // the one seeded comment.
        detail.findView(R.id.stu_send).performClick();
        assertEquals("Please enter some content", ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored(id).getInt("comments_total"));
    }

    // ---- job 4: search threads

    @Test
    public void searchesThreads() throws Exception {
        // Spaces become underscores so the keyword is one unbroken word that only this test's post
        // contains.
        String word = unique("Zebra").replace(' ', '_');
        post("teacher1", "1", "2", "About " + word);
        ThreadListFgm list = category(login("student1", "123456"), 2);
        // On a thread list the back icon opens ThreadSearchFgm, which waitForTop then checks.
        list.backIcon.performClick();
        ThreadSearchFgm search = waitForTop(ThreadSearchFgm.class);
        type(search, R.id.stu_search_edit_text, word);
        ((TextView) search.findView(R.id.stu_search_edit_text)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(search, "About " + word);
        row(search, search.listView, 0).performClick();
        ThreadDetailFgm detail = waitForTop(ThreadDetailFgm.class);
        waitForText(detail, "About " + word);
    }

    // ---- job 5: blogs

    @Test
    public void writesEditsAndOpensBlog() throws Exception {
        BlogListFgm blogs = panel(login("teacher1", "123456"), R.id.layout_blogs, BlogListFgm.class);
        waitFor(() -> blogs.adapter != null && !blogs.isBusy());
        blogs.actionIcon.performClick();
        BlogCreateFgm create = waitForTop(BlogCreateFgm.class);
        String title = unique("Teaching notes");
        type(create, R.id.stu_create_title, title);
        type(create, R.id.stu_create_content, "content of " + title);
        // As with threads, the back icon saves the form; the stored record must have type 2.
        create.backIcon.performClick();
        waitFor(() -> top() == blogs);
        JSONObject stored = storedByTitle("2", title);
        assertEquals("2", stored.getString("type"));

        // A pull refresh makes the list load again so that the new blog shows, at row 0.
        pullToRefresh(blogs.list);
        waitForText(blogs, title);
        row(blogs, blogs.list, 0).performClick();
        BlogDetailFgm detail = waitForTop(BlogDetailFgm.class);
        waitForText(detail, "content of " + title);

        detail.findView(R.id.img_edit).performClick();
        BlogCreateFgm edit = waitForTop(BlogCreateFgm.class);
        waitFor(() -> ((TextView) edit.findView(R.id.stu_create_title)).getText().toString().equals(title));
        String newTitle = unique("Better notes");
        type(edit, R.id.stu_create_title, newTitle);
        edit.backIcon.performClick();
        waitFor(() -> top() == detail);
        assertEquals("Updated", ShadowToast.getTextOfLatestToast());
        assertEquals(newTitle, stored(stored.getString("id")).getString("title"));
        waitForText(detail, newTitle);
        detail.safeBack();
        waitForText(blogs, newTitle);
    }

    @Test
    public void deletesAndSearchesBlogs() throws Exception {
        String word = unique("Quokka").replace(' ', '_');
        String keep = "Blog on " + word;
        // Three blogs by teacher1: one kept for the search, one deleted by long press and one
        // deleted from its detail screen.
        post("teacher1", "2", "1", keep);
        String pressed = unique("Old blog");
        String pressedId = post("teacher1", "2", "1", pressed);
        String opened = unique("Older blog");
        String openedId = post("teacher1", "2", "1", opened);
        BlogListFgm blogs = panel(login("teacher1", "123456"), R.id.layout_blogs, BlogListFgm.class);
        waitForText(blogs, pressed);

        // a long press on one's own blog deletes it
        row(blogs, blogs.list, pressed).performLongClick();
        idle();
        tapFirstOption();
        waitFor(() -> !shown(blogs).contains(pressed));
        assertNull(stored(pressedId));

        // and so does the detail screen's delete
        row(blogs, blogs.list, opened).performClick();
        BlogDetailFgm detail = waitForTop(BlogDetailFgm.class);
        waitForText(detail, "content of " + opened);
        detail.menuIcon.performClick();
        idle();
        tapConfirm();
        waitFor(() -> top() == blogs);
        assertNull(stored(openedId));
        assertFalse(shown(blogs).contains(opened));

        blogs.backIcon.performClick();
        BlogSearchFgm search = waitForTop(BlogSearchFgm.class);
        type(search, R.id.stu_search_edit_text, word);
        ((TextView) search.findView(R.id.stu_search_edit_text)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(search, keep);
        row(search, search.list, 0).performClick();
        waitForText(waitForTop(BlogDetailFgm.class), "content of " + keep);
    }

    /**
     * Finds every TextView whose whole text equals text. For each, it clicks the nearest view,
     * itself or an ancestor, that has a click listener, or the topmost view if none has one. The
     * search does not stop at a match, so each matching view in the tree is clicked.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            v.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
