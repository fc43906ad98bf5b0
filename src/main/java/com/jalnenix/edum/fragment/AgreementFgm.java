/*
 * Shows the agreement layout under its title. The notify_create signal posted at creation is
 * received but triggers no action.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;

import entities.NotifyUpdateEntity;

public class AgreementFgm extends BaseFragment {

    private View.OnClickListener clickListener = new AgreementClickListener(this);

    private void initViews() {
        setTitle(getString(R.string.title_agreement));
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
            handleError(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is chosen before super.onCreate runs; initViews only sets the title.
        setLayoutRes(R.layout.fragment_agreement);
        super.onCreate(savedInstanceState);
        try {
            initViews();
            postSignal("notify_create");
        } catch (Exception e) {
            handleError(e);
        }
    }
}
