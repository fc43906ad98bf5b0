/*
 * Acts only when scrolling stops after a fast fling. It clears the fastFling flag and reports the
 * first and last visible positions to the view's visibleRangeListener. onScrolled does nothing.
 */
package view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    CRecyclerView recyclerView;
    RecyclerScrollListener(CRecyclerView v){
        recyclerView = v;
    }

    @Override
    public void onScrolled(RecyclerView v, int dx, int dy){

    }

    @Override
    public void onScrollStateChanged(RecyclerView v, int newState){
        switch (newState){
            case RecyclerView.SCROLL_STATE_IDLE:
                if(recyclerView.fastFling) {
                    int first = -1;
                    int last = -1;
                    recyclerView.fastFling = false;
                    // Only a LinearLayoutManager or a subclass is queried. With any other layout
                    // manager both positions stay -1 and nothing is reported.
                    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    }
                    // A lookup that finds no visible item returns -1, which also skips the
                    // callback.
                    if (first > -1 && last > -1) {
                        recyclerView.visibleRangeListener.onVisibleRangeChanged(first, last);
                    }
                }
                break;
        }
    }
}
