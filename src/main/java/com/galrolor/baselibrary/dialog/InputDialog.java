/*
 * Shows a dialog with a title, a text field and cancel and confirm buttons. attach animates the
 * content in, focuses the field and forces the soft keyboard up. onTap asks the fragment to hide
 * the keyboard, animates out and leaves the detach to InputDismissListener. The typed text is read
 * through getInputView.
 */
package com.galrolor.baselibrary.dialog;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import base.PageView;

import com.galrolor.baselibrary.R;

import view.CButton;
import view.CEditText;
import view.CFragment;
import view.CLinearLayout;
import view.CTextView;

public class InputDialog  extends PageView
{
    @Override
    public void attach()
    {
        contentLayout.startAnimation(AnimationUtils.loadAnimation(activity,R.anim.app_dialog_in));

        //此处调用弹出软键盘调用
         inputView.requestFocus();
         InputMethodManager imm = (InputMethodManager)activity.getSystemService(activity.INPUT_METHOD_SERVICE);
         // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, which is why onTap
         // hides it through the fragment.
         imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        super.attach();
    }


    @Override
    public void onTap()
    {
        super.onTap();
        //隐藏键盘
        if(fragment!=null) {
            fragment.hideKeyboard();
        }
        Animation anim=AnimationUtils.loadAnimation(activity, R.anim.app_dialog_out);
        anim.setAnimationListener(new InputDismissListener(this));
        contentLayout.startAnimation(anim);
    }
    public CEditText getInputView()
    {
        return inputView;
    }

    public InputDialog(Activity activity, CFragment fragment)
    {
        super(activity,R.layout.dia_input);
        contentLayout.loadCustomAttrs();
        titleView = (CTextView) findChild(R.id.tv_dialog_title);
        inputView = (CEditText) findChild(R.id.et_dialog_input);
        cancelButton = (CButton)findChild(R.id.btn_app_cancel);
        cancelButton.setOnClickListener(clickListener);
        confirmButton = (CButton)findChild(R.id.btn_app_confirm);
        confirmButton.setOnClickListener(clickListener);
        view.setOnClickListener(clickListener);
        
        
        // The fragment is dereferenced here, so it must not be null when the dialog is built. It
        // is also kept so the keyboard can be hidden on dismiss.
        fragment.registerEditText(inputView);

        this.fragment = fragment;
    }
    private CButton cancelButton;

    private CButton confirmButton;

    private CLinearLayout contentLayout=(CLinearLayout)findChild(R.id.lyo_dialog_content);

    private CTextView titleView;

    private CEditText inputView;

    private CFragment fragment;





}
