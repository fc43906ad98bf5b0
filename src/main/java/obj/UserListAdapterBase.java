/*
 * Implements the ListView recycling pattern on top of CAdapter. getView inflates a row only when
 * the list offers no view to reuse, keeps the row's ViewHolder in the view's tag, and then binds
 * the row for the position. The updateHandler and viewInitHandler fields are protected so that
 * subclasses can set and use them.
 */
package obj;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ListView adapter whose rows are inflated from one layout. Each row view gets a ViewHolder
 * (kept in the view's tag); initView runs once when the row view is created, bindView every time
 * a row is shown.
 */
public abstract class UserListAdapterBase<T> extends CAdapter<T> {
    /**
     * Sets up a new row view once, before its first bind.
     */
    public interface ViewInitHandler {
        void initView(View view, ViewGroup parent, ViewHolder holder);
    }

    protected UpdateHandler updateHandler;
    protected ViewInitHandler viewInitHandler;
    private final int rowLayoutRes;
    private final LayoutInflater inflater;

    public UserListAdapterBase(Context context, int rowLayoutRes) {
        this.rowLayoutRes = rowLayoutRes;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a new row is needed. A reused view must be a row made here,
        // because its tag is read back as the ViewHolder.
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the returned view itself; parent
            // still provides the layout params.
            convertView = inflater.inflate(rowLayoutRes, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // Runs before the first bindView, so per-view setup such as listeners happens once per
            // view, not once per position.
            initView(convertView, parent, holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(position, convertView, parent, holder);
        return convertView;
    }

    public abstract void bindView(int position, View view, ViewGroup parent, ViewHolder holder);

    public void initView(View view, ViewGroup parent, ViewHolder holder) {
    }

    /**
     * Hooks for a header, footer and loading row; this adapter shows none of them itself.
     */
    public void bindHeader(View view, ViewGroup parent, ViewHolder holder) {
    }

    public void bindFooter(View view, ViewGroup parent, ViewHolder holder) {
    }

    public void bindLoading(View view, ViewGroup parent, ViewHolder holder) {
    }
}
