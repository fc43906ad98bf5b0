/*
 * Builds each category row. It sets the title and moves the host's stored layout for that
 * category, from layoutMap, into the row's frame container.
 */
package com.jalnenix.edum.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.CategoryEntity;

import obj.ViewHolder;
import obj.UserListAdapterBase;

import view.CLinearLayout;
import view.CTextView;

class CategoryListAdapter extends UserListAdapterBase<CategoryEntity> {

    final TeacherHomeWorkCategoryFgm host;

    CategoryListAdapter(TeacherHomeWorkCategoryFgm host, Context context, int resource) {
        super(context, resource);
        this.host = host;
    }

    @Override
    public void bindView(int position, View view, ViewGroup viewGroup, ViewHolder holder) {

        try {
            CategoryEntity category = super.getItem(position);
            CTextView categoryTxt = (CTextView) holder.getView(R.id.tv_category);
            categoryTxt.setText(category.getTitle());

            // Each layout is reused on every bind, so it is first detached from its current
            // parent. Android throws IllegalStateException when adding a view that already has a
            // parent.
            CLinearLayout layout = host.layoutMap.get(category);
            if (layout.getParent() != null) {
                ((ViewGroup) layout.getParent()).removeView(layout);
            }
            FrameLayout container = (FrameLayout) holder
                    .getView(R.id.fm_container);
            // Clearing the container drops the layout of whatever category this recycled row
            // showed before.
            container.removeAllViews();
            container.addView(layout);
        } catch (Exception ex) {
            // A category missing from layoutMap gives null here, and the resulting exception goes
            // to handleError.
            host.handleError(ex);
        }
    }

    /**
     * Left empty; bindView does all the row setup.
     */
    @Override
    public void initView(View view, ViewGroup viewGroup, ViewHolder itemHolder) {

    }
}
