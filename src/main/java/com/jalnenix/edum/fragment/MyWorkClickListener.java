/*
 * Handles header and menu clicks in MyWorkListFgm: the action icon opens menuLayout, while the
 * back icon, create button, category button and user layout each hide it, the first three also
 * showing a new fragment. Unmatched ids do nothing, and exceptions go to handleError.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;

class MyWorkClickListener implements View.OnClickListener {

    final MyWorkListFgm fragment;

    MyWorkClickListener(MyWorkListFgm fragment){
        this.fragment =  fragment;
    }

    @Override
    public void onClick(View view) {
        try{
            switch (view.getId()){
                // btnMenu shows menuLayout; every other handled id hides it first, so the overlay
                // closes on any choice.
                case R.id.header_action_icon:
                    fragment.menuLayout.setVisibility(View.VISIBLE);
                    break;
                // The back icon does not go back here; it opens a new HomeworkSearchFgm.
                case R.id.header_back_icon:
                    fragment.menuLayout.setVisibility(View.GONE);
                    fragment.showFragment(new HomeworkSearchFgm());
                    break;
                case R.id.btnCreateWork:
                    fragment.menuLayout.setVisibility(View.GONE);
                    WorkCreateFgm createFgm = new WorkCreateFgm();
                    // The create screen gets MyWorkListFgm as its fragment class and is shown with
                    // showFragment.
                    createFgm.setFragmentClass(MyWorkListFgm.class);
                    fragment.showFragment(createFgm);
                    break;
                // The category button opens StudentHomeWorkCategoryFgm after closing the menu.
                case R.id.btnCatLabel:
                    fragment.menuLayout.setVisibility(View.GONE);
                    fragment.showFragment(new StudentHomeWorkCategoryFgm());
                    break;
                // layout_User only closes the menu and shows no other screen.
                case R.id.layout_User:
                    fragment.menuLayout.setVisibility(View.GONE);
                    break;
                default:
            }
        }catch (Exception ex){
            // Any exception from building or showing a fragment is passed to the fragment instead
            // of propagating.
            fragment.handleError(ex);
        }
    }
}
