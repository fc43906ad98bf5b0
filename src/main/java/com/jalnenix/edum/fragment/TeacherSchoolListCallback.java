/*
 * Receives the school list requested by TeacherSchoolOptionCallback.loadOptions:
 * SchoolOptionMapCallback turns each map entry into an option, while the owning SchoolOptionFgm
 * shows loading from start to exit.
 */
package com.jalnenix.edum.fragment;

import obj.CHashMap;

import uicontrols.OptionView;

import app.contract.LifecycleListener;

import net.NetResult;

/**
 * Turns the school list response into picker options and toggles the option screen's loading
 * state.
 */
class TeacherSchoolListCallback implements LifecycleListener {

    final TeacherSchoolOptionCallback host;
    /**
     * The option view passed to loadOptions, which these school options are for.
     */
    final OptionView view;

    TeacherSchoolListCallback(TeacherSchoolOptionCallback host, OptionView v) {
        this.host = host;
        this.view = v;
    }

    @Override
    public void onEnter() {
        host.schoolFragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult result) {
        @SuppressWarnings("rawtypes")
        CHashMap map = (CHashMap) result.data;
        // result.data must be a CHashMap. Each entry becomes one option, in the map's iteration
        // order.
        map.forEach(new SchoolOptionMapCallback(this));
    }

    @Override
    public void onExit() {
        host.schoolFragment.setLoading(false);
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
