/*
 * Shows a confirm dialog with a title and cancel and confirm buttons. The constructor wires both
 * buttons and the root view to the inherited clickListener. attach plays an in-animation on the
 * content block, and onTap plays an out-animation whose ConfirmDismissListener detaches the dialog
 * when it ends. Callers add their own confirm handling through getConfirmButton.
 */
package com.galrolor.baselibrary.dialog;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import base.PageView;

import com.galrolor.baselibrary.R;

import view.CButton;
import view.CLinearLayout;
import view.CTextView;

public class ConfirmDialog extends PageView
{
	public ConfirmDialog(Activity activity)
	{
		super(activity,R.layout.dia_confirm);
		contentLayout.loadCustomAttrs();
		titleView = (CTextView)findChild(R.id.tv_dialog_title);
		cancelButton = (CButton)findChild(R.id.btn_app_cancel);
		cancelButton.setOnClickListener(clickListener);
		confirmButton = (CButton)findChild(R.id.btn_app_confirm);
		confirmButton.setOnClickListener(clickListener);
		view.setOnClickListener(clickListener);
	}
	
	public void setTitle(String title){
		titleView.setText(title);
	}
	
	@Override
	public void attach()
	{
		contentLayout.startAnimation(AnimationUtils.loadAnimation(activity,R.anim.app_dialog_in));
		super.attach();
	}

	@Override
	public void onTap()
	{
		super.onTap();
		Animation anim=AnimationUtils.loadAnimation(activity, R.anim.app_dialog_out);
		anim.setAnimationListener(new ConfirmDismissListener(this));
		contentLayout.startAnimation(anim);
	}
	
	public CButton getConfirmButton()
	{
		return confirmButton;
	}
	
	private CButton cancelButton;
	
	private CButton confirmButton;
	
	/**
	 * This field initializer runs after the super constructor returns and before the constructor
	 * body, so contentLayout is already set when the body calls loadCustomAttrs.
	 */
	private CLinearLayout contentLayout=(CLinearLayout)findChild(R.id.lyo_dialog_content);
	
	private CTextView titleView;
	
}
