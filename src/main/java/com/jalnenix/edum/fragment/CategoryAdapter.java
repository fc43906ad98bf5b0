/*
 * List adapter for category rows: each row shows the category title and hosts a layout that the
 * fragment keeps for each category in layoutMap, so the fragment owns these layouts and the rows
 * only borrow them.
 */
package com.jalnenix.edum.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.CategoryEntity;

import obj.UserListAdapterBase;
import obj.ViewHolder;

import uicontrols.AutoSizeLinearLayout;

import view.CTextView;

class CategoryAdapter extends UserListAdapterBase<CategoryEntity> {
    final StudentHomeWorkCategoryFgm fragment;
    CategoryAdapter(StudentHomeWorkCategoryFgm fragment,Context context,int layout){
        super(context,layout);
        this.fragment = fragment;
    }

    @Override
    public void bindView(int position, View view, ViewGroup viewGroup, ViewHolder viewHolder) {
        try {
            CategoryEntity category = getItem(position);
            CTextView titleView = (CTextView)viewHolder.getView(R.id.item_category_title);
            titleView.setText(category.getTitle());
            AutoSizeLinearLayout linearLayout = fragment.layoutMap.get(category);
            FrameLayout layout = (FrameLayout)viewHolder.getView(R.id.item_category_layout);
            // Clearing first drops the layout a recycled row showed at its previous position; a
            // layout that still has another parent makes addView throw, and the catch below
            // swallows that.
            layout.removeAllViews();
            layout.addView(linearLayout);
        }catch (Exception e){
            // binding errors are ignored
        }
    }

    @Override
    public void bindHeader(View view, ViewGroup viewGroup, ViewHolder viewHolder) {

    }
}
