/*
 * Drives the host's apply button from a join request. onEnterWith leaves the button unselected and
 * clickable. onExitWith parses the JSON in result.message and locks the button, changing its label
 * only for some statuses.
 */
package com.jalnenix.edum.fragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.contract.LifecycleListener;

import net.NetResult;

class ActivityJoinCallback implements LifecycleListener {

    final ActivityDetailFgm host;

    ActivityJoinCallback(ActivityDetailFgm host) {
        this.host = host;
    }

    @Override
    public void onEnter() {

    }

    @Override
    public void onEnterWith(NetResult result) {

        // Clears the selected state and re-enables the button, undoing what onExitWith sets.
        host.applyButton.setSelected(false);
        host.applyButton.setEnabled(true);


    }

    @Override
    public void onExit() {

    }

    @Override
    public void onExitWith(NetResult result) {

        try {
            JSONObject jsonObject = new JSONObject(result.message);
            // Both branches select and disable the button. Only a status other than "-5", a
            // missing one included, also replaces the button text.
            if (jsonObject.optString("status").equals("-5")) {
                host.applyButton.setSelected(true);
                host.applyButton.setEnabled(false);
            } else {
                host.applyButton.setSelected(true);
                host.applyButton.setEnabled(false);
                host.applyButton.setText("不符合参加条件");
            }
        } catch (JSONException e) {
            // If result.message is not valid JSON, the exception is only printed, so the button
            // keeps its earlier state.
            e.printStackTrace();
        }
    }
}
