/*
 * Creates every item view by inflating the one layout passed in and wraps it in a ViewHolder. On
 * each bind it hands the position and holder to bindItemView. The data list lives in
 * ListRecyclerAdapter.
 */
package obj;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A RecyclerView adapter whose items are inflated from one layout and bound by bindItemView.
 */
public abstract class CListAdapter<T> extends ListRecyclerAdapter<T> {
    private final LayoutInflater inflater;
    private final int itemLayoutRes;

    public CListAdapter(Context context, int itemLayoutRes) {
        this.inflater = LayoutInflater.from(context);
        this.itemLayoutRes = itemLayoutRes;
    }

    public abstract void bindItemView(int position, ViewHolder holder);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the view itself; parent still
        // supplies the layout params.
        View itemView = inflater.inflate(itemLayoutRes, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItemView(position, holder);
    }
}
