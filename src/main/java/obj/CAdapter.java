/*
 * Answers BaseAdapter's count, item and id queries from one list that the mutators and setItems
 * change in place. Subclasses still have to provide getView.
 */
package obj;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter over a list of items. The mutators change the list only; callers call
 * notifyDataSetChanged() when they are done.
 */
public abstract class CAdapter<T> extends BaseAdapter {
    private List<T> items = new ArrayList<>();

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a row's id changes whenever rows are inserted or removed
        // before it.
        return position;
    }

    /**
     * The adapter's own list; changes to it show after notifyDataSetChanged().
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * Replaces the rows by the given list, which the adapter then uses as its own (it is not
     * copied).
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    public void add(T item) {
        items.add(item);
    }

    public void addAll(List<T> list) {
        items.addAll(list);
    }

    public void insert(int position, T item) {
        items.add(position, item);
    }

    public void removeItem(T item) {
        items.remove(item);
    }

    /**
     * Removes by index through List.remove(int). The overload above instead removes the first
     * element equal to item.
     */
    public void removeItem(int position) {
        items.remove(position);
    }
}
