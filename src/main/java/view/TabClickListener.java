package view;

import android.view.View;

/**
 * When a tab is clicked, it tells the optional tabSelectListener about the stored tab view and
 * index, then moves the pager to that page.
 */
class TabClickListener implements View.OnClickListener{
    CSlidingTab tab;
    int position;
    View view;

    TabClickListener(CSlidingTab t, View view, int i){
        tab = t;
        this.view = view;
        position = i;
    }

    @Override
    public void onClick(View v) {
        if(tab.tabSelectListener != null){
            tab.tabSelectListener.onTabSelected(view, position);
        }
        tab.pager.setCurrentItem(position);
    }
}
