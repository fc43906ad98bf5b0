/*
 * Click listener for the area list fragment. Its switch has no cases, so a click only routes an
 * exception, if one is thrown, to handleError.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

class AreaListClickListener implements View.OnClickListener {

    final AreaListFgm fragment;

    AreaListClickListener(AreaListFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try{
            switch (v.getId()) {
            }
        }catch (Exception e) {
            fragment.handleError(e);
        }
    }
}
