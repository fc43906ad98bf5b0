/*
 * Maps the three tab buttons to page indexes 0, 1 and 2 through the fragment's selectTab; other
 * ids are ignored, and any exception goes to handleError.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;

class StudentTabClickListener implements View.OnClickListener {
    final StudentDetailFgm fragment;
    StudentTabClickListener(StudentDetailFgm fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        try{
            switch (view.getId()){
                case R.id.tab1_btn:
                    fragment.selectTab(0);
                    break;
                case R.id.tab2_btn:
                    fragment.selectTab(1);
                    break;
                case R.id.tab3_btn:
                    fragment.selectTab(2);
                    break;
            }
        }catch (Exception e){
            fragment.handleError(e);
        }

    }
}
