/*
 * Base search screen with a stored history. The IME search action and the back button go to
 * SearchEditorActionListener and SearchClickListener, and initList shows the history stored for
 * historyTag in a list with pulling disabled. performSearch saves a new query at the front of the
 * history, keeping at most eight entries, then updates the edit box and the hint, hides the
 * keyboard and hands the query to the subclass's onSearch. Subclasses should set historyTag before
 * initList, because the history is loaded once.
 */
package com.jalnenix.edum.fragment.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.SearchHistoryEntity;

import java.util.List;

import obj.UserListAdapterBase;

import uicontrols.xlist.XListView;

import utils.DateUtils;

import view.CEditText;
import view.CTextView;

public abstract class BaseSearchFgm extends BaseFragment {
    protected CEditText searchEdit;
    protected CTextView hintView;
    /**
     * Empty by default, which makes performSearch skip history saving entirely.
     */
    protected String historyTag = "";
    /**
     * Stays null until initList loads it, so performSearch with a non-empty historyTag needs
     * initList to have run first.
     */
    List<SearchHistoryEntity> history;
    private View.OnClickListener clickListener = new SearchClickListener(this);
    UserListAdapterBase<SearchHistoryEntity> historyAdapter;
    private View historyPanel;

    private void findViews() {
        findView(R.id.backBtn).setOnClickListener(clickListener);
        historyPanel = findView(R.id.stu_search_history_panel);
        hintView = findView(R.id.stu_search_hint);
        searchEdit = findView(R.id.stu_search_edit_text);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    /**
     * Caches the first load, so a later change to historyTag is not picked up.
     */
    private List<SearchHistoryEntity> loadHistory() {
        if (this.history == null) {
            history = SearchHistoryEntity.getHistory(this.historyTag);
        }
        return this.history;
    }

    protected void initList(XListView list) {
        historyAdapter = new SearchHistoryAdapter(this, getAppContext(), R.layout.item_search_history);
        list.loadMode = 1;
        list.setPullRefreshEnable(false);
        list.setPullLoadEnable(false);
        list.setAdapter(historyAdapter);
        historyAdapter.setItems(this.loadHistory());
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            findViews();
        } catch (Exception e) {
            handleError(e);
        }
    }

    protected void hideHistoryPanel() {
        if (this.historyPanel != null) {
            this.historyPanel.setVisibility(View.GONE);
        }
    }

    protected abstract void onSearch(String query);

    protected void saveHistory(String query) {
        // 最多保存8条
        while (this.history.size() >= 8) {
            // Each dropped entry is deleted from storage as well as from the list, starting with
            // the last. For example, with 8 stored the last is removed to leave 7, and the new
            // query brings the count back to 8.
            this.history.get(this.history.size() - 1).getSqliteMapping().delete();
            this.history.remove(this.history.size() - 1);
        }
        SearchHistoryEntity historyEntity = new SearchHistoryEntity();
        historyEntity.tag = this.historyTag;
        historyEntity.text = query;
        historyEntity.create_time = DateUtils.now().getTime();
        historyEntity.getSqliteMapping().save();
        // Saved to storage first, then placed at the front of the in-memory list.
        this.history.add(0, historyEntity);
    }

    public void performSearch(String query) {
        // The duplicate check is exact and case-sensitive, and a repeated query keeps its old
        // place rather than moving to the front.
        if (!TextUtils.isEmpty(this.historyTag)) {
            boolean isContains = false;
            for (SearchHistoryEntity historyEntity : this.history) {
                if (historyEntity.getText().equals(query)) {
                    isContains = true;
                    break;
                }
            }
            if (!isContains) {
                this.saveHistory(query);
            }
        }
        this.searchEdit.setText(query);
        if (this.hintView != null) {
            this.hintView.setText(R.string.stu_prompt_enter_to_search);
        }
        this.hideKeyboard();
        // onSearch runs last, after the history and screen updates.
        this.onSearch(query);
    }

}
