/*
 * Shows works two to a row in item_works rows, each row item being a WorkEntity array. Each work's
 * view mapping is applied to a view map cached on its cell's tag, and a missing second work leaves
 * its cell invisible. An UpdateHandler can take over a row's binding, and exceptions during
 * binding are discarded.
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

public class WorkAdapter extends UserListAdapterBase<WorkEntity[]>
{
    public WorkAdapter(Context context) {
        super(context, R.layout.item_works);
    }

    public WorkAdapter(Context context, UpdateHandler handler) {
        this(context);
        this.updateHandler = handler;
    }

    @Override
    public void bindView(int position, View view, ViewGroup parent, ViewHolder holder) {

        try {
            if(updateHandler==null ||(updateHandler!=null && !updateHandler.handleBind(position,view,parent,holder)))
            {
                // Needs at least two slots with slot 0 non-null; {w1, null} shows w1 and hides the
                // second cell.
                WorkEntity[] item_array = getItem(position);

                final View item_work_1 = holder.getView(R.id.item_work_1);
                final View item_work_2 = holder.getView(R.id.item_work_2);

                {
                    // Built once per cell and reused from the tag on later binds.
                    if(item_work_1.getTag()==null)
                    {
                        item_work_1.setTag(ViewUtil.createViewMap(item_work_1, WorkEntity.class));
                    }
                    item_array[0].getViewMapping().apply((SparseArray<Object>)item_work_1.getTag());
                }

                if(item_array[1]!=null)
                {
                    // Reset to VISIBLE because a recycled row may have had this cell hidden.
                    item_work_2.setVisibility(View.VISIBLE);
                    if(item_work_2.getTag()==null)
                    {
                        item_work_2.setTag(ViewUtil.createViewMap(item_work_2, WorkEntity.class));
                    }
                    item_array[1].getViewMapping().apply((SparseArray<Object>)item_work_2.getTag());

                }
                else{
                    // INVISIBLE keeps the space the empty cell takes in the row.
                    item_work_2.setVisibility(View.INVISIBLE);
                }

            }
        } catch (Exception e) {

        }

    }

    @Override
    public void initView(View view, ViewGroup parent, ViewHolder holder) {

    }

}
