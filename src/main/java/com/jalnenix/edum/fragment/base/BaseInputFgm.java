/*
 * Base for a comment screen: a pull-to-refresh list of comments, each with a cached vertical
 * layout of its replies, plus a bottom input bar with an emoji panel. Subclasses supply the reply
 * row layout, the send handling and the cell binding. InputClickListener routes taps on the mask,
 * the emoji toggle and the send button, and KeyboardLayoutListener watches the root view's height
 * to detect the soft keyboard. showInputAt records which comment is being replied to and where to
 * scroll, and the layout listener then calls scrollToPending once the keyboard is up.
 */
package com.jalnenix.edum.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.CommentEntity;
import com.jalnenix.edum.util.SmileUtils;
import com.jalnenix.edum.view.SmileView;

import entities.NotifyUpdateEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import obj.CustomAttrs;
import obj.UserListAdapterBase;
import obj.ViewHolder;

import uicontrols.xlist.XListView;

import view.CEditText;

public abstract class BaseInputFgm<T> extends BaseFragment {
    public UserListAdapterBase<T> adapter;
    /**
     * Row to jump to once the keyboard appears; Integer.MIN_VALUE means nothing is pending.
     */
    private int pendingScrollPos = Integer.MIN_VALUE;
    public XListView listView;
    CEditText inputEdit;
    private InputMethodManager inputMethodManager;
    /**
     * Adapter position of the comment being replied to, or Integer.MIN_VALUE for a new top-level
     * comment; InputClickListener reads it when sending.
     */
    int selectedPosition = Integer.MIN_VALUE;

    /**
     * Toggles only while the flag says the keyboard is up, so a repeated call does not reopen it.
     */
    private void releaseKeyboard() {
        if (keyboardShown) {
            keyboardShown = false;
            toggleKeyboard();
        }
    }

    private void acquireKeyboard() {
        if (!keyboardShown) {
            keyboardShown = true;
            toggleKeyboard();
        }
    }

    /**
     * toggleSoftInput flips the current state, so callers track keyboardShown themselves to decide
     * whether a toggle opens or closes the keyboard.
     */
    private void toggleKeyboard() {
        inputEdit.requestFocus();
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Static bridges that let InputClickListener reach the private keyboard methods.
     */
    static void callReleaseKeyboard(BaseInputFgm fgm) {
        fgm.releaseKeyboard();
    }

    static void callAcquireKeyboard(BaseInputFgm fgm) {
        fgm.acquireKeyboard();
    }

    /**
     * Runs once from onCreate. getItemLayoutId() supplies the reply row layout that addReply and
     * setItems inflate.
     */
    private void findViews() {
        clearTranslucentStatusBar();
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputBar = findView(R.id.stu_create_toolbar);
        panelCloseView = findView(R.id.stu_input_mask);
        panelCloseView.setOnClickListener(clickListener);
        listView = findView(R.id.stu_list);
        smileToggle = findView(R.id.stu_smile_toggle);
        inputEdit = findView(R.id.stu_input);
        inflater = LayoutInflater.from(getAppContext());
        itemLayoutRes = getItemLayoutId();
        findView(R.id.stu_send).setOnClickListener(clickListener);
        findView(R.id.stu_smile_toggle).setOnClickListener(clickListener);
        smilePanel = findView(R.id.stu_smile_container);
        smilePanel.bindEditText(inputEdit);
        // Touching the field closes the emoji panel, so the panel and the keyboard are not shown
        // together.
        inputEdit.setOnTouchListener(new InputTouchListener(this));
    }

    /**
     * maxHeight is the largest gap seen between the window's root height and this fragment's root
     * height; lastHeight is the gap last acted on. KeyboardLayoutListener uses both to spot a
     * change of state.
     */
    int maxHeight, lastHeight;
    /**
     * Keeps repeated showInputAt calls from registering more than one global layout listener.
     */
    private boolean layoutListenerPending = true;
    View smileToggle;
    SmileView smilePanel;
    private View inputBar;
    private View panelCloseView;
    private View.OnClickListener clickListener = new InputClickListener(this);

    private void addLayoutListener() {
        if (layoutListenerPending) {
            getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
            layoutListenerPending = false;
        }
    }

    /**
     * While true, KeyboardLayoutListener only records heights; notify_keyboard_once clears it so
     * that later layouts report the keyboard showing and hiding.
     */
    volatile boolean keyboardWatching = true;

    volatile private boolean keyboardShown;
    // 键盘显示收起的高度差
    int minHeight = CustomAttrs.getScreenHeight();
    /**
     * True until the first layout pass after the listener is added.
     */
    boolean firstLayoutPending = true;

    private int itemLayoutRes;
    private LayoutInflater inflater;

    /**
     * @return 回复条目的布局资源id
     */
    protected abstract int getItemLayoutId();

    public void initListView() {
        listView.loadMode = 1;
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        // Pull-to-refresh and load-more both reach onLoadStateChanged through XListLoadListener;
        // load-more is switched off here.
        listView.setXListViewListener(new XListLoadListener(this));
        adapter = new InputListAdapter(this, getAppContext(), R.layout.item_list_simple_text);
        listView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            findViews();
            initListView();
        } catch (Exception e) {
            handleError(e);
        }
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity entity) {
        try {
            super.onUpdate(entity);
            switch (entity.getNotifyTag()) {
                case "notify_keyboard_once":
                    // Takes the largest gap measured so far as the baseline, then lets the
                    // listener react to later changes.
                    lastHeight = maxHeight;
                    keyboardWatching = false;
                    break;
                case "notify_list_smooth":
                    // Scrolls one row past the first visible row, using scrollOffset only when it
                    // has been set and 0 otherwise, then resets the offset.
                    listView.smoothScrollToPositionFromTop(listView.getFirstVisiblePosition() + 1, scrollOffset >
                            Integer.MIN_VALUE ? scrollOffset : 0);
                    scrollOffset = Integer.MIN_VALUE;
                    break;
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    private int scrollOffset = Integer.MIN_VALUE;
    /**
     * Reply container for each comment, keyed by the comment item itself, so lookups depend on T's
     * equals and hashCode.
     */
    Map<T, LinearLayout> commentLayouts = new HashMap<>(100);

    /**
     * Builds only the reply layouts and leaves the adapter untouched. Each item must be a
     * CommentEntity or the cast throws. A comment with a null reply list still gets an empty
     * layout, so addReply can find it later.
     */
    public void setItems(List<T> items) {
        inflater = LayoutInflater.from(getAppContext());
        for (T item : items) {
            CommentEntity entity = (CommentEntity) item;
            LinearLayout layout = new LinearLayout(getAppContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            List<CommentEntity> replies = entity.getRcList();
            if (replies != null) {
                for (CommentEntity reply : replies) {
                    View view = inflater.inflate(itemLayoutRes, null);
                    ((TextView) view.findViewById(R.id.stu_item_name)).setText(reply.getUsername() + ":");
                    if (!reply.isStudent()) {
                        ((TextView) view.findViewById(R.id.stu_item_name)).setSelected(true);
                    }
                    ((TextView) view.findViewById(R.id.stu_item_text)).setText(SmileUtils.getSmiledText(getAppContext
                            (), reply.getContent()));
                    layout.addView(view);
                }
            }
            // A later call with an equal item replaces its earlier layout.
            commentLayouts.put(item, layout);
        }
    }

    /**
     * Adds to the adapter only and creates no reply layout, so addReply ignores this item until
     * setItems or addItemAt registers it.
     */
    public void appendItem(T item) {
        adapter.add(item);
        adapter.notifyDataSetChanged();
    }

    /**
     * Takes a deleted comment, with its replies, off the list.
     */
    public void removeComment(T comment) {
        adapter.removeItem(comment);
        adapter.notifyDataSetChanged();
    }

    protected abstract void onSend(String content, T referred);

    protected abstract void bindView(int position, View cell, ViewGroup parent, ViewHolder holder);

    protected abstract void onCommentAction(CommentEntity entity, int position);

    /**
     * One position indexes both the reply views and rcList, which stay aligned because setItems
     * and addReply append to both in the same order. Throws if the comment has no layout or the
     * position is out of range.
     */
    public void removeReply(T comment, int position) {
        commentLayouts.get(comment).removeViewAt(position);
        ((CommentEntity) comment).getRcList().remove(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing for a comment that has no cached layout. Otherwise it appends the reply's view
     * and the reply entity at the end, creates rcList when it is absent, and then closes the
     * input.
     */
    public void addReply(T comment, CommentEntity reply) {
        if (commentLayouts.containsKey(comment)) {
            CommentEntity parent = (CommentEntity) comment;
            LinearLayout layout = commentLayouts.get(comment);
            View view = inflater.inflate(itemLayoutRes, null);
            ((TextView) view.findViewById(R.id.stu_item_name)).setText(reply.getUsername() + ":");
            ((TextView) view.findViewById(R.id.stu_item_text)).setText(SmileUtils.getSmiledText(getAppContext(),
                    reply.getContent()));
            // Passing the child count as the index puts the row last, which matches the rcList
            // append below.
            layout.addView(view, layout.getChildCount());
            if (parent.getRcList() == null) {
                parent.rcList = new ArrayList<CommentEntity>();
            }
            parent.getRcList().add(parent.getRcList().size(), reply);
            adapter.notifyDataSetChanged();
            hideInputPanel();
        }
    }

    /**
     * Hook for subclasses, called with true for pull-to-refresh and false for load-more; it is
     * empty here.
     */
    protected void onLoadStateChanged(boolean isTop) {
    }

    /**
     * 隐藏底部input栏
     **/
    protected void hideInputPanel() {
        // Clears the reply target so that the next send is a new top-level comment.
        selectedPosition = Integer.MIN_VALUE;
        releaseKeyboard();
        inputBar.setVisibility(View.GONE);
        panelCloseView.setVisibility(View.GONE);
        smilePanel.setVisibility(View.GONE);
        smileToggle.setSelected(false);
    }

    /**
     * KeyboardLayoutListener calls this once the keyboard is up. It jumps to the row saved by
     * showInputAt, then broadcasts notify_list_smooth so that onUpdate smooth-scrolls one row
     * further. Clearing the saved row makes this happen only once per showInputAt.
     */
    protected void scrollToPending() {
        keyboardShown = true;
        if (pendingScrollPos > Integer.MIN_VALUE) {
            listView.setSelection(pendingScrollPos);
            broadcastByName(this.getClass(), "notify_list_smooth");
            pendingScrollPos = Integer.MIN_VALUE;
        }
    }

    /**
     * 键盘隐藏时触发
     */
    protected void onKeyboardHidden() {
        // Only resets the flag here; subclasses can override it to react.
        keyboardShown = false;
    }

    public void showInputPanel() {
        acquireKeyboard();
        inputBar.setVisibility(View.VISIBLE);
        panelCloseView.setVisibility(View.VISIBLE);
    }

    /**
     * Inserts a comment with an empty reply layout so that replies can attach to it at once,
     * scrolls to the top over 300 ms and closes the input.
     */
    public void addItemAt(int position, T item) {
        adapter.insert(position, item);
        LinearLayout layout = new LinearLayout(getAppContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        commentLayouts.put(item, layout);
        adapter.notifyDataSetChanged();
        listView.smoothScrollToPositionFromTop(0, 0, 300);
        hideInputPanel();
    }

    /**
     * Adds the layout listener on the first call. For example, replying to the comment at position
     * 3 stores selectedPosition 3 and pendingScrollPos 3 + 2 = 5.
     */
    protected void showInputAt(int position) {
        addLayoutListener();
        pendingScrollPos = position + 2;
        selectedPosition = position;
        showInputPanel();
    }

}
