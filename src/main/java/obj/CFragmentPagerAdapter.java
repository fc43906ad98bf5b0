/*
 * Keeps one FragmentTransaction open across a pager update. instantiateItem and destroyItem add,
 * attach or detach fragments in it, and finishUpdate commits it at once and clears it.
 * setPrimaryItem moves the menu-visible and user-visible flags to the current page, so only one
 * fragment has them at a time.
 */
package obj;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager adapter whose pages are framework (android.app) fragments, added in order. A page
 * that leaves the pager's range is detached and attached again when it comes back, so each
 * fragment keeps its state. The pager needs an id: the fragments are added to it by that id.
 */
public class CFragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private final List<Fragment> fragments = new ArrayList<>();
    private FragmentTransaction transaction;
    /**
     * The fragment shown as primary, or null before the first setPrimaryItem call.
     */
    private Fragment primaryItem;

    public CFragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        Fragment fragment = fragments.get(position);
        // A fragment that was added before, including one that destroyItem detached, is attached
        // again rather than added a second time.
        if (fragment.isAdded() || fragment.isDetached()) {
            transaction.attach(fragment);
        } else {
            // The fragment manager looks the container up by id in the whole window, where a
            // screen below may hold a pager of the same id: this pager then gets an id of its own.
            if (container.getRootView().findViewById(container.getId()) != container) {
                container.setId(View.generateViewId());
            }
            // Tag example: position 2 in a container with id 7 gets "pager:7:2".
            transaction.add(container.getId(), fragment, "pager:" + container.getId() + ":" + position);
        }
        // Pages other than the primary one start with both flags off; setPrimaryItem turns them on
        // for the page the pager selects.
        if (fragment != primaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        transaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primaryItem) {
            if (primaryItem != null) {
                primaryItem.setMenuVisibility(false);
                primaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            primaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // Committed immediately so that the fragment views exist when the pager next calls
            // isViewFromObject. Allowing state loss keeps the commit from throwing after the host
            // has saved its state.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
