/*
 * Caches lookups for one item view. getView fills an id-to-view SparseArray on first lookup, and
 * getViewMap keeps one ViewUtil view map per entity class. Repeated binds of a recycled row
 * therefore search the view tree only once.
 */
package obj;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import utils.ViewUtil;

/**
 * Holds one row (list or recycler item) and caches its sub-views by id, and the entity view maps
 * built for it.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final Map<Class<?>, SparseArray<Object>> viewMaps = new HashMap<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The view with this id in the row (a view put under that key first), or null when the row has
     * none. Found views are cached.
     */
    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // Misses are not cached, so an id the row lacks is searched again on every call.
            if (view != null) {
                views.put(id, view);
            }
        }
        return view;
    }

    public void putView(int key, View view) {
        // Replaces any cached or found view for that key, so later getView calls return this view
        // instead.
        views.put(key, view);
    }

    /**
     * The view map of this row for an entity class (see ViewUtil.createViewMap), built on first use
     * and kept with the holder.
     */
    public SparseArray<Object> getViewMap(Class<?> entityClass) {
        SparseArray<Object> map = viewMaps.get(entityClass);
        if (map == null) {
            map = ViewUtil.createViewMap(itemView, entityClass);
            viewMaps.put(entityClass, map);
        }
        return map;
    }
}
