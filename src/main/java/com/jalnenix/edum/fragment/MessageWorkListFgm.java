/*
 * List of work messages, with delete for one item and delete-all. onCreate prepares the option and
 * confirm dialogs and the list. It posts "notify_create" only while autoLoad is true; the handler
 * calls initViews to build the adapter and load page 1. The message filter screen turns autoLoad
 * off and calls initViews when its work tab is first selected. Loads and deletes report to
 * callbacks that hold this fragment, plus the pull-refresh flag or the entity.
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

public class MessageWorkListFgm extends BaseFragment {
    //views
    XListView listView;

    //util
    MessageAdapter messageAdapter;
    OptionDialog optionDialog;
    ConfirmDialog noticeDialog;

    /**
     * autoLoad is read in onCreate, so it must be set before the fragment is created to stop the
     * automatic first load.
     */
    private boolean autoLoad = true;

    void deleteMessage(MessageEntity entity) {
        new MessageDeleteRequest(entity.getId(), new MessageWorkDeleteCallback(this, entity));
    }

    final void loadList(boolean isPullRefresh) {
        // The list view's pageSize and pageIndex are used as they are, so whatever page index is
        // current decides which page is fetched.
        MessageList.workMessageList(listView.pageSize, listView.pageIndex, new MessageWorkLoadCallback(this, isPullRefresh));
    }

    private void prepareViews() {
        optionDialog = new OptionDialog(getActivity());
        optionDialog.addOption(new OptionEntity("0", getString(R.string.delete)));
        // The delete option's id is "0", and the dialog shows no cancel entry.
        optionDialog.hideCancel();

        noticeDialog = new ConfirmDialog(getActivity());
        listView = findView(R.id.listView);
    }

    final void setupListView() {
        listView.pageIndex = 1;
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new WorkPullRefreshListener(this));
        // A new adapter replaces any earlier one, so calling initViews again starts an empty list
        // at page 1 before reloading.
        messageAdapter = new MessageAdapter(getAppContext(), new WorkItemBindListener(this));
        listView.setAdapter(messageAdapter);
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity notifyUpdateEntity) {
        try {
            super.onUpdate(notifyUpdateEntity);
            switch (notifyUpdateEntity.getNotifyTag()) {
                case "notify_create":
                    initViews();
                    break;
            }
        } catch (Exception ex) {
            handleError(ex);
        }
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    /**
     * Hosts that turn auto-load off call this directly. It must come after onCreate, because it
     * uses the listView found in prepareViews.
     */
    public void initViews() {
        setupListView();
        loadList(false);
    }

    public void showTipDialog() {
        // This depends on initViews having created messageAdapter. The dialog opens only when the
        // fragment is idle and the list has at least one message.
        if (!isBusy() && messageAdapter.getCount() > 0) {
            noticeDialog.setTitle(getString(R.string.delete_work_msg));
            noticeDialog.attach();
            // The listener is set after attach, and each call installs a fresh delete-all listener
            // that holds this fragment.
            noticeDialog.getConfirmButton().setOnClickListener(new MessageWorkDeleteAllClickListener(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutRes(R.layout.ly_common_list);
        super.onCreate(savedInstanceState);

        try {
            prepareViews();
            if (autoLoad) {
                postSignal("notify_create");
            }
        } catch (Exception ex) {
            handleError(ex);
        }
    }
}
