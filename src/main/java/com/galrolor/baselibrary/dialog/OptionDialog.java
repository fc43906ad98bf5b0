/*
 * Shows a list of option rows that slides in on attach and out on onTap, with
 * OptionDismissListener detaching the dialog after the slide-out. addOption inflates one text row
 * per OptionEntity and gives it an OptionClickListener. That listener reports the choice through
 * the OptionListener set by setOptionListener.
 */
package com.galrolor.baselibrary.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import base.PageView;

import com.galrolor.baselibrary.R;

import entities.OptionEntity;

import view.CTextView;

public class OptionDialog  extends PageView
{

	
	public OptionDialog(Activity activity)
	{
		super(activity, R.layout.dia_options);
		cancelView.setOnClickListener(clickListener);
	}
	
	@Override
	public void attach()
	{
		optionsLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.app_dialog_option_in));
		super.attach();
	}
	
	public void setOptionListener(OptionListener listener)
	{
		this.listener = listener;
	}
	
	public void addOption(OptionEntity optionEntity)
	{
		CTextView optionView = (CTextView) LayoutInflater.from(activity).inflate(R.layout.cell_dia_option, null);
		optionView.loadCustomAttrs();
		optionView.setText(optionEntity.getValue());
		// Inserts before the last child, so that child stays at the end. With one child the new
		// row goes to index 0; with three children it goes to index 2.
		optionsLayout.addView(optionView, optionsLayout.getChildCount() - 1);
		optionView.setOnClickListener(new OptionClickListener(this,optionEntity));
	}

	@Override
	public void onTap()
	{
		super.onTap();
		Animation anim = AnimationUtils.loadAnimation(activity, R.anim.app_dialog_option_out);
		anim.setAnimationListener(new OptionDismissListener(this));
		optionsLayout.startAnimation(anim);
	}
	
	public void clearOptions()
	{
		// Removes from the front until one child is left, so only the rows before the last child
		// are cleared.
		while (optionsLayout.getChildCount() > 1)
		{
			optionsLayout.removeViewAt(0);
		}
	}
	
	public void hideCancel()
	{
		cancelView.setVisibility(View.GONE);
	}
	
	OptionListener listener;
	
	private LinearLayout optionsLayout = (LinearLayout)findChild(R.id.lyo_dialog_options);
	
	private View cancelView = findChild(R.id.btn_app_cancel);

	
	
	
	
	
	
	
}
