/*
 * Binds rows of one or two WorkEntity objects to item_works1, caching each cell's view map in its
 * tag, and turns on ranking badges by row position. The badges follow the position only, not any
 * value of the works shown.
 */
package com.jalnenix.edum.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.WorkEntity;

import obj.UpdateHandler;
import obj.UserListAdapterBase;
import obj.ViewHolder;

import utils.ViewUtil;

/**
 * Two works per row from item_works1. It is like WorkAdapter but also shows ranking badges on the
 * first two rows.
 */
public class WorkRatingAdapter extends UserListAdapterBase<WorkEntity[]>
{
    public WorkRatingAdapter(Context context) {
        super(context, R.layout.item_works1);
    }

    public WorkRatingAdapter(Context context, UpdateHandler handler) {
        this(context);
        this.updateHandler = handler;
    }


    @Override
    public void bindView(int position, View view, ViewGroup parent, ViewHolder holder) {

        // Any exception, including a missing badge view, is swallowed and binding for the row
        // stops there.
        try {
            // The handler gets first say: when handleBind returns true the default binding and
            // badges below are skipped.
            if(updateHandler==null ||(updateHandler!=null && !updateHandler.handleBind(position,view,parent,holder)))
            {
                WorkEntity[] item_array = getItem(position);

                final View item_work_1 = holder.getView(R.id.item_work_1);
                final View item_work_2 = holder.getView(R.id.item_work_2);

                {
                    if(item_work_1.getTag()==null)
                    {
                        item_work_1.setTag(ViewUtil.createViewMap(item_work_1, WorkEntity.class));
                    }
                    item_array[0].getViewMapping().apply((SparseArray<Object>)item_work_1.getTag());

                    // the first rows show their ranking badges
                    item_work_1.findViewById(R.id.rb_1).setVisibility(View.GONE);
                    // Both badges are hidden first because views are recycled: a view last bound
                    // at row 0 would otherwise keep rb_1 when reused further down.
                    item_work_1.findViewById(R.id.rb_2).setVisibility(View.GONE);
                    // Position 0 shows rb_1 here and rb_cell2 on the second cell, position 1 shows
                    // rb_2 only, and positions 2 and later show no badge.
                    if(position==0)
                    {
                        // Row 0 shows rb_1 on its first cell; row 1 shows rb_2.
                        item_work_1.findViewById(R.id.rb_1).setVisibility(View.VISIBLE);
                    }

                    if(position==1)
                    {
                        item_work_1.findViewById(R.id.rb_2).setVisibility(View.VISIBLE);
                    }

                }

                if(item_array[1]!=null)
                {
                    // Made visible again because a recycled row may have hidden this cell when it
                    // last showed a one-work row.
                    item_work_2.setVisibility(View.VISIBLE);
                    if(item_work_2.getTag()==null)
                    {
                        item_work_2.setTag(ViewUtil.createViewMap(item_work_2, WorkEntity.class));
                    }
                    // The second cell gets a badge only on row 0.
                    item_work_2.findViewById(R.id.rb_cell2).setVisibility(View.GONE);
                    if(position==0)
                    {
                        item_work_2.findViewById(R.id.rb_cell2).setVisibility(View.VISIBLE);
                    }
                    item_array[1].getViewMapping().apply((SparseArray<Object>)item_work_2.getTag());

                }
                else{
                    // INVISIBLE keeps the first cell's width when the row has one work.
                    item_work_2.setVisibility(View.INVISIBLE);
                }

            }
        } catch (Exception e) {

        }

    }

    /**
     * Nothing is prepared at inflation; all binding happens in bindView.
     */
    @Override
    public void initView(View view, ViewGroup parent, ViewHolder holder) {

    }
}
