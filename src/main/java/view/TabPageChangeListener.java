package view;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener{
    CSlidingTab tab;

    TabPageChangeListener(CSlidingTab t){
        tab = t;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // When paging stops, the strip snaps to the current tab with no offset.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            tab.scrollToChild(tab.pager.getCurrentItem(), 0);
        }
        if (tab.pageChangeListener != null)
            tab.pageChangeListener.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tab.currentPosition = position;
        tab.currentPositionOffset = positionOffset;
        // Below half a page the strip follows this tab, and past half it marks the next tab,
        // measured back from it, so the strip moves evenly. The width always comes from this tab.
        // With width 200, offset 0.25 gives (position, 50) and 0.75 gives (position+1, -50).
        if (positionOffset < 0.5f) {
            tab.scrollToChild(position, (int) (tab.tabsContainer.getChildAt(position).getWidth() * positionOffset));
        } else {
            tab.scrollToChild(position + 1, (int) (tab.tabsContainer.getChildAt(position).getWidth() * (positionOffset - 1)));
        }
        // Redraw so the stored position and offset take effect.
        tab.invalidate();
        if (tab.pageChangeListener != null)
            tab.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        if (tab.pageChangeListener != null)
            tab.pageChangeListener.onPageSelected(position);
    }

}
