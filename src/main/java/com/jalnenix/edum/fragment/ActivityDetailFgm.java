/*
 * Shows one activity: its header fields, nine HTML sections in web views, a few of its works, and
 * an apply button that teachers do not see. Creation finds the views and posts notify_create, and
 * handling that signal requests the activity's details. loadContent, loadWorks and loadApplyStatus
 * are package-visible for the callback and listener classes that are constructed here with this
 * fragment. When notify_apply_success arrives, the apply button is switched to a selected,
 * disabled state.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.ActivityEntity;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.net.ActivityDetail;
import com.jalnenix.edum.net.ActivityJoinCheck;
import com.jalnenix.edum.net.WorkList;
import com.jalnenix.edum.net.WorkList.Type;
import com.galrolor.baselibrary.dialog.ShareDialog;

import entities.NotifyUpdateEntity;

import view.CButton;
import view.CLinearLayout;
import view.CTextView;

public class ActivityDetailFgm extends BaseFragment {
    ShareDialog shareDialog;
    CButton applyButton;
    /**
     * Set through setActivity; loadActivity fills it with the server's details.
     */
    ActivityEntity activity = new ActivityEntity();
    CTextView actionText;
    CLinearLayout actionLayout;
    CLinearLayout headerLayout;
    private WebView contentWebView;
    private WebView webView1;
    private WebView webView2;
    private WebView webView3;
    private WebView webView4;
    private WebView webView5;
    private WebView webView6;
    private WebView webView7;
    private WebView descriptionWebView;

    private View.OnClickListener clickListener = new ActivityDetailClickListener(this);

    private void initViews() {
        setTitle(getString(R.string.title_activity));
        // One client instance is shared by all nine web views, so every section handles page loads
        // and links the same way.
        ActivityDetailWebViewClient webViewClient = new ActivityDetailWebViewClient(this);
        webView1 = findView(R.id.webview1);
        webView2 = findView(R.id.webview2);
        webView3 = findView(R.id.webview3);
        webView4 = findView(R.id.webview4);
        webView5 = findView(R.id.webview5);
        webView6 = findView(R.id.webview6);
        webView7 = findView(R.id.webview7);
        contentWebView = findView(R.id.content);
        descriptionWebView = findView(R.id.webview8);

        contentWebView.setWebViewClient(webViewClient);
        descriptionWebView.setWebViewClient(webViewClient);
        webView1.setWebViewClient(webViewClient);
        webView2.setWebViewClient(webViewClient);
        webView3.setWebViewClient(webViewClient);
        webView4.setWebViewClient(webViewClient);
        webView5.setWebViewClient(webViewClient);
        webView6.setWebViewClient(webViewClient);
        webView7.setWebViewClient(webViewClient);
        actionText = findView(R.id.tv_action);
        actionText.setOnClickListener(clickListener);
        headerLayout = findView(R.id.head_biaoge);
        shareDialog = new ShareDialog(getActivity());

        backIcon.setImageResource(R.drawable.ic_back_detail);
        backIcon.setVisibility(View.VISIBLE);
        backIcon.setOnClickListener(clickListener);

        actionLayout = findView(R.id.ll_tool);
        findView(R.id.tv_share).setOnClickListener(clickListener);
        applyButton = findView(R.id.btn_save);
        applyButton.setOnClickListener(clickListener);
        // Teachers never see the apply button, and loadApplyStatus also skips its check for them,
        // so the two stay consistent.
        if (UserEntity.loginUser.isTeacher()) {
            applyButton.setVisibility(View.GONE);
        }
    }

    final void loadContent() {
        // Binds the header fields through the entity's view mapping. Each HTML section is then
        // loaded as inline data with an empty base URL and an empty history URL.
        activity.getViewMapping().bind(getRootView());
        webView1.loadDataWithBaseURL("", activity.getText1(), "text/html", "UTF-8", "");
        webView2.loadDataWithBaseURL("", activity.getText2(), "text/html", "UTF-8", "");
        webView3.loadDataWithBaseURL("", activity.getText3(), "text/html", "UTF-8", "");
        webView4.loadDataWithBaseURL("", activity.getText4(), "text/html", "UTF-8", "");
        webView5.loadDataWithBaseURL("", activity.getText5(), "text/html", "UTF-8", "");
        webView6.loadDataWithBaseURL("", activity.getText6(), "text/html", "UTF-8", "");
        webView7.loadDataWithBaseURL("", activity.getText7(), "text/html", "UTF-8", "");
        contentWebView.loadDataWithBaseURL("", activity.getContent(), "text/html", "UTF-8", "");
        descriptionWebView.loadDataWithBaseURL("", activity.getDescription(), "text/html", "UTF-8", "");
    }

    private void loadActivity() {
        // activity must be set through setActivity before notify_create is handled, or this
        // throws.
        new ActivityDetail(activity.getId(),
                new ActivityDetailLoadCallback(this));
    }

    final void loadWorks() {
        // Requests works for this activity. The fixed 4 and 1 sit in the positions that the list
        // screens use for page size and page index.
        new WorkList(null,
                activity.getId(),
                null,
                null,
                "1",
                Type.Work,
                4,
                1,
                new ActivityDetailWorksLoadCallback(this));
    }

    final void loadApplyStatus() {
        // Skipped for teachers, whose apply button initViews hides, so no join status is fetched
        // for them.
        if (!UserEntity.loginUser.isTeacher())
            new ActivityJoinCheck(activity.getId(),
                    new ActivityJoinCallback(this));
    }

    public void setActivity(ActivityEntity activity) {
        this.activity = activity;
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity report) {
        try {
            super.onUpdate(report);
            switch (report.getNotifyTag()) {
                case "notify_apply_success":
                    // Selected state marks the activity as joined, and disabling the button stops
                    // a second apply.
                    applyButton.setSelected(true);
                    applyButton.setEnabled(false);
                    break;
                case "notify_create":
                    // Loading starts here, after the signal posted by onCreate comes back, rather
                    // than directly inside onCreate.
                    loadActivity();
                    break;
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setLayoutRes comes before super.onCreate. initViews comes after it, because initViews
        // looks the views up with findView.
        setLayoutRes(R.layout.fragment_activity_detail);
        super.onCreate(savedInstanceState);
        try {
            initViews();
            postSignal("notify_create");
        } catch (Exception e) {
            handleError(e);
        }
    }
}
