package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.base.BaseFragment;

import entities.NotifyUpdateEntity;

/**
 * Agreement page. It only sets its title, and its notify_create branch does nothing.
 */
public class AgreementFgm extends BaseFragment {

    private View.OnClickListener clickListener = new AgreementClickListener(this);

    private void initViews() {
        setTitleText(getString(2131099775));
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity report) {
        try {
            super.onUpdate(report);
            switch (report.getNotifyTag()) {
                case "notify_create":
                    break;
            }
        } catch (Exception e) {
            handleException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentLayout(2130968680);
        super.onCreate(savedInstanceState);
        try {
            initViews();
            postNotify("notify_create");
        } catch (Exception e) {
            handleException(e);
        }
    }
}
