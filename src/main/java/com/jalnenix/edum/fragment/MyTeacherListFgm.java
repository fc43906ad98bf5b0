/*
 * Shows a list of UserEntity rows fetched by a MyTeacherList request, with pull-to-refresh and a
 * one-option dialog for removal. onCreate builds the dialog and finds the list, then posts the
 * "notify_create" signal. onUpdate answers that signal by building the list and starting the first
 * load. The listener and callback objects each receive this fragment, so they work on its
 * listView, adapter, optionDialog and selectedTeacher fields.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.adapter.UserAdapter;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.net.MyTeacherList;
import com.galrolor.baselibrary.dialog.OptionDialog;

import entities.NotifyUpdateEntity;
import entities.OptionEntity;

import obj.UserListAdapterBase;

import uicontrols.xlist.XListView;

public class MyTeacherListFgm extends BaseFragment {

    OptionDialog optionDialog;
    XListView listView;

    UserListAdapterBase<UserEntity> adapter;
    /**
     * The teacher of the row tapped last, the one the dialog removes.
     */
    UserEntity selectedTeacher;

    View.OnClickListener clickListener = new TeacherClickListener(this);

    void loadData(boolean isReload) {
        // Each call issues a new MyTeacherList request. isReload is only passed through to
        // TeacherLoadCallback, which handles the response with this fragment.
        new MyTeacherList(new TeacherLoadCallback(this, isReload));
    }

    private void initViews() {
        setTitle(getString(R.string.edu_teacher));

        optionDialog = new OptionDialog(getActivity());

        // The only option has id "0". With the cancel button hidden, the dialog offers removal
        // alone.
        optionDialog.addOption(new OptionEntity("0", getString(R.string.option_remove)));

        optionDialog.hideCancel();
        optionDialog.setOptionListener(new TeacherRemoveListener(this));

        listView = findView(R.id.list_listView);
    }

    final void setupList() {
        // Paging starts at page 1, and pull-to-load-more is off, so new data comes only from
        // pull-to-refresh and the initial load.
        listView.pageIndex = 1;
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);

        listView.setXListViewListener(new TeacherPullRefreshListener(this));
        // A new adapter is created on every call and set on the list, replacing any earlier one.
        // TeacherItemBindListener binds each row.
        adapter = new UserAdapter(getBaseActivity(), new TeacherItemBindListener(this));
        listView.setAdapter(adapter);
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity notifyUpdateEntity) {
        try {
            super.onUpdate(notifyUpdateEntity);
            switch (notifyUpdateEntity.getNotifyTag()) {
                // List setup and loading wait for this signal, which onCreate posts after
                // initViews, rather than running inline in onCreate.
                case "notify_create":
                    setupList();
                    loadData(false);
                    break;
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutRes(R.layout.fragment_list);

        super.onCreate(savedInstanceState);

        try {
            initViews();
            postSignal("notify_create");
        } catch (Exception e) {
            handleError(e);
        }
    }
}
