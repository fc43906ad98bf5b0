/*
 * Drives the logged-in app through the main tab pager, the home page, the search screens, the book
 * lists and the news lists, asserting which screen is on top and what text it shows. Each test
 * logs in, taps or swipes, then lets queued work run with idle or waitFor before asserting. Server
 * state is seeded through the stub API before login so the first load sees it. The private helpers
 * reach into the app: reflection reads AutoSlideView's scheduler and the banner listeners'
 * position, the main looper's clock is moved past the filter screens' pager delay, and pager pages
 * are found by their fragment tag.
 */
package com.jalnenix.edum.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrolor.baselibrary.view.AutoSlideView;
import com.jalnenix.edum.AppTest;
import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.SearchHistoryEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ExecutorService;

import view.CFragment;

/**
 * The main tabs, the home page, search everything, books and news, from the login.
 */
public class TabsHomeSearchBooksNewsJobsTest extends AppTest {

    /**
     * Checks that tab taps, pager moves and the notify_my_page broadcast keep the pager page and
     * the selected tab in step both ways: activity is page 1, community 3, my 4 and home 0.
     */
    @Test
    public void mainTabsFollowTapsSwipesAndPageTags() throws Exception {
        IndexFgm index = login("student1", "123456");
        index.findView(R.id.activityTab).performClick();
        waitFor(() -> screenText(index.activityListFgm.getRootView()).contains("春季绘画大赛"));
        assertEquals(1, index.pager.getCurrentItem());
        index.pager.setCurrentItem(3);
        idle();
        assertTrue(index.findView(R.id.communityTab).isSelected());
        assertTrue(screenText(index.threadCategoryFgm.getRootView()).contains("学习交流"));
        index.findView(R.id.scanTab).performClick();
        idle();
        assertTrue(index.findView(R.id.scanTab).isSelected());
        // Sent while the scan tab is selected, the broadcast must move the pager to page 4 and
        // also clear the scan tab's selection, which the next asserts check.
        CFragment.broadcastByName(IndexFgm.class, "notify_my_page");
        idle();
        assertEquals(4, index.pager.getCurrentItem());
        assertTrue(index.findView(R.id.myTab).isSelected());
        assertFalse(index.findView(R.id.scanTab).isSelected());
        index.findView(R.id.homeTab).performClick();
        idle();
        assertEquals(0, index.pager.getCurrentItem());
        // a swipe to the last page leaves the home page behind (its banner stops sliding); a tap
        // brings it back with its content, sliding again
        HomeFgm home = home();
        // The scheduler field may be null at first, so the swipe below only says something once a
        // scheduler has been set.
        waitFor(() -> slideTimer(home.bannerView) != null);
        // Passing false turns off the smooth scroll, so the page change completes within one idle
        // pass.
        index.pager.setCurrentItem(4, false);
        idle();
        assertTrue(slideTimer(home.bannerView).isShutdown());
        index.findView(R.id.homeTab).performClick();
        idle();
        assertTrue(home().findView(R.id.home_search_layout).isShown());
        // slideTimer reads the field afresh, so this passes when a running scheduler is in place
        // now, whether the old one was started again or a new one replaced it.
        assertFalse(slideTimer(home.bannerView).isShutdown());
    }

    /**
     * Seeds one work before login so the home page's first load lists it and the message icon
     * shows selected. It then follows two banner ads to their detail screens.
     */
    @Test
    public void homeShowsBannerFeaturedWorksAndUnreadMarkAndOpensAds() throws Exception {
        String workId = saveWork("student1", "我的画");
        login("student1", "123456");
        HomeFgm home = home();
        waitFor(() -> screenText(home.workLayout).contains("我的画") && home.messageView.isSelected());
        ViewPager banner = home.bannerView.findViewById(com.galrolor.baselibrary.R.id.viewPager);
        // The banner holds three ad pages here, so positions 0 to 2 are the valid arguments for
        // bannerPage.
        assertEquals(3, banner.getAdapter().getCount());
        bannerPage(banner, 1).performClick(); // the second ad points at post 1
        waitFor(() -> top() instanceof NewsDetailFgm && screenText(((BaseFragment) top()).getRootView()).contains("新学期开学通知"));
        assertEquals(2, ((NewsDetailFgm) top()).detail.getPhotoUrlList().size()); // asked again: each photo once
        ((BaseFragment) top()).safeBack();
        idle();
        // an ad that points at a work gives only its id
        home.advertisements.get(0).target_type = "work";
        home.advertisements.get(0).target_id = workId;
        // Page 0 is clicked after its ad entry was edited in the live list, and the next wait
        // expects the work detail rather than that ad's first target.
        bannerPage(banner, 0).performClick();
        waitFor(() -> top() instanceof WorkDetailFgm && screenText(((BaseFragment) top()).getRootView()).contains("我的画"));
    }

    /**
     * Reads AutoSlideView's private scheduler field by reflection. The tests use isShutdown on it
     * to tell whether sliding stopped.
     */
    private static ExecutorService slideTimer(AutoSlideView slides) throws Exception {
        Field scheduler = AutoSlideView.class.getDeclaredField("scheduler");
        scheduler.setAccessible(true);
        return (ExecutorService) scheduler.get(slides);
    }

    /**
     * The banner's page for an ad. The banner slides by itself, so its pages are found by the
     * position their click listener passes, with page 1 shown (so that all three are in place).
     */
    private static View bannerPage(ViewPager banner, int position) throws Exception {
        // With page 1 current, ViewPager by default keeps the pages on either side of it created.
        // The children need not be in ad order, since the banner adds pages as it slides, so each
        // child's listener is checked in turn.
        banner.setCurrentItem(1);
        for (int i = 0; ; i++) {
            // The listener's class must declare an int field named position. Otherwise
            // getDeclaredField throws NoSuchFieldException, which fails the test.
            View.OnClickListener listener = shadowOf(banner.getChildAt(i)).getOnClickListener();
            Field field = listener.getClass().getDeclaredField("position");
            field.setAccessible(true);
            if (field.getInt(listener) == position) {
                return banner.getChildAt(i);
            }
        }
    }

    /**
     * shortcuts and screens are parallel arrays: the view at index i must open the screen type at
     * index i. The simple name is the assertion message, so a failure names the expected screen.
     * Each screen is closed with safeBack before the next tap, so every tap lands on the home
     * page.
     */
    @Test
    public void homeShortcutsOpenTheirScreens() throws Exception {
        IndexFgm index = login("student1", "123456");
        HomeFgm home = home();
        int[] shortcuts = {R.id.home_qa_invoice_layout, R.id.home_qa_check_layout, R.id.home_qa_business_layout,
                R.id.home_search_layout, R.id.home_activity_all_button, R.id.home_work_all_button,
                R.id.home_work_featured_layout, R.id.home_book_all_button, R.id.home_book_featured_layout,
                R.id.home_message_view, R.id.home_scan_layout};
        Class<?>[] screens = {NewsFilterFgm.class, NewsFilterFgm.class, NewsFilterFgm.class,
                HomeSearchFgm.class, BlogListFgm.class, WorkListFgm.class,
                WorkRatingFilterFgm.class, BookFilterFgm.class, BookFilterFgm.class,
                MessageFilterFgm.class, ScanFgm.class};
        for (int i = 0; i < shortcuts.length; i++) {
            home.findView(shortcuts[i]).performClick();
            idle();
            assertTrue(screens[i].getSimpleName(), screens[i].isInstance(top()));
            ((BaseFragment) top()).safeBack();
            idle();
        }
        // These two areas switch the main pager instead of opening a screen: content goes to page
        // 3 and activity to page 1.
        home.findView(R.id.home_content_layout).performClick();
        idle();
        assertEquals(3, index.pager.getCurrentItem());
        home.findView(R.id.home_activity_layout).performClick();
        idle();
        assertEquals(1, index.pager.getCurrentItem());
    }

    /**
     * Searches from the home page's combined search screen with its second tab chosen. The book
     * results show in its BookSearchFgm page, the keyword goes into the book history, and closing
     * the screen removes the page fragments too.
     */
    @Test
    public void searchEverythingSearchesTheSelectedTabAndKeepsHistory() throws Exception {
        login("student1", "123456");
        home().findView(R.id.home_search_layout).performClick();
        idle();
        HomeSearchFgm search = (HomeSearchFgm) top();
        // c_2 moves the search screen's pager to page 1 and is then shown selected.
        search.findView(R.id.c_2).performClick();
        idle();
        assertEquals(1, search.pager.getCurrentItem());
        assertTrue(search.findView(R.id.c_2).isSelected());
        search(search, "小王子");
        BookSearchFgm books = fragment(BookSearchFgm.class);
        assertFalse(books.findView(R.id.stu_search_edit_text).isShown()); // one search bar: the screen's
        waitFor(() -> screenText(books.list).contains("小王子"));
        assertFalse(screenText(books.list).contains("夏洛的网"));
        // getHistory("book") lists the newest first, so the keyword just searched is at index 0.
        assertEquals("小王子", SearchHistoryEntity.getHistory("book").get(0).getText());
        // the pages go with their screen
        search.safeBack();
        idle();
        assertFalse(books.isAdded());
    }

    /**
     * Reaches NewsSearchFgm from the news filter screen's back icon. It then checks that a blank
     * keyword is refused with a toast and that each new keyword replaces the earlier results
     * rather than adding to them.
     */
    @Test
    public void searchRefusesAnEmptyKeywordAndAnswersEachNewKeyword() throws Exception {
        login("student1", "123456");
        home().findView(R.id.home_qa_business_layout).performClick();
        idle();
        ((BaseFragment) top()).backIcon.performClick();
        idle();
        NewsSearchFgm search = (NewsSearchFgm) top();
        // Two spaces count as an empty keyword, so whitespace alone is refused.
        search(search, "  ");
        assertEquals(search.getString(R.string.toast_search_keyword_empty), ShadowToast.getTextOfLatestToast());
        search(search, "开学");
        waitFor(() -> screenText(search.listView).contains("新学期开学通知"));
        search(search, "数学");
        waitFor(() -> screenText(search.listView).contains("数学思维训练"));
        assertFalse(screenText(search.listView).contains("新学期开学通知"));
    }

    @Test
    public void searchHistoryKeepsTheLatestEight() throws Exception {
        login("student1", "123456");
        home().findView(R.id.home_book_all_button).performClick();
        idle();
        ((BaseFragment) top()).backIcon.performClick();
        idle();
        BookSearchFgm search = (BookSearchFgm) top();
        // Each search waits until the screen is no longer busy, so the nine keywords reach the
        // history in order. With room for eight, newest first, searching 书1 to 书9 leaves 书9 at
        // index 0 and 书2 at index 7, and 书1 is dropped.
        for (int i = 1; i <= 9; i++) {
            search(search, "书" + i);
            waitFor(() -> !search.isBusy());
        }
        assertEquals(8, SearchHistoryEntity.getHistory("book").size());
        assertEquals("书9", SearchHistoryEntity.getHistory("book").get(0).getText());
        assertEquals("书2", SearchHistoryEntity.getHistory("book").get(7).getText());
    }

    /**
     * Opens the full book list (filter page 0), buys from a row, then opens a book's detail and
     * its photo viewer. Last it goes to the recommended tab (page 1), whose row leads to a list of
     * pushed books.
     */
    @Test
    public void booksByCategoryOpenDetailBuyRecommendedAndPushed() throws Exception {
        login("student1", "123456");
        home().findView(R.id.home_book_all_button).performClick();
        idle();
        BookFilterFgm filter = (BookFilterFgm) top();
        // The filter screen sets up its pager pages after a delay, so pages are looked up only
        // once that delay has passed.
        waitOutPagerDelay();
        BookListFgm all = (BookListFgm) pagerPage(filter, 0);
        waitFor(() -> screenText(all.list).contains("小王子"));
        // getView with no view to reuse builds a fresh row for adapter position 1. Rows hold
        // several books, and the clicks below go to views inside this row.
        View row = all.list.getAdapter().getView(1, null, all.list); // newest first: books 3, 2, 1
        row.findViewById(100).performClick();
        idle();
        WebView web = ((BaseFragment) top()).findView(R.id.webView);
        assertEquals("http://www.example.com/buy/3", shadowOf(web).getLastLoadedUrl());
        ((BaseFragment) top()).safeBack();
        // The same row built above is used again: the avatar in its item_book_3 cell opens that
        // book's detail.
        row.findViewById(R.id.item_book_3).findViewById(R.id.iv_avatar).performClick();
        idle();
        BookDetailFgm detail = (BookDetailFgm) top();
        waitFor(() -> screenText(detail.getRootView()).contains("小王子"));
        ViewPager slides = detail.slideView.findViewById(com.galrolor.baselibrary.R.id.viewPager);
        assertEquals(1, slides.getAdapter().getCount());
        slides.getChildAt(0).performClick();
        idle();
        assertEquals(1, ((PhotoViewFgm) top()).photoList.size());
        ((BaseFragment) top()).safeBack();
        detail.safeBack();
        idle();
        assertTrue(slideTimer(detail.slideView).isShutdown()); // the closed screen's slides stop
        // The second top tab moves the filter's pager to page 1, the recommended list.
        filter.findView(R.id.book_top_filter_tab_two_cbtn).performClick();
        BookListFgm recommended = (BookListFgm) pagerPage(filter, 1);
        waitFor(() -> screenText(recommended.list).contains("低年级推荐"));
        recommended.list.getAdapter().getView(1, null, recommended.list).findViewById(R.id.iv_avatar).performClick();
        idle();
        BookPushFgm pushed = (BookPushFgm) top();
        waitFor(() -> screenText(pushed.list).contains("猜猜我有多爱你"));
        assertFalse(screenText(pushed.list).contains("小王子"));
    }

    /**
     * The featured shortcut opens the filter on its third tab, page 2. Its two rows list the
     * most-read book first, and the recycling part checks that getView brings back a cell it hid
     * earlier.
     */
    @Test
    public void featuredBooksOpenOnTheMostReadTabWhoseShortRowsShowAgainWhenReused() throws Exception {
        login("student1", "123456");
        home().findView(R.id.home_book_featured_layout).performClick();
        idle();
        BookFilterFgm filter = (BookFilterFgm) top();
        waitOutPagerDelay();
        assertTrue(filter.findView(R.id.book_top_filter_tab_three_cbtn).isSelected());
        BookListFgm hot = (BookListFgm) pagerPage(filter, 2);
        waitFor(() -> hot.adapter.getCount() == 2);
        assertTrue(screenText(hot.list).indexOf("夏洛的网") < screenText(hot.list).indexOf("小王子"));
        // a row of two books, then the same view reused for a row of three
        View reused = hot.adapter.getView(1, null, hot.list);
        // The missing third book is INVISIBLE, not GONE. getView must set the visibility on every
        // call, or the reused view would keep the cell hidden for row 0.
        assertEquals(View.INVISIBLE, reused.findViewById(R.id.item_book_3).getVisibility());
        hot.adapter.getView(0, reused, hot.list);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.item_book_3).getVisibility());
    }

    /**
     * The invoice shortcut opens the news filter on its first tab. Swiping to page 2 must select
     * the bih10 tab, and the detail's web view receives the post body through loadDataWithBaseURL.
     */
    @Test
    public void newsTabsListAndOpenDetail() throws Exception {
        login("student1", "123456");
        home().findView(R.id.home_qa_invoice_layout).performClick(); // category 12: the first tab
        idle();
        NewsFilterFgm filter = (NewsFilterFgm) top();
        waitOutPagerDelay();
        assertTrue(filter.findView(R.id.bih9).isSelected());
        NewsListFgm first = (NewsListFgm) pagerPage(filter, 0);
        waitFor(() -> screenText(first.listView).contains("校园科技节回顾"));
        ViewPager pager = filter.findView(R.id.container_viewPager);
        pager.setCurrentItem(2); // a swipe to category 10
        NewsListFgm third = (NewsListFgm) pagerPage(filter, 2);
        waitFor(() -> screenText(third.listView).contains("家长会安排"));
        assertTrue(filter.findView(R.id.bih10).isSelected());
        third.listView.getAdapter().getView(1, null, third.listView).performClick();
        idle();
        NewsDetailFgm detail = (NewsDetailFgm) top();
        waitFor(() -> screenText(detail.getRootView()).contains("家长会安排"));
        assertTrue(shadowOf((WebView) detail.findView(R.id.detail_webView)).getLastLoadDataWithBaseURL().data.contains("周五下午"));
    }

    @Test
    public void newsListAsksForTheNextPageAndPullRefreshStartsAgain() throws Exception {
        login("student1", "123456");
        home().findView(R.id.home_qa_check_layout).performClick(); // category 11: two posts
        idle();
        NewsFilterFgm filter = (NewsFilterFgm) top();
        idle();
        NewsListFgm list = (NewsListFgm) pagerPage(filter, 1);
        // Set before waitOutPagerDelay so that the page's first request already uses a page size
        // of 1, which the count of 1 below confirms.
        list.listView.pageSize = 1;
        waitOutPagerDelay();
        waitFor(() -> list.adapter != null && list.adapter.getCount() == 1);
        assertTrue(screenText(list.listView).contains("数学思维训练"));
        // the footer's "load more" asks for page 2
        ListView lv = list.listView;
        ((ViewGroup) lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv)).getChildAt(0).performClick();
        waitFor(() -> list.adapter.getCount() == 2);
        assertTrue(screenText(lv).contains("阅读的好习惯"));
        // A down, a 900 pixel drag downward and an up, all stamped with the same time, make the
        // pull-to-refresh gesture. The list then loads page one again with a page size of 1, which
        // drops the second post.
        long t = SystemClock.uptimeMillis();
        lv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        lv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, 900, 0));
        lv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 900, 0));
        waitFor(() -> list.adapter.getCount() == 1);
        assertFalse(screenText(lv).contains("阅读的好习惯"));
    }

    // ------------------------------------------------------------ helpers

    /** Lets the 500 ms that the filter screens wait for their pager pass. */
    private static void waitOutPagerDelay() {
        // Moves the main looper's clock forward 600 ms, 100 ms past the delay, and runs everything
        // due by then, so the delayed pager setup has happened when this returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The live screen or page of that type (the home page lives in the main tabs' pager). */
    private HomeFgm home() {
        return fragment(HomeFgm.class);
    }

    /** The page at that position of the screen's pager. */
    private Fragment pagerPage(BaseFragment host, int position) {
        // Fragment pager adapters tag their pages with a name ending in ":" plus the position; the
        // colon keeps position 1 from matching a tag ending in 11. A page must also have a view
        // inside this host's root, which skips pages of other hosts and pages whose view is gone.
        // Returns null when nothing matches.
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f.getTag() != null && f.getTag().endsWith(":" + position) && f.getView() != null
                    && host.getRootView().findViewById(f.getId()) != null) {
                return f;
            }
        }
        return null;
    }

    /** Types the keyword into the screen's search box and presses the keyboard's search key. */
    private static void search(BaseFragment screen, String keyword) {
        // Sending IME_ACTION_SEARCH the way the keyboard's search key would lets the screen's
        // editor-action listener start the search. idle then runs what it queued.
        TextView edit = screen.findView(R.id.stu_search_edit_text);
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** Saves a work of the user on the server, as the work screens would; returns its id. */
    private static String saveWork(String user, String title) throws Exception {
        // call takes the token, the API path and then key, value pairs. The new id is at
        // data.record.id, the same place StubApiTest.saved reads.
        return call(token(user), "/api/work/save", "title", title, "content", "c")
                .getJSONObject("data").getJSONObject("record").getString("id");
    }
}
