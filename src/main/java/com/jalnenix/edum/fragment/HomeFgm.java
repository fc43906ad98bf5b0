/*
 * Builds the home screen: one shared click listener on more than a dozen entry views, a banner for
 * advertisements, a work row and a message entry. onCreate finds the views and posts
 * "notify_create", which starts the advertisement request. onResume checks unread messages each
 * time the fragment comes back, including right after creation, and a "notify_message_check"
 * signal repeats that check on demand. loadWorks is not called in this class; it and the
 * package-private fields are reachable by the listener and callback classes, which each receive
 * this fragment.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.AdvertisementEntity;
import com.jalnenix.edum.net.AdvertisementList;
import com.jalnenix.edum.net.WorkList;
import com.jalnenix.edum.net.MessageList;
import com.galrolor.baselibrary.view.AutoSlideView;

import entities.NotifyUpdateEntity;

import java.util.List;

import view.CLinearLayout;
import view.CTextView;

public class HomeFgm extends BaseFragment {
    /**
     * 广告数组
     */
    List<AdvertisementEntity> advertisements;

    /**
     * 广告显示
     */
    AutoSlideView bannerView;

    /**
     * 消息入口
     */
    View messageView;
    /**
     * Found in initViews and not otherwise used in this class; package-private like
     * advertisements, bannerView and messageView.
     */
    CLinearLayout workLayout;

    /**
     * 扫描入口
     */
    private CLinearLayout scanLayout;

    /**
     * 活动入口
     */
    private CTextView activityText;

    /**
     * 点击操作
     */
    private View.OnClickListener clickListener = new HomeClickListener(this);

    /**
     * 初始化组件
     */
    private void initViews() {
        // Every entry view gets the same HomeClickListener, which holds this fragment. Adding a
        // new entry means registering it here and handling it in that listener.
        scanLayout = findView(R.id.home_scan_layout);
        scanLayout.setOnClickListener(clickListener);
        activityText = findView(R.id.home_activity_layout);
        activityText.setOnClickListener(clickListener);
        workLayout = findView(R.id.workLayout);
        bannerView = findView(R.id.bannerView);
        messageView = findView(R.id.home_message_view);
        messageView.setOnClickListener(clickListener);
        findView(R.id.home_search_layout).setOnClickListener(clickListener);
        findView(R.id.home_qa_business_layout).setOnClickListener(clickListener);
        findView(R.id.home_book_all_button).setOnClickListener(clickListener);
        findView(R.id.home_work_featured_layout).setOnClickListener(clickListener);
        findView(R.id.home_work_all_button).setOnClickListener(clickListener);
        findView(R.id.home_content_layout).setOnClickListener(clickListener);
        findView(R.id.home_qa_check_layout).setOnClickListener(clickListener);
        findView(R.id.home_book_featured_layout).setOnClickListener(clickListener);
        findView(R.id.home_activity_all_button).setOnClickListener(clickListener);
        findView(R.id.home_qa_invoice_layout).setOnClickListener(clickListener);
    }

    /**
     * 加载广告
     */
    private void loadAdvertisements() {
        // Creating the request object is the whole call; nothing is kept, and the result is
        // delivered to HomeAdvertisementCallback.
        new AdvertisementList(new HomeAdvertisementCallback(this));
    }

    /**
     * 加载作品
     */
    final void loadWorks() {
        // Asks for page 1 with a page size of 10 and Type.Work. The fifth argument is the literal
        // "2", and the first four are null.
        new WorkList(null, null, null, null, "2", WorkList.Type.Work, 10, 1,
                new HomeWorkListCallback(this));
    }

    /**
     * 检查消息
     */
    final void checkMessages() {
        // The result is handled by HomeUnreadMessageCallback.
        MessageList.unreadMessageList(new HomeUnreadMessageCallback(this));
    }

    /**
     * 广播通知回调
     *
     * @param notify
     *            通知信息
     */
    @Override
    protected void onUpdate(NotifyUpdateEntity notify) {
        try {
            super.onUpdate(notify);

            switch (notify.getNotifyTag()) {
                case "notify_create":
                    // Only advertisements are requested on create; unread messages are checked in
                    // onResume instead.
                    loadAdvertisements();
                    break;
                case "notify_message_check":
                    checkMessages();
                    break;
            }
        } catch (Exception ex) {
            handleError(ex);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutRes(R.layout.fragment_home);
        super.onCreate(savedInstanceState);

        try {
            initViews();
            postSignal("notify_create");
        } catch (Exception e) {
            handleError(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreate, so the unread check also happens on first display, not
        // only when the user returns.
        checkMessages();
    }
}
