/*
 * Click handler built for each category on the teacher's homework category screen: a tap creates a
 * HomeWorkListFgm set up with that category and shows it through the host.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.entity.CategoryEntity;
import com.jalnenix.edum.net.WorkList;

/**
 * Opens the homework list for one category.
 */
class TeacherCategoryClickListener implements View.OnClickListener {

    final TeacherHomeWorkCategoryFgm host;
    /**
     * The category this listener was built for; only its id is read.
     */
    final CategoryEntity category;


    TeacherCategoryClickListener(TeacherHomeWorkCategoryFgm host, CategoryEntity category) {
        this.host = host;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        HomeWorkListFgm fgm = new HomeWorkListFgm();
        // The category id is passed as the list's keyword, together with type Homework.
        fgm.setKeyword(category.getId());
        fgm.setType(WorkList.Type.Homework);
        host.showFragment(fgm);
    }
}
