/*
 * One paged list of works fetched by keyword through WorkList.listWithStar. onCreate only finds
 * the list view. initViews sets up the adapter and loads page 1, and it runs either from this
 * fragment's own notify_create when auto-load is on, or from a parent that calls it directly when
 * auto-load is off.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.adapter.WorkRatingAdapter;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.net.WorkList;

import entities.NotifyUpdateEntity;

import uicontrols.xlist.XListView;

public class WorkRatingListFgm extends BaseFragment {

    private String keyword = "";
    XListView listView;
    /**
     * Read once in onCreate to decide whether notify_create is posted, so it has to be set before
     * then.
     */
    private boolean autoLoad = true;
    WorkRatingAdapter adapter;
    private View.OnClickListener clickListener = new WorkRatingListClickListener(this);

    void loadRatings(boolean isMore) {
        // The keyword is the fifth argument, the type is All and the last string argument is fixed
        // to "1". Page size and page index come from the list.
        WorkList.listWithStar(null, null, null, null, keyword, listView.pageSize, listView.pageIndex, WorkList.Type.All, "1", new WorkRatingListLoadCallback(this, isMore));
    }

    private void initListView() {
        listView = findView(R.id.list_view);
    }

    final void setupAdapter() {
        listView.pageIndex = 1;
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new WorkRatingListScrollListener(this));
        adapter = new WorkRatingAdapter(getAppContext(), new WorkRatingListItemListener(this));
        listView.setAdapter(adapter);
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity signal) {
        try{
            super.onUpdate(signal);
            switch (signal.getNotifyTag()) {
                case "notify_create":
                    initViews();
                    break;
                default:
                    break;
            }
        }catch (Exception e) {
            handleError(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutRes(R.layout.frg_list_work_rating_list);
        super.onCreate(savedInstanceState);
        try {
            // add list view
            initListView();
            if(autoLoad)
                postSignal("notify_create");
        }catch (Exception e) {
            handleError(e);
        }
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Resets the list to page 1 with a new adapter, then loads with isMore false. listView has to
     * exist first, which requires onCreate to have run, or this throws.
     */
    public void initViews() {
        setupAdapter();
        loadRatings(false);
    }
}
