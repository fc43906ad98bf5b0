/*
 * Shows categories three to a row in item_threadcategory rows, each row item being a
 * CategoryEntity array. Each entity's view mapping is applied to a view map cached on its cell's
 * tag, and cells for missing entries are removed from the layout. An UpdateHandler can take over a
 * row's binding, and exceptions during binding are discarded.
 */
package com.jalnenix.edum.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.CategoryEntity;

import obj.UpdateHandler;
import obj.UserListAdapterBase;
import obj.ViewHolder;

import utils.ViewUtil;

public class ThreadCategoryAdapter extends UserListAdapterBase<CategoryEntity[]>
{
    public ThreadCategoryAdapter(Context context)
    {
        super(context, R.layout.item_threadcategory);
    }

    public ThreadCategoryAdapter(Context context, UpdateHandler handler) {
        this(context);
        this.updateHandler = handler;
    }

    @Override
    public void bindView(int position, View view, ViewGroup parent, ViewHolder holder) {

        try {
            if(updateHandler==null ||(updateHandler!=null && !updateHandler.handleBind(position,view,parent,holder)))
            {
                // Needs at least three slots; slot 0 must be non-null, while a null in slot 1 or 2
                // hides that cell. For {c1, null, null} only the first cell shows.
                CategoryEntity[] item_array = getItem(position);

                final View item_category_1 = holder.getView(R.id.item_thc1);
                final View item_category_2 = holder.getView(R.id.item_thc2);
                final View item_category_3 = holder.getView(R.id.item_thc3);

                {
                    // The view map is built once per cell and kept in its tag, so a recycled row
                    // reuses it.
                    if(item_category_1.getTag()==null)
                    {
                        item_category_1.setTag(ViewUtil.createViewMap(item_category_1, CategoryEntity.class));
                    }
                    item_array[0].getViewMapping().apply((SparseArray<Object>)item_category_1.getTag());
                }

                if(item_array[1]!=null)
                {
                    // Reset to VISIBLE because a recycled row may have had this cell hidden.
                    item_category_2.setVisibility(View.VISIBLE);
                    if(item_category_2.getTag()==null)
                    {
                        item_category_2.setTag(ViewUtil.createViewMap(item_category_2, CategoryEntity.class));
                    }
                    item_array[1].getViewMapping().apply((SparseArray<Object>)item_category_2.getTag());

                }
                else{
                    // GONE, unlike the INVISIBLE used for books, frees the cell's space in the
                    // layout.
                    item_category_2.setVisibility(View.GONE);
                }

                if(item_array[2]!=null)
                {
                    item_category_3.setVisibility(View.VISIBLE);
                    if(item_category_3.getTag()== null)
                    {
                        item_category_3.setTag(ViewUtil.createViewMap(item_category_3, CategoryEntity.class));
                    }
                    item_array[2].getViewMapping().apply((SparseArray<Object>)item_category_3.getTag());

                }
                else
                {
                    item_category_3.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {

        }

    }

    @Override
    public void initView(View view, ViewGroup parent, ViewHolder holder) {

    }
}
