package com.jalnenix.edum.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.WorkEntity;

import obj.ViewHolder;
import obj.UserListAdapterBase;
import utils.ResUtils;

class WorkListAdapter extends UserListAdapterBase<WorkEntity> {
    final MyWorkListFgm fragment;

    WorkListAdapter(MyWorkListFgm fragment,Context context, int itemLayoutResourceId) {
        super(context, itemLayoutResourceId);
        this.fragment =fragment;
    }

    @Override
    public void bindView(int i, View view, ViewGroup viewGroup, ViewHolder holder) {
        try{
            WorkEntity item = getItem(i);
            // Entity fields are bound to the holder's views before any colour or visibility
            // change.
            item.getViewMapping().apply(holder.getViewMap(WorkEntity.class));

            // A work that can be voted on gets the Aqua card background, any other the panel colour.
            if(item.canVote()){
                View layout = view.findViewById(R.id.layoutWorkCard);
                layout.setBackgroundColor(ResUtils.getColor(fragment.getAppContext(), R.color.Aqua));
            }else{
                view.findViewById(R.id.layoutWorkCard).setBackgroundColor(ResUtils.getColor(fragment.getAppContext(), R.color.base_panel));
            }

            // Row 0 has no previous row to compare dates with.
            holder.getView(R.id.txtWorkDate).setVisibility(View.VISIBLE);
            if(i!=0){
                // hide the date header when the previous work has the same date
                if( fragment.adapter.getItem(i-1).getCreateTime()
                        .equals( fragment.adapter.getItem(i).getCreateTime()))
                    holder.getView(R.id.txtWorkDate).setVisibility(View.GONE);
            }

        }catch(Exception e){
            // Any exception, such as from a null create time in the date check, reaches
            // handleError.
            fragment.handleError(e);
        }
    }

    @Override
    public void bindFooter(View view, ViewGroup viewGroup, ViewHolder itemHolder){

    }
}
