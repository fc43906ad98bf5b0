/*
 * Keeps its own list of screens beside the FragmentManager so it knows the top fragment without
 * waiting for transactions to run. showFragment and closeFragment change the list at once and
 * commit the matching hide, add, remove and show. onBackPressed reads the top of the list and asks
 * that BaseFragment for a handler or its background flag before closing it.
 */
package com.jalnenix.edum.base;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the screens of the app as a stack of fragments in the window's content frame. The start
 * screen comes from createFragment(); every screen opened later goes on top and hides the one
 * below it.
 */
public abstract class BaseActivity extends Activity {
    /**
     * The screens opened through showFragment, the top one last. Pager pages that fragments add
     * themselves are not in it.
     */
    private final List<Fragment> screens = new ArrayList<>();

    /**
     * The first screen, or null for none (the content frame then stays empty).
     */
    protected abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bars run under a translucent status bar; BaseFragment pads them by its height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // On recreation the FragmentManager restores the old fragments, so no new start screen is
        // added; screens starts empty in the new instance.
        if (savedInstanceState == null) {
            Fragment fragment = createFragment();
            if (fragment != null) {
                showFragment(fragment);
            }
        }
    }

    /**
     * Shows the fragment on top of the current screen, which is hidden until the new one is
     * closed. The transaction runs on the main looper after the current message.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (!screens.isEmpty()) {
            // Hidden, not removed, so the screen below keeps its views and state for when the new
            // one closes.
            transaction.hide(screens.get(screens.size() - 1));
        }
        transaction.add(android.R.id.content, fragment);
        // Allowing state loss lets a screen open even after onSaveInstanceState, at the cost of
        // that change not being saved.
        transaction.commitAllowingStateLoss();
        // Listed at once though the transaction runs later, so a second showFragment in the same
        // message hides this fragment, not the old top.
        screens.add(fragment);
    }

    /**
     * Removes the screen wherever it is in the stack; when it was the top one, the screen below it
     * is shown again. Removing the last screen finishes the activity.
     */
    void closeFragment(Fragment fragment) {
        int index = screens.indexOf(fragment);
        // Taken before removal: with [A, B, C], closing C is top and shows B again; closing B is
        // not top, so C stays visible and only B goes. A fragment not in the list gives index -1
        // and is only removed.
        boolean top = index >= 0 && index == screens.size() - 1;
        screens.remove(fragment);
        // The last screen gets no remove transaction; finish ends the activity with it in place.
        if (screens.isEmpty()) {
            finish();
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.remove(fragment);
        if (top) {
            transaction.show(screens.get(screens.size() - 1));
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * A back press goes to the top screen's BackPressHandler when it has one. Otherwise a screen
     * that asked for it sends the task to the background, and any other screen is closed.
     */
    @Override
    public void onBackPressed() {
        if (screens.isEmpty()) {
            super.onBackPressed();
            return;
        }
        Fragment top = screens.get(screens.size() - 1);
        if (top instanceof BaseFragment) {
            BaseFragment fragment = (BaseFragment) top;
            if (fragment.backPressHandler != null) {
                fragment.backPressHandler.handle();
                return;
            }
            if (fragment.exitToBackground) {
                moveTaskToBack(true);
                return;
            }
        }
        closeFragment(top);
    }
}
