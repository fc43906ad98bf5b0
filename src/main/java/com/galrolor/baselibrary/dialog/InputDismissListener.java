/*
 * Detaches the input dialog once its out-animation ends, so removal waits for the animation that
 * onTap started.
 */
package com.galrolor.baselibrary.dialog;

import android.view.animation.Animation;

 class InputDismissListener implements Animation.AnimationListener
{
	final InputDialog dialog;

	InputDismissListener(InputDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		dialog.detach();
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{

	}

	@Override
	public void onAnimationStart(Animation animation)
	{

	}
}
