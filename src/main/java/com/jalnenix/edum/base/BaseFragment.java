/*
 * Gives every screen a shared frame: onCreate inflates base_fragment, puts the layout from
 * setLayoutRes into its content frame and caches the title bar views, and onCreateView hands back
 * that same view every time. The status bar strip is sized by fitStatusBar, which runs in
 * onCreate, on each show and after clearTranslucentStatusBar. Requests drive setLoading and
 * isBusy, and results go to the class and tag set by setTarget. Permission callbacks are stored by
 * request code until onRequestPermissionsResult removes and calls them.
 */
package com.jalnenix.edum.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnenix.edum.R;

import java.util.HashMap;
import java.util.Map;

import base.BackPressHandler;

import obj.CApplication;

import utils.Logger;

import view.CFragment;
import view.CTextView;
import view.PermissionCallback;

/**
 * A screen of the app. onCreate builds the title bar of base_fragment and inflates the layout set
 * by setLayoutRes (before super.onCreate) into its content frame, so views can be looked up right
 * after super.onCreate. Screens are opened and closed through the hosting BaseActivity.
 */
public class BaseFragment extends CFragment {
    /**
     * The whole screen: title bar and content. Null until onCreate.
     */
    public View rootView;
    /**
     * The title bar. A click on it goes back unless a screen sets its own listener.
     */
    public View headerView;
    /**
     * Strip above the title bar; fitStatusBar sets its height, which is 0 unless the window draws
     * under the status bar.
     */
    public View statusBarView;
    /**
     * These title bar views are found in onCreate and stay null before it.
     */
    public ImageView backIcon;
    public ImageView actionIcon;
    public ImageView menuIcon;
    public CTextView rightText;
    /**
     * The class of the screen this one was opened from, or whatever a caller sets.
     */
    public Class<?> fragmentClass;

    /**
     * Null until setBackPressHandler is called.
     */
    BackPressHandler backPressHandler;
    boolean exitToBackground;

    /**
     * Read only once, in onCreate, so a change made after super.onCreate does not alter the built
     * view.
     */
    private int layoutRes = -1;
    private TextView titleView;
    private View loadingView;
    /**
     * Mirrors the visibility of the title bar's progress indicator; isBusy returns it.
     */
    private boolean loading;
    /**
     * targetClass and targetTag stay null until setTarget, and are passed to broadcastNow as they
     * are.
     */
    private Class<?> targetClass;
    private String targetTag;
    /**
     * Pending permission requests by code. A second request with the same code replaces the stored
     * callback before the first answer arrives; each entry is removed when its answer comes.
     */
    private final Map<Integer, PermissionCallback> permissionCallbacks = new HashMap<>();

    /**
     * A negative value (the default) leaves the content frame empty.
     */
    protected void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    protected int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // layoutRes is read after this call, so a subclass that sets it in its own onCreate must
        // do so before calling super.
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with no parent; onCreateView later returns this same view instead of inflating
        // again.
        rootView = inflater.inflate(R.layout.base_fragment, null);
        if (layoutRes >= 0) {
            // attachToRoot is true, so the content becomes a direct child of contentFrame.
            inflater.inflate(layoutRes, (ViewGroup) rootView.findViewById(R.id.contentFrame), true);
        }
        headerView = rootView.findViewById(R.id.headerView);
        // Default header click. A screen replaces it by setting its own listener on headerView
        // after super.onCreate.
        headerView.setOnClickListener(new HeaderBackListener(this));
        statusBarView = rootView.findViewById(R.id.statusBar);
        backIcon = rootView.findViewById(R.id.header_back_icon);
        actionIcon = rootView.findViewById(R.id.header_action_icon);
        menuIcon = rootView.findViewById(R.id.header_menu_icon);
        rightText = rootView.findViewById(R.id.rightText);
        titleView = rootView.findViewById(R.id.headerTitle);
        loadingView = rootView.findViewById(R.id.headerLoading);
        // Must run after statusBarView is found above, because it changes that view's layout
        // params.
        fitStatusBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view outlives a hide/show; it only has to leave an old parent.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Returning the view built in onCreate keeps its state across repeated onCreateView calls.
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // a screen being removed is hidden and shown by the transactions that close it
        if (!hidden && isAdded()) {
            // The window flag is shared by every screen of the activity and may have been cleared
            // while this one was hidden, for example by clearTranslucentStatusBar on another
            // screen, so the height is worked out again.
            fitStatusBar();
        }
    }

    /**
     * Gives the status bar strip the status bar's height while the window draws under it.
     */
    private void fitStatusBar() {
        int height = 0;
        // Without the translucent flag the content already starts below the status bar, so the
        // strip keeps a height of 0.
        if ((getActivity().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            // The platform's dimension is looked up by name; an id of 0 means it was not found and
            // the height stays 0.
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0) {
                height = getResources().getDimensionPixelSize(id);
            }
        }
        // The layout params are changed in place, so requestLayout is needed for the new height to
        // take effect.
        statusBarView.getLayoutParams().height = height;
        statusBarView.requestLayout();
    }

    /**
     * The window stops drawing under the status bar (needed where the keyboard resizes the
     * screen), and the strip above the title bar shrinks to nothing.
     */
    public void clearTranslucentStatusBar() {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        fitStatusBar();
    }

    public <T extends View> T findView(int id) {
        // Searches the whole screen, title bar included; it works only after onCreate has set
        // rootView.
        return rootView.findViewById(id);
    }

    public View getRootView() {
        return rootView;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Logs the exception and tells the user that the action failed.
     */
    public void handleError(Exception e) {
        Logger.logException(getClass(), e);
        showToast(R.string.base_error);
    }

    public void showToast(int resId) {
        Toast.makeText(getAppContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        Toast.makeText(getAppContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Requests set it around their run; the title bar shows a progress indicator meanwhile.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        // GONE rather than INVISIBLE, so the idle indicator takes no room in the title bar.
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * True while a request of this screen runs; taps that would start another one are ignored.
     */
    public boolean isBusy() {
        return loading;
    }

    /**
     * The application's context, for inflaters and adapters; unlike the activity it is still
     * there when a reply arrives after the screen was closed.
     */
    public Context getAppContext() {
        return CApplication.getInstance().getAppContext();
    }

    public BaseActivity getBaseActivity() {
        // The cast requires the host to be a BaseActivity. getActivity returns null once the
        // fragment is detached, which safeBack checks for.
        return (BaseActivity) getActivity();
    }

    public void showFragment(BaseFragment fragment) {
        getBaseActivity().showFragment(fragment);
    }

    /**
     * Closes this screen, even when another one has already been opened on top of it. A screen
     * that has already left its activity (a late request callback) is left alone.
     */
    public void safeBack() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.closeFragment(this);
        }
    }

    /**
     * While this is the top screen, back presses go to the handler instead of closing it.
     */
    public void setBackPressHandler(BackPressHandler backPressHandler) {
        this.backPressHandler = backPressHandler;
    }

    /**
     * While this is the top screen, a back press sends the app to the background.
     */
    public void setExitToBackground(boolean exitToBackground) {
        this.exitToBackground = exitToBackground;
    }

    public void setFragmentClass(Class<?> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    /**
     * Results of this screen go to the live fragments of cls under tag.
     */
    public void setTarget(Class<?> cls, String tag) {
        targetClass = cls;
        targetTag = tag;
    }

    public void notifyTarget(Object obj) {
        // Without a setTarget call, both the class and the tag passed on are null.
        broadcastNow(targetClass, targetTag, obj);
    }

    public void notifyTargetNamed(String tag, Object obj) {
        // Uses the same target class, but takes the tag from this call instead of the one from
        // setTarget.
        broadcastNow(targetClass, tag, obj);
    }

    /**
     * The callback gets the outcome at once when the permissions are granted already (always
     * below Android 6.0); otherwise after the user answers the system request.
     */
    public void checkPermissions(String[] permissions, int requestCode, PermissionCallback callback) {
        // Below Android 6.0 the array keeps its zeros, which equal PERMISSION_GRANTED, and granted
        // stays true, so every permission is reported as granted.
        int[] grantResults = new int[permissions.length];
        boolean granted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < permissions.length; i++) {
                grantResults[i] = getActivity().checkSelfPermission(permissions[i]);
                // The loop keeps going after a denial, so every entry of grantResults is filled.
                granted &= grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        if (granted) {
            callback.onResult(requestCode, permissions, grantResults);
        } else {
            // Stored before the request is sent, so the answer can find it by its code.
            permissionCallbacks.put(requestCode, callback);
            // Fragment.requestPermissions delivers the answer to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(permissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // remove, not get, so a second answer with the same code calls back only once; an unknown
        // code is ignored.
        PermissionCallback callback = permissionCallbacks.remove(requestCode);
        if (callback != null) {
            callback.onResult(requestCode, permissions, grantResults);
        }
    }

    public void logAll(String... texts) {
        for (String text : texts) {
            // Each text is logged separately under this screen's runtime class.
            Logger.log(getClass(), text);
        }
    }
}
