/*
 * Chooses the activity's first fragment: StartPageFgm while the current time is not after a fixed
 * cutoff, and null from then on.
 */
package com.jalnenix.edum.activity;

import android.app.Fragment;

import com.jalnenix.edum.base.BaseActivity;
import com.jalnenix.edum.fragment.StartPageFgm;

import utils.DateUtils;

public class MainActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        // the start page is only shown up to 2016-08-30
        if(DateUtils.now().after(DateUtils.parse("yyyy-MM-dd","2016-08-30")))
        {
            return null;
        }
        else
        {
            return new StartPageFgm();
        }
    }
}
