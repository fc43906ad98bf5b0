/*
 * The ViewHolder passed in caches the row's sub-views, so handleBind can look them up by id on
 * every bind without searching the tree again.
 */
package obj;

import android.view.View;
import android.view.ViewGroup;

/**
 * Handed to a list adapter to bind its rows. The adapter calls it for every row it binds; when it
 * returns false the adapter also applies the row entity's default view mapping.
 */
public interface UpdateHandler {
    boolean handleBind(int position, View view, ViewGroup parent, ViewHolder holder);
}
