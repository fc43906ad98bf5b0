/*
 * Each test builds one library control or helper on the test activity and gives it a real size
 * where touch or scrolling depends on it. It then feeds the control input such as XML-style
 * attributes, touches, clicks, picker values or looper time, and checks what the control reports
 * back through its listeners and getters. values supplies the HasValue lists that the picker
 * takes.
 */
package com.jalnenix.edum;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.galrolor.baselibrary.dialog.InputDialog;
import com.galrolor.baselibrary.dialog.ShareDialog;
import com.galrolor.baselibrary.util.RemainingCountBinder;
import com.galrolor.baselibrary.view.OnValueSelectListener;
import com.galrolor.baselibrary.view.ValuePickerView;
import com.jalnenix.edum.entity.KeyValueEntity;
import com.jalnenix.edum.fragment.LoginFgm;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.contract.HasValue;
import app.framework.utils.DelayedMessenger;
import view.AnnulusProgressView;
import view.CDrawerLayout;
import view.CEditText;
import view.CSlidingTab;
import view.CTextView;

/**
 * The library's controls and helpers that no screen uses yet, each used by a caller
 * through its public members.
 */
public class LibraryControlsTest extends AppTest {

    /**
     * Measures with EXACTLY specs and lays out at the origin, so even a view with no parent gets a
     * real size for touch math and scroll offsets.
     */
    static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /**
     * Keys are 1-based positions as strings: values("A", "B") gives keys "1" and "2" with those
     * titles as values.
     */
    static List<HasValue> values(String... titles) {
        List<HasValue> list = new ArrayList<>();
        for (String title : titles) {
            KeyValueEntity value = new KeyValueEntity();
            value.setKey(String.valueOf(list.size() + 1));
            value.setValue(title);
            list.add(value);
        }
        return list;
    }

    @Test
    public void annulusProgressReadsItsXmlAttributesAndReportsADrag() {
        // Attributes are given as strings, as XML would give them; getPercent returning 0.25 shows
        // the attribute was read.
        AnnulusProgressView ring = new AnnulusProgressView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.apv_percent, "0.25").addAttribute(R.attr.apv_showDot, "false").build());
        assertEquals(0.25f, ring.getPercent(), 0.001f);
        float[] reported = {-1};
        ring.setOnChangeListener(progress -> reported[0] = progress);
        ring.setLayoutParams(new ViewGroup.LayoutParams(200, 200));
        // The fixed 200 x 200 size puts the centre at (100, 100), which the touch below is
        // measured from.
        layout(ring, 200, 200);
        // the default ring runs 270 degrees from the upper left through the bottom: its bottom is half
        float x = ring.getMeasuredWidth() / 2f;
        // Bottom centre, one pixel inside the edge: (100, 199) for this 200-pixel ring.
        float y = ring.getMeasuredHeight() - 1;
        ring.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down then move at the same point; by the move, the listener must have reported the
        // value.
        ring.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y, 0));
        assertEquals(0.5f, reported[0], 0.01f);
        // The drag also stores the value, so getPercent follows it.
        assertEquals(0.5f, ring.getPercent(), 0.01f);
        // a full ring from 3 o'clock, as wide as its parent: its bottom is a quarter
        AnnulusProgressView full = new AnnulusProgressView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.apv_startAngle, "0").addAttribute(R.attr.apv_sweepAngle, "360").build());
        full.setOnChangeListener(progress -> reported[0] = progress);
        full.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout(full, 200, 200);
        // A MATCH_PARENT width under an exact 200 spec must still measure to the full 200.
        assertEquals(200, full.getMeasuredWidth());
        // Angles run clockwise from 3 o'clock, so the bottom centre sits 90 degrees in: 90 / 360 =
        // 0.25.
        full.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 199, 0));
        full.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 199, 0));
        assertEquals(0.25f, reported[0], 0.01f);
    }

    @Test
    public void valuePickerShowsOneColumnPerListAndReportsThePick() {
        ValuePickerView picker = new ValuePickerView(activity, Robolectric.buildAttributeSet().build());
        // The picker starts hidden until show is called.
        assertEquals(View.GONE, picker.getVisibility());
        picker.show(values("Grade 1", "Grade 2"), values("Class 1", "Class 2", "Class 3"));
        assertEquals(View.VISIBLE, picker.getVisibility());
        // Two lists give two columns; the third column stays GONE.
        assertEquals(View.GONE, picker.findViewById(com.galrolor.baselibrary.R.id.vp_valuepicker_3).getVisibility());
        // One-element arrays let the anonymous listener hand its results back to the test.
        int[][] positions = {null};
        HasValue[][] picked = {null};
        picker.setOnClickSelectListener(new OnValueSelectListener() {
            @Override
            public void onConfirm(int[] pickerList, HasValue[] values) {
                positions[0] = pickerList;
                picked[0] = values;
            }

            @Override
            public void onCancel() {
            }
        });
        // the user turns the second column to its last choice and confirms
        ((NumberPicker) picker.findViewById(com.galrolor.baselibrary.R.id.vp_valuepicker_2)).setValue(2);
        // The first column was never turned, so the positions are {0, 2}, which index Grade 1 and
        // Class 3 in the two lists.
        picker.getBtnConfirm().performClick();
        assertArrayEquals(new int[]{0, 2}, positions[0]);
        assertEquals("Grade 1", picked[0][0].getValue());
        assertEquals("Class 3", picked[0][1].getValue());
        // Confirming also hides the picker again.
        assertEquals(View.GONE, picker.getVisibility());
    }

    @Test
    public void slidingTabBuildsATabPerPageAndMovesThePager() {
        ViewPager pager = new ViewPager(activity);
        // Three bare pages titled Page 0 to Page 2; each page view is its own key in
        // isViewFromObject.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "Page " + position;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        CSlidingTab tabs = new CSlidingTab(activity, Robolectric.buildAttributeSet().build());
        // The adapter is set before this call, so the strip can read the page count and titles
        // when it builds its tabs.
        tabs.setViewPager(pager);
        int[] tapped = {-1};
        tabs.setTabSelectListener((tab, position) -> tapped[0] = position);
        List<Integer> selected = new ArrayList<>();
        tabs.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });
        // Child 0 of the strip is the row that holds one view per tab.
        ViewGroup row = (ViewGroup) tabs.getChildAt(0);
        assertEquals(3, row.getChildCount());
        assertEquals("Page 2", ((TextView) row.getChildAt(2)).getText().toString());
        // One tap both reports the tab to its listener and moves the pager, whose page change
        // reaches the listener given to the strip exactly once.
        row.getChildAt(2).performClick();
        assertEquals(2, tapped[0]);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(List.of(2), selected);
        // a swipe past half a page: the strip moves on evenly, it does not jump a whole tab ahead
        tabs.setTabWidthProvider(position -> 200);
        layout(tabs, 300, 50);
        // The pager must be attached and sized before it can be dragged.
        activity.addContentView(pager, new ViewGroup.LayoutParams(400, 400));
        layout(pager, 400, 400);
        // This starts at page 0 without smooth scrolling, so the drag is measured from offset 0.
        pager.setCurrentItem(0, false);
        pager.beginFakeDrag();
        pager.fakeDragBy(-240); // 60 % of the way to page 1
        assertEquals(200 * 0.6 - 52, tabs.getScrollX(), 2); // 52: the strip's scroll offset
    }

    @Test
    public void drawerLayoutFromXmlOpensItsDrawer() {
        CDrawerLayout drawer = new CDrawerLayout(activity, Robolectric.buildAttributeSet().build());
        // The first child fills the layout as main content; the START-gravity child becomes the
        // drawer.
        drawer.addView(new FrameLayout(activity), new DrawerLayout.LayoutParams(-1, -1));
        View menu = new FrameLayout(activity);
        drawer.addView(menu, new DrawerLayout.LayoutParams(200, -1, Gravity.START));
        layout(drawer, 480, 800);
        assertFalse(drawer.isDrawerOpen(menu));
        // Passing false opens the drawer without animation, so it is open at once.
        drawer.openDrawer(menu, false);
        // Asked by gravity rather than by view, the same drawer reports open.
        assertTrue(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void remainingCountFollowsTheText() {
        CEditText edit = new CEditText(activity, null);
        CTextView label = new CTextView(activity);
        // With a limit of 10 and a %d format, typing three characters leaves 10 - 3 = 7.
        RemainingCountBinder.bind(edit, label, "%d left", 10);
        edit.setText("abc");
        assertEquals("7 left", label.getText().toString());
    }

    @Test
    public void delayedMessengerDeliversAfterTheDelay() {
        List<Integer> delivered = new ArrayList<>();
        Message message = Message.obtain();
        message.what = 7;
        // The callback receives the message itself after 500 ms of looper time.
        DelayedMessenger.sendDelayed(message, 500, m -> delivered.add(m.what));
        // At 499 ms nothing has arrived; the last 1 ms delivers it, so the delivery is neither
        // early nor late.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertTrue(delivered.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(List.of(7), delivered);
    }

    @Test
    public void inputDialogShowsAndKeepsTheTextAndShareDialogReportsItsTarget() {
        // A screen is opened first to host the dialog.
        LoginFgm host = open(new LoginFgm());
        InputDialog input = new InputDialog(activity, host);
        // Attaching shows the dialog, and its input field is on screen straight away.
        input.attach();
        View field = input.getInputView();
        assertTrue(field.isShown());
        input.getInputView().setText("Li Ming");
        input.findChild(com.galrolor.baselibrary.R.id.btn_app_confirm).performClick();
        // One second of looper time lets the dialog finish closing before the field is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(field.isShown());
        // The typed text survives the dialog being dismissed.
        assertEquals("Li Ming", input.getInputView().getText().toString());

        ShareDialog share = new ShareDialog(activity);
        List<ShareDialog.ShareType> chosen = new ArrayList<>();
        share.setShareListener(chosen::add);
        share.attach();
        // The listener gets the ShareType of the tapped target.
        share.findChild(com.galrolor.baselibrary.R.id.v_app_share_qq).performClick();
        assertEquals(List.of(ShareDialog.ShareType.QQ), chosen);
        // After a second, the share dialog is gone too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(share.findChild(com.galrolor.baselibrary.R.id.v_app_share_qq).isShown());
    }
}
