/*
 * Mobile verification step of registration. It shows the phone number held in the RegisterEntity
 * and reads the code the user types. It offers two requests: sendVCode checks the code through
 * MobileCodeCheck, and submitRegister registers with the stored name, password, mobile and role.
 * The next button's listener and the request callbacks hold this fragment and call these methods.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.RegisterEntity;
import com.jalnenix.edum.net.MobileCodeCheck;
import com.jalnenix.edum.net.UserRegister;

import entities.NotifyUpdateEntity;

import view.CEditText;
import view.CTextView;

public class VCodeFgm extends BaseFragment {

    private RegisterEntity register;

    CEditText codeInput;

    private View.OnClickListener clickListener = new VCodeClickListener(this);

    private void initViews() {
        setTitle(getString(R.string.text_mobileCode));
        CTextView tipView = findView(R.id.tip);
        tipView.setText(register.mobile);

        codeInput = findView(R.id.v_code);
        findView(R.id.btn_next).setOnClickListener(clickListener);
    }

    /**
     * Must be called before onCreate, because initViews reads register.mobile.
     */
    void setRegister(RegisterEntity register) {
        this.register = register;
    }

    @Override
    protected void onUpdate(NotifyUpdateEntity eu) {
        try {
            super.onUpdate(eu);
            switch (eu.getNotifyTag()) {
                case "notify_create":
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    final void sendVCode() {
        // The typed code is trimmed, then sent together with the mobile number.
        new MobileCodeCheck(register.mobile, codeInput.getText().toString().trim(), new VCodeRequestCallback(this));
    }

    final void submitRegister() {
        // role is turned into a string by concatenation before it is sent.
        new UserRegister(register.name, register.pass, register.mobile, register.role + "", new VCodeLoginCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutRes(R.layout.m_vcode_list);
        super.onCreate(savedInstanceState);

        try {
            initViews();

            postSignal("notify_create");

        } catch (Exception e) {
            handleError(e);
        }
    }

}
