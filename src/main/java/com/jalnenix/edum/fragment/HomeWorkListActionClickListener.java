package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;

class HomeWorkListActionClickListener implements View.OnClickListener {
    final HomeWorkListFgm fragment;

    HomeWorkListActionClickListener(HomeWorkListFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.addBtn:
                    if(fragment.sourceType == ActivityDetailFgm.class) {
                        ActivityApplyFgm applyFragment = new ActivityApplyFgm();
                        applyFragment.setActivity(fragment.activity);
                        fragment.openFragment(applyFragment);
                    } else {
                        fragment.openFragment(new StudentHomeWorkCategoryFgm());
                    }
                    break;

                case R.id.actionBtn:
                    HomeworkSearchFgm searchFragment = new HomeworkSearchFgm();
                    searchFragment.setActivity(fragment.activity);
                    searchFragment.setSourceType(fragment.sourceType);
                    searchFragment.setUser(fragment.user);
                    searchFragment.setPersonKeyword(fragment.keyword);
                    searchFragment.setType(fragment.type);
                    fragment.openFragment(searchFragment);
                    break;
            }
        } catch (Exception e) {
            fragment.showError(e);
        }
    }
}
