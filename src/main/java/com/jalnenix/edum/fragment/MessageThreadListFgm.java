/*
 * List of thread messages, with delete for one item and delete-all. Unlike the work and system
 * lists, it has no auto-load switch. onCreate prepares the dialogs and the list and always posts
 * "notify_create", whose handler sets up the list view and loads the first page. Deletes report to
 * a callback that holds the fragment and the entity. Loads report to a callback that holds the
 * fragment and whether the load was a pull refresh.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;

import com.jalnenix.edum.R;
import com.jalnenix.edum.adapter.MessageAdapter;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.MessageEntity;
import com.jalnenix.edum.net.MessageDeleteRequest;
import com.jalnenix.edum.net.MessageList;

import entities.NotifyUpdateEntity;
import entities.OptionEntity;

import com.galrolor.baselibrary.dialog.ConfirmDialog;
import com.galrolor.baselibrary.dialog.OptionDialog;

import uicontrols.xlist.XListView;

public class MessageThreadListFgm extends BaseFragment {
    //views
    XListView listView;

    //util
    MessageAdapter messageAdapter;
    OptionDialog optionDialog;
    ConfirmDialog noticeDialog;

    void deleteMessage(MessageEntity entity) {
        new MessageDeleteRequest(entity.getId(), new MessageThreadDeleteCallback(this, entity));
    }

    void loadList(boolean isPullRefresh) {
        // The request uses the list view's current pageSize and pageIndex. setupListView sets
        // pageIndex to 1 before the first load.
        MessageList.threadMessageList(listView.pageSize, listView.pageIndex, new MessageThreadLoadCallback(this, isPullRefresh));
    }

    private void prepareViews() {
        optionDialog = new OptionDialog(getActivity());
        // The single option has the id "0" and is labelled delete; the cancel entry is hidden.
        optionDialog.addOption(new OptionEntity("0", getString(R.string.delete)));
        optionDialog.hideCancel();

        noticeDialog = new ConfirmDialog(getActivity());
        listView = findView(R.id.listView);
    }

    final void setupListView() {
        // Pull refresh is on and load-more is off, so new data comes in only from a refresh of the
        // first page.
        listView.pageIndex = 1;
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new ThreadPullRefreshListener(this));
        // The item bind listener holds this fragment, so each row can reach the option dialog and
        // deleteMessage.
        messageAdapter = new MessageAdapter(getAppContext(), new ThreadItemBindListener(this));
        listView.setAdapter(messageAdapter);
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity notifyUpdateEntity) {
        try {
            super.onUpdate(notifyUpdateEntity);
            switch (notifyUpdateEntity.getNotifyTag()) {
                case "notify_create":
                    setupListView();
                    loadList(false);
                    break;
            }
        } catch (Exception ex) {
            handleError(ex);
        }
    }

    public void showTipDialog() {
        // messageAdapter must already exist, which happens only after "notify_create" is handled.
        // Nothing happens while the fragment is busy or the list is empty.
        if (!isBusy() && messageAdapter.getCount() > 0) {
            noticeDialog.setTitle(getString(R.string.delete_thread_msg));
            noticeDialog.attach();
            // Each call adds a new delete-all listener to the confirm button after the dialog is
            // attached.
            noticeDialog.getConfirmButton().setOnClickListener(new MessageThreadDeleteAllClickListener(this));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutRes(R.layout.ly_common_list);
        super.onCreate(savedInstanceState);

        try {
            prepareViews();
            postSignal("notify_create");

        } catch (Exception ex) {
            handleError(ex);
        }
    }
}
