/*
 * Routes clicks on the activity list screen. The only handled id, header_back_icon, opens a search
 * fragment for the login user.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.UserEntity;

class ActivityListClickListener implements View.OnClickListener {

    final ActivityListFgm host;

    ActivityListClickListener(ActivityListFgm host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        try {
            // A view id with no matching case skips the switch, so the click has no effect.
            switch (view.getId()) {

                case R.id.header_back_icon: {
                    // Search is scoped to the login user and opened with showFragment. Exceptions go
                    // to handleError.
                    ActivitySearchFgm activitySearchFgm = new ActivitySearchFgm();
                    activitySearchFgm.setUser(UserEntity.loginUser);
                    host.showFragment(activitySearchFgm);
                }
                break;

            }

        } catch (Exception ex) {
            // Any exception from building or showing the fragment is passed to the host instead of
            // leaving onClick.
            host.handleError(ex);
        }
    }
}
