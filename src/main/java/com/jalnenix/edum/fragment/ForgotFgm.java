package com.jalnenix.edum.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.net.MobileCodeCheck;
import com.jalnenix.edum.net.MobileCodeRequest;
import com.jalnenix.edum.net.PasswordReset;

import entities.NotifyUpdateEntity;

import view.CButton;
import view.CEditText;

/**
 * 忘记密码界面
 */
public class ForgotFgm extends BaseFragment {
    /**
     * 组件控件
     */
    CEditText passwordInput;
    /**
     * The account field is used by all three requests. The phone field holds the new password.
     */
    CEditText accountInput;
    CEditText codeInput;
    private CButton codeButton;

    /**
     * 倒数计时
     */
    int countdown = 60;

    /**
     * 点击操作
     */
    private View.OnClickListener clickListener = new ForgotClickListener(this);

    /**
     * 初始化组件
     */
    private void initViews() {
        setTitle(getString(R.string.title_forgot));
        passwordInput = findView(R.id.phoneInput);
        accountInput = findView(R.id.accountInput);
        codeInput = findView(R.id.codeInput);
        codeButton = findView(R.id.codeButton);
        codeButton.setOnClickListener(clickListener);
        // Selected marks the button as ready. The tick handler clears it while counting and sets
        // it again at zero.
        codeButton.setSelected(true);

        findView(R.id.resetButton).setOnClickListener(clickListener);
    }

    /**
     * 发送验证码
     */
    final void sendCode() {
        // The code is requested for the account text, not the phone text. The button takes no tap
        // until the countdown turns it back on.
        codeButton.setEnabled(false);
        new MobileCodeRequest(accountInput.getText().toString().trim(), new ForgotCodeCountdownCallback(this));
    }

    /**
     * 校验验证码
     */
    final void verifyCode() {
        // The arguments are the account text, then the code field's text, both trimmed.
        new MobileCodeCheck(accountInput.getText().toString().trim(), codeInput.getText().toString().trim(), new ForgotSubmitCallback(this));
    }

    /**
     * 重置密码
     */
    final void resetPassword() {
        // The reset sends the account and the phone field's text as the new password.
        new PasswordReset(accountInput.getText().toString().trim(), passwordInput.getText().toString().trim(),
                new ForgotResultCallback(this));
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
                    break;
                case "notify_code_tick":
                    // Each tick decrements first. With countdown at 60 the button shows 59S down
                    // to 1S, and on the 60th tick it turns back on, about 60 seconds in.
                    countdown--;
                    if (countdown != 0) {
                        codeButton.setEnabled(false);
                        codeButton.setSelected(false);
                        codeButton.setText(countdown + "S");
                        // Posting the same tag to this class 1000 ms later drives the next tick.
                        // The chain stops only when countdown hits 0.
                        broadcast(getClass(), "notify_code_tick", 1000L);
                    } else {
                        codeButton.setEnabled(true);
                        codeButton.setSelected(true);
                        codeButton.setText(getString(R.string.forgot_get_code));
                    }
                    break;
            }
        } catch (Exception ex) {
            handleError(ex);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutRes(R.layout.fragment_forgot);
        super.onCreate(savedInstanceState);

        try {
            initViews();
            postSignal("notify_create");
        } catch (Exception e) {
            handleError(e);
        }
    }
}
