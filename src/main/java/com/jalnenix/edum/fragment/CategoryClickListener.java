/*
 * Click handler for one category entry: it records the chosen category list and position on the
 * fragment, then opens a homework-creation screen for that category, which reports back to
 * StudentHomeWorkCategoryFgm under the "notify_homework_add" key.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.entity.CategoryEntity;
import com.jalnenix.edum.entity.CategoryListEntity;

class CategoryClickListener implements View.OnClickListener {
    final StudentHomeWorkCategoryFgm fragment;
    final CategoryListEntity categoryList;
    final CategoryEntity category;
    final int position;
    CategoryClickListener(StudentHomeWorkCategoryFgm fragment,
                          CategoryListEntity categoryList,
                          int position,
                          CategoryEntity category){
        this.fragment = fragment;
        this.categoryList = categoryList;
        this.position = position;
        this.category = category;
    }
    @Override
    public void onClick(View view) {
        try{
            // These are stored before navigating, so the fragment keeps the chosen list and
            // position after the new screen is shown; any exception in these steps goes to
            // handleError.
            fragment.currentCategory = categoryList;
            fragment.currentPosition = position;
            HomeWorkCreateFgm workFragment = new HomeWorkCreateFgm();
            workFragment.setFragmentClass(StudentHomeWorkCategoryFgm.class);
            workFragment.setCategory(category);
            workFragment.setTarget(StudentHomeWorkCategoryFgm.class,"notify_homework_add");
            fragment.showFragment(workFragment);
        }catch (Exception e){
            fragment.handleError(e);
        }
    }
}
