/*
 * Lists works page by page, optionally narrowed to one activity and one user. onCreate sets up the
 * title bar icons and a two-option sort dialog, then posts notify_create. That handler builds the
 * list and adapter and loads the first page. Paging, item set-up and icon clicks go through helper
 * listeners that hold this fragment.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.adapter.WorkAdapter;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.ActivityEntity;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.net.WorkList;
import com.galrolor.baselibrary.dialog.OptionDialog;

import entities.NotifyUpdateEntity;
import entities.OptionEntity;

import uicontrols.xlist.XListView;

public class WorkListFgm extends BaseFragment {

    /**
     * State filter sent on every load. It starts as "1", and nothing in this class changes it.
     */
    String state = "1";
    XListView listView;
    WorkAdapter adapter;
    ActivityEntity activity;
    UserEntity user;
    /**
     * Holds two fixed options keyed "0" for date and "1" for diggs, with the cancel entry hidden.
     */
    OptionDialog sortDialog;
    private View.OnClickListener clickListener = new WorkListClickListener(this);

    /**
     * A null activity or user sends null for that filter. The keyword and the fourth argument are
     * always null here. The page is whatever the list's pageIndex holds at the moment of the call,
     * and isMore is passed through to the callback.
     */
    void loadWorks(boolean isMore) {
        new WorkList(null,
                (activity == null?null:activity.getId()),
                (user == null?null:user.getId()),
                null,
                state,
                WorkList.Type.Work,
                listView.pageSize,
                listView.pageIndex,
                new WorkListLoadCallback(this, isMore));
    }

    private void initViews() {
        setTitle(getString(R.string.title_work_list));
        sortDialog = new OptionDialog(getActivity());
        sortDialog.hideCancel();
        sortDialog.addOption(new OptionEntity("0", getString(R.string.option_sort_date)));
        sortDialog.addOption(new OptionEntity("1", getString(R.string.option_sort_diggs)));
        // add back icon
        backIcon.setVisibility(View.VISIBLE);
        backIcon.setImageResource(R.mipmap.icon_close);
        backIcon.setOnClickListener(clickListener);
        // add action icon
        actionIcon.setVisibility(View.VISIBLE);
        actionIcon.setImageResource(R.mipmap.icon_create);
        actionIcon.setOnClickListener(clickListener);
        menuIcon.setVisibility(View.VISIBLE);
        menuIcon.setImageResource(R.mipmap.icon_function);
        menuIcon.setOnClickListener(clickListener);
        // add list view
        listView = findView(R.id.list_view);
    }

    /**
     * Resets to page 1 and turns on pull-to-refresh only, leaving pull-to-load off. Each call
     * attaches a new adapter and a new paging listener.
     */
    final void initList() {
        listView.pageIndex = 1;
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new WorkListPagingListener(this));
        adapter = new WorkAdapter(getAppContext(), new WorkListItemInitListener(this));
        listView.setAdapter(adapter);
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity signal) {
        try{
            super.onUpdate(signal);
            switch (signal.getNotifyTag()) {
                // The first load passes isMore false, after initList has reset the page index to
                // 1.
                case "notify_create":
                    initList();
                    loadWorks(false);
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
        setLayoutRes(R.layout.frg_list_work);
        super.onCreate(savedInstanceState);
        try {
            // add views
            initViews();
            // start loading
            postSignal("notify_create");
        }catch (Exception e) {
            handleError(e);
        }
    }

    /**
     * Read on every load, so it has to be set before onCreate to affect the first page. setUser
     * works the same way.
     */
    public void setActivity(ActivityEntity activity) {
        this.activity = activity;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }
}
