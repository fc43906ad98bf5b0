/*
 * Lists the logged-in user's watermark records page by page. The scan text in the title bar offers
 * photo, QR code and gallery choices through the inherited option dialog. onCreate sets up the
 * views and the list, then posts notify_create, which sets up the list again and loads the first
 * page. A notify_qr_result signal only logs the first element of its object array.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.entity.WorkEntity;
import com.jalnenix.edum.net.WatermarkList;

import entities.NotifyUpdateEntity;
import entities.OptionEntity;

import obj.UserListAdapterBase;
import uicontrols.xlist.XListView;
import com.galrolor.baselibrary.dialog.OptionDialog;

public class WorkScanListFgm extends PhotoOptionDialogFgm {

    XListView listView;
    private OptionDialog recordListDialog;
    UserListAdapterBase<WorkEntity> adapter;
    private View.OnClickListener clickListener = new WorkScanClickListener(this);

    void loadWorks(boolean isMore) {
        // The page index is sent as a string. The user id always comes from the logged-in user,
        // whatever screen opened this fragment.
        new WatermarkList(listView.pageIndex + "",
                UserEntity.loginUser.getId(),
                listView.pageSize,
                new WorkScanLoadCallback(this, isMore)
                );
    }

    private void setupViews() {
        setTitle(getString(R.string.title_record_list));
        headerView.setOnClickListener(clickListener);
        recordListDialog = new OptionDialog(getActivity());
        recordListDialog.hideCancel();
        recordListDialog.addOption(new OptionEntity("0", getString(R.string.option_record_list)));
        // back icon, hidden
        backIcon.setVisibility(View.GONE);
        backIcon.setImageResource(R.mipmap.icon_delete);
        backIcon.setOnClickListener(clickListener);

        listView = findView(R.id.list_view);
        // The options are cleared first, so the inherited dialog holds only these three, keyed
        // "takePhoto", "key_option_qrcode" and "gallery".
        optionDialog.clearOptions();
        optionDialog.addOption(new OptionEntity("takePhoto", getString(R.string.option_photo)));
        optionDialog.addOption(new OptionEntity("key_option_qrcode", getString(R.string.option_qr_code)));
        optionDialog.addOption(new OptionEntity("gallery", getString(R.string.option_gallery)));
        optionDialog.setOptionListener(new WorkScanOptionListener(this));
        // The scan button in the title bar offers these options.
        rightText.setText(R.string.scan);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(clickListener);
    }

    /**
     * Page 1, pull-to-refresh on and pull-to-load off, with a new adapter whose rows use the
     * cell_work layout.
     */
    final void initList() {
        listView.pageIndex = 1;
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new WorkScanListScrollListener(this));
        adapter = new WorkScanListAdapter(this, getAppContext(), R.layout.cell_work);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity signal) {
        try{
            super.onUpdate(signal);
            switch (signal.getNotifyTag()) {
                case "notify_create":
                    // initList already ran in onCreate. Running it again here means the first load
                    // starts from a fresh adapter at page 1.
                    initList();
                    loadWorks(false);
                    break;
                case "notify_qr_result":
                    // The object must be an Object array with at least one element. A wrong type
                    // or an empty array throws, and the exception goes to handleError.
                    Object[] objects = (Object[]) signal.getObj();
                    logAll(new String[]{objects[0].toString()});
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
        setLayoutRes(R.layout.frg_list_record);
        super.onCreate(savedInstanceState);
        try {
            // add views
            setupViews();
            initList();
            // start loading
            postSignal("notify_create");
        }catch (Exception e) {
            handleError(e);
        }
    }

}
