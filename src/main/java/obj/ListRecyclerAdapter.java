/*
 * Backs a RecyclerView adapter with a final list that the add, get and count methods use, and
 * reports its size as the item count. The list object itself is never replaced.
 */
package obj;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items. Mutators change the list only; callers call
 * notifyDataSetChanged() when they are done.
 */
public abstract class ListRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    private final List<T> dataList = new ArrayList<>();

    public void add(T item) {
        dataList.add(item);
    }

    public T getDataItem(int position) {
        return dataList.get(position);
    }

    public int getDataCount() {
        return dataList.size();
    }

    /**
     * The adapter's own list (not a copy).
     */
    public List<T> getDataList() {
        return dataList;
    }

    /**
     * Rebinds the count items from start.
     */
    public void refreshRange(int start, int count) {
        // Example: refreshRange(3, 2) rebinds positions 3 and 4 without changing the item count.
        notifyItemRangeChanged(start, count);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
