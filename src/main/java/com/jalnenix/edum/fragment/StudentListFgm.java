/*
 * Shows the students fetched by the StudentList request in a pull-to-refresh XListView and lets an
 * entry be unbound through TeacherUnbind. onCreate finds the views, sets up the list and posts
 * "notify_create". Handling that signal sets the list up again with a fresh UserAdapter and loads
 * it with refresh set to false. The click listener, the item binder and the load callbacks all
 * hold this fragment.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.adapter.UserAdapter;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.net.StudentList;
import com.jalnenix.edum.net.TeacherUnbind;
import com.galrolor.baselibrary.dialog.OptionDialog;

import entities.NotifyUpdateEntity;
import entities.OptionEntity;

import obj.UserListAdapterBase;

import uicontrols.xlist.XListView;

public class StudentListFgm extends BaseFragment {

    XListView listView;
    UserListAdapterBase<UserEntity> adapter;
    OptionDialog dialog;

    private View.OnClickListener clickListener = new StudentListClickListener(this);

    /**
     * Sends an unbind request for userId. position is the list position passed on to the
     * callback.
     */
    void unbindStudent(final String userId, final int position) {
        new TeacherUnbind(userId, new StudentUnbindCallback(this, position));
    }

    /**
     * refresh is handed to the callback; the first load passes false.
     */
    void requestUserList(final boolean refresh) {
        new StudentList(new StudentListLoadCallback(this, refresh));
    }

    private void initViews() {
        setTitle(getString(R.string.student_list));
        dialog = new OptionDialog(this.getActivity());
        // The option dialog has a single "unbind" entry keyed "0" and no cancel button.
        dialog.addOption(new OptionEntity("0", getString(R.string.unbind)));
        dialog.hideCancel();

        listView = findView(R.id.list_view);
    }

    final void setupListView() {
        listView.loadMode = 1;
        listView.setPullRefreshEnable(true);
        // Only pull-to-refresh is enabled; pulling up to load more is turned off.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new StudentListRefreshListener(this));

        // Each call replaces the adapter, so entries added to an earlier adapter are no longer
        // shown.
        adapter = new UserAdapter(getAppContext(), new StudentListItemBinder(this));
        listView.setAdapter(adapter);
    }

    @Override
    protected void onUpdate(final NotifyUpdateEntity updateEntity) {
        try {
            super.onUpdate(updateEntity);
            String notification = updateEntity.getNotifyTag();

            switch (notification) {
                case "notify_create":
                    setupListView();
                    requestUserList(false);
                    break;
            }
        } catch (Exception ex) {
            this.handleError(ex);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        setLayoutRes(R.layout.fgm_student_list);
        super.onCreate(bundle);
        try {
            this.initViews();
            this.setupListView();
            this.postSignal("notify_create");
        } catch (Exception ex) {
            this.handleError(ex);
        }
    }
}
