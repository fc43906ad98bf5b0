/*
 * Routes taps on the share-target views. It starts the dialog's dismiss and returns if no
 * ShareListener is set. Otherwise it maps the tapped view's id to a ShareType and passes that on.
 */
package com.galrolor.baselibrary.dialog;

import android.view.View;

import com.galrolor.baselibrary.R;

 class ShareClickListener  implements View.OnClickListener
{
	final ShareDialog dialog;
	ShareClickListener(ShareDialog dialog){
		this.dialog=dialog;
	}

	@Override
	public void onClick(View view)
	{
		try
		{
			dialog.onTap();
			if (dialog.shareListener == null)
			{
				return;
			}
			if (view.getId() == R.id.v_app_share_moments)
			{
				dialog.shareListener.onShareSelected(ShareDialog.ShareType.Moments);
			} else if (view.getId() == R.id.v_app_share_sina)
			{
				dialog.shareListener.onShareSelected(ShareDialog.ShareType.Sina);
			} else if (view.getId() == R.id.v_app_share_qq)
			{
				dialog.shareListener.onShareSelected(ShareDialog.ShareType.QQ);
			} else if (view.getId() == R.id.v_app_share_wechat)
			{
				dialog.shareListener.onShareSelected(ShareDialog.ShareType.WeCaht);
			}
			dialog.onTap();
		}
		catch (Exception e)
		{
			// Any exception from onTap or the listener is printed and swallowed, so it never
			// leaves the click handler.
			e.printStackTrace();
		}
	}

}
