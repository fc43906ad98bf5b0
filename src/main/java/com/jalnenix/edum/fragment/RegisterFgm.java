/*
 * Registration screen that collects a name, a password, a mobile number and a role. A single
 * RegisterClickListener handles the submit, code-request and agreement taps. submitRegister and
 * requestMobileCode both read registerEntity, which this class never fills, so it must be
 * populated before either is called. The request for a mobile code opens VCodeFgm with the same
 * entity.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.RegisterEntity;
import com.jalnenix.edum.net.MobileCodeRequest;
import com.jalnenix.edum.net.UserRegister;

import entities.NotifyUpdateEntity;

import view.CEditText;
import view.CRadioButton;

public class RegisterFgm extends BaseFragment {

    CEditText nameEdit;
    CEditText passEdit;
    CEditText mobileEdit;
    CRadioButton roleRadio;

    RegisterEntity registerEntity;

    /**
     * One listener instance is shared by all three buttons, so it must tell them apart by view.
     */
    private View.OnClickListener clickListener = new RegisterClickListener(this);

    private void initViews() {
        setTitle(getString(R.string.register));
        nameEdit = findView(R.id.name);
        passEdit = findView(R.id.pass);
        mobileEdit = findView(R.id.mobile);
        roleRadio = findView(R.id.role_radio);
        // The role radio starts checked, so a role is selected by default.
        roleRadio.setChecked(true);

        findView(R.id.submit_btn).setOnClickListener(clickListener);
        findView(R.id.mobile_get_btn).setOnClickListener(clickListener);
        findView(R.id.tvAgreement).setOnClickListener(clickListener);
    }


    final void submitRegister() {
        // role + "" turns the role into the string the request takes. Its outcome is delivered to
        // RegisterLoadCallback.
        new UserRegister(registerEntity.name, registerEntity.pass, registerEntity.mobile, registerEntity.role + "", new RegisterLoadCallback(this));
    }

    /**
     * registerEntity must be filled first. Sends a code to its mobile and opens VCodeFgm, which
     * checks the code and registers.
     */
    final void requestMobileCode() {
        // No callback is given, so the outcome of the code request is not handled here. The code
        // screen opens straight away without waiting for it.
        new MobileCodeRequest(registerEntity.mobile, null);
        VCodeFgm vCodeFgm = new VCodeFgm();
        vCodeFgm.setRegister(registerEntity);
        showFragment(vCodeFgm);
    }


    @Override
    protected void onUpdate(NotifyUpdateEntity entity) {
        try {
            super.onUpdate(entity);
            switch (entity.getNotifyTag()) {
                case "notify_create":

                    break;
            }
        } catch (Exception error) {
            handleError(error);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout resource is set before super.onCreate, as in the other fragments.
        setLayoutRes(R.layout.fragment_register);
        super.onCreate(savedInstanceState);
        try {
            initViews();
            postSignal("notify_create");
        } catch (Exception error) {
            handleError(error);
        }
    }
}
