/*
 * Detaches the share dialog once its slide-out animation ends, so removal waits for the animation
 * that onTap started.
 */
package com.galrolor.baselibrary.dialog;

import android.view.animation.Animation;

 class ShareDismissListener implements  Animation.AnimationListener
{
	final ShareDialog dialog;
	ShareDismissListener(ShareDialog dialog){
		this.dialog=dialog;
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
