/*
 * List of teacher system messages, with delete for one item and delete-all. onCreate builds an
 * option dialog with a single delete option and a confirm dialog, then finds the list. If autoLoad
 * is still true, it posts "notify_create", and the handler for that tag calls initViews to build
 * the adapter and load the first page. A host that turns autoLoad off must call initViews itself,
 * as the message filter screen does. Deletes and loads report to callbacks that hold this
 * fragment; a delete callback also holds the message entity.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.MessageEntity;
import com.jalnenix.edum.net.MessageDeleteRequest;
import com.jalnenix.edum.net.MessageList;

import entities.NotifyUpdateEntity;
import entities.OptionEntity;

import com.galrolor.baselibrary.dialog.ConfirmDialog;
import com.galrolor.baselibrary.dialog.OptionDialog;

import obj.UserListAdapterBase;

import uicontrols.xlist.XListView;

public class MessageSystemListFgm extends BaseFragment {
    //views
    XListView listView;

    //util
    UserListAdapterBase<MessageEntity> messageAdapter;
    OptionDialog optionDialog;
    ConfirmDialog noticeDialog;

    /**
     * autoLoad is read only in onCreate, so setAutoLoad has an effect only if it is called before
     * the fragment is created.
     */
    private boolean autoLoad = true;

    //events
    private View.OnClickListener clickListener = new MessageSystemClickListener(this);

    void deleteMessage(MessageEntity entity) {
        new MessageDeleteRequest(entity.getId(), new MessageSystemDeleteCallback(this, entity));
    }

    final void loadList(boolean isPullRefresh) {
        // The list view's own pageSize and pageIndex are sent. setupListView resets pageIndex to 1
        // before the first load.
        MessageList.teacherMessageList(listView.pageSize, listView.pageIndex, new MessageSystemLoadCallback(this, isPullRefresh));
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
        listView.pageIndex = 1;
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new MessageSystemRefreshListener(this));
        // The adapter gets this fragment and the item_message row layout, so rows can reach the
        // fragment's dialogs and delete method.
        messageAdapter = new MessageSystemListAdapter(this, getAppContext(), R.layout.item_message);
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
     * This is the public entry point for a lazy host. It rebuilds the adapter, resetting the list
     * to page 1, and then loads.
     */
    public void initViews() {
        setupListView();
        loadList(false);
    }

    public void showTipDialog() {
        // This needs initViews to have run, because messageAdapter is created there. The dialog
        // opens only when the fragment is not busy and at least one message is listed; otherwise
        // the call does nothing.
        if (!isBusy() && messageAdapter.getCount() > 0) {
            noticeDialog.setTitle(getString(R.string.delete_system_msg));
            noticeDialog.attach();
            // The confirm button's listener is set after attach, and each call installs a new
            // delete-all listener that holds this fragment.
            noticeDialog.getConfirmButton().setOnClickListener(new MessageSystemDeleteAllClickListener(this));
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
