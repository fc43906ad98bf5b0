/*
 * Toggles one user in the teacher list's selection map when the select icon is tapped: an id
 * already there is removed, and a missing one is added with its user.
 */
package com.jalnenix.edum.fragment;

import android.view.View;

import com.jalnenix.edum.entity.UserEntity;

class TeacherListItemClickListener implements View.OnClickListener {
    TeacherListItemClickListener(TeacherListAdapter adapter, UserEntity user) {
        this.adapter = adapter;
        this.user = user;
    }

    final TeacherListAdapter adapter;
    final UserEntity user;

    @Override
    public void onClick(View view) {
        if (adapter.fragment.userMap.containsKey(user.getId()))
            adapter.fragment.userMap.remove(user.getId());
        else
            adapter.fragment.userMap.put(user.getId(), user);
        // Refreshing the whole adapter rebinds the rows so every select icon shows the new state.
        adapter.fragment.adapter.notifyDataSetChanged();
    }
}
