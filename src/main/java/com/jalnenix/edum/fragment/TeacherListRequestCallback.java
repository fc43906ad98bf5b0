/*
 * Receives the teacher list request. Loading is shown from onEnter to onExit, and a successful
 * result puts the returned users into the adapter.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.UserEntity;

import java.util.List;

import app.contract.LifecycleListener;
import net.NetResult;

class TeacherListRequestCallback implements LifecycleListener {
    TeacherListRequestCallback(TeacherListFgm fragment) {
        this.fragment = fragment;
    }

    final TeacherListFgm fragment;

    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(net.NetResult e) {
        // The element cast is unchecked, so the result data must be a list of UserEntity;
        // otherwise a later read of an item fails.
        List<UserEntity> users = (List<UserEntity>)e.data;

        fragment.adapter.setItems(users);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onExitWith(NetResult e) {}

    @Override
    public void onExit() {
        fragment.setLoading(false);
    }
}
