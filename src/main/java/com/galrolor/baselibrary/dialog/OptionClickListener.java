/*
 * Handles a tap on one option row. It starts the dialog's dismiss through onTap, then passes the
 * row's OptionEntity to the dialog's listener if one is set.
 */
package com.galrolor.baselibrary.dialog;

import android.view.View;

import entities.OptionEntity;

 class OptionClickListener implements View.OnClickListener
{
	final OptionDialog dialog;
	final OptionEntity option;
	OptionClickListener(OptionDialog dialog,OptionEntity option){
		this.dialog=dialog;
		this.option=option;
	}
	@Override
	public void onClick(View view)
	{
		dialog.onTap();
		if (dialog.listener != null)
		{
			dialog.listener.onOptionSelected(option);
		}
	}

}
