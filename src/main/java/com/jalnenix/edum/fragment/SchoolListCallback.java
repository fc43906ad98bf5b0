/*
 * Callback for the school list request of the student info screen: it shows the school fragment's
 * loading state during the request. On success it adds each returned school to the given
 * OptionView through SchoolEntryCollector, without clearing the options already there.
 */
package com.jalnenix.edum.fragment;

import obj.CHashMap;

import app.contract.LifecycleListener;

import net.NetResult;

import uicontrols.OptionView;

class SchoolListCallback implements LifecycleListener {
    final StudentSchoolOptionCallback parent;
    final OptionView view;
    SchoolListCallback(StudentSchoolOptionCallback parent,OptionView view){
        this.parent = parent;
        this.view = view;
    }
    @Override
    public void onEnter() {
        parent.schoolFragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult result) {
        CHashMap hashMap = (CHashMap)result.data;
        hashMap.forEach(new SchoolEntryCollector(this));
    }

    @Override
    public void onExit() {
        parent.schoolFragment.setLoading(false);
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
