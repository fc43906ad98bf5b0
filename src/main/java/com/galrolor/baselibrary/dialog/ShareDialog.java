/*
 * Shows a share sheet with four share-target views and a cancel button. The cancel button uses the
 * inherited clickListener, while the target views share one ShareClickListener. That listener
 * reports a ShareType to the listener set through setShareListener. attach slides the share block
 * in and onTap slides it out, and ShareDismissListener detaches the dialog when that animation
 * ends.
 */
package com.galrolor.baselibrary.dialog;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import base.PageView;

import com.galrolor.baselibrary.R;

public class ShareDialog  extends PageView
{
    
    public ShareDialog(Activity activity)
    {
        super(activity, R.layout.dia_share);
        //自定义监听
        findChild(R.id.btn_app_cancel).setOnClickListener(clickListener);
        
        // shareClickListener is a field initializer, which runs before this constructor body, so it
        // is already set here.
        findChild(R.id.v_app_share_moments).setOnClickListener(shareClickListener);
        findChild(R.id.v_app_share_sina).setOnClickListener(shareClickListener);
        findChild(R.id.v_app_share_qq).setOnClickListener(shareClickListener);
        findChild(R.id.v_app_share_wechat).setOnClickListener(shareClickListener);
    }
    /**
     * These are the values reported to ShareListener. The click listener maps Moments, Sina, QQ
     * and WeCaht from view ids, and no view here maps to Facebook.
     */
    public enum ShareType
    {
        Moments,
         Sina,
        QQ,
        Facebook,
        WeCaht;
    }

    @Override
    public void attach()
    {
        shareLayout.startAnimation(AnimationUtils.loadAnimation(activity,R.anim.app_dialog_option_in));
        super.attach();
    }
    public void setShareListener(ShareListener listener){
        this.shareListener = listener;
    }
    /**
     * 分享监听
     */
    ShareListener shareListener;
    /**
     * Like shareClickListener, this field initializer runs after the super constructor returns, so
     * findChild is called before attach or onTap use the field.
     */
    private View shareLayout=findChild(R.id.lyo_app_share);
    
    @Override
    public void onTap()
    {
        super.onTap();
        Animation anim=AnimationUtils.loadAnimation(activity,R.anim.app_dialog_option_out);
        anim.setAnimationListener(new ShareDismissListener(this));
        shareLayout.startAnimation(anim);
    }
    /**
     * 自定义监听OnClickListener
     */
    private View.OnClickListener shareClickListener = new ShareClickListener( this);
}
