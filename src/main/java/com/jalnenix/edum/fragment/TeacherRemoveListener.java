/*
 * Runs when the remove option is chosen for a teacher on MyTeacherListFgm. It rebuilds the full
 * teacher list without the selected entry as alternating name and id strings, and sends it with
 * UserUpdate, whose TeacherRemoveCallback reloads the list.
 */
package com.jalnenix.edum.fragment;

import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.net.UserUpdate;
import com.galrolor.baselibrary.dialog.OptionListener;

import java.util.ArrayList;
import java.util.List;

import entities.OptionEntity;

/**
 * Removes the selected teacher: the student's other teachers are saved as the profile's teacher
 * picker saves them (a teachers[] pair each), then the list loads again.
 */
class TeacherRemoveListener implements OptionListener {

    final MyTeacherListFgm fragment;

    TeacherRemoveListener(MyTeacherListFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionSelected(OptionEntity option) {
        try {
            // Nothing is sent while the fragment reports busy.
            if (fragment.isBusy()) return;

            List<String> teachers = new ArrayList<>();
            for (UserEntity teacher : fragment.adapter.getItems()) {
                // Compared by reference, so only the very object stored as selectedTeacher is left
                // out; for teachers A, B and C with B selected, the list is teachers[], A's id,
                // teachers[], C's id.
                if (teacher != fragment.selectedTeacher) {
                    teachers.add("teachers[]");
                    teachers.add(teacher.getId());
                }
            }
            // With no teacher left, one empty entry still tells the server to keep none.
            if (teachers.isEmpty()) {
                teachers.add("teachers[]");
                teachers.add("");
            }
            new UserUpdate(new TeacherRemoveCallback(fragment), teachers);
        } catch (Exception e) {
            fragment.handleError(e);
        }
    }
}
