/*
 * Handles a choice in the student list dialog. It unbinds the student at the row position saved by
 * StudentItemClickListener.
 */
package com.jalnenix.edum.fragment;

import com.galrolor.baselibrary.dialog.OptionListener;

import entities.OptionEntity;

class StudentDeleteConfirmListener implements OptionListener {

    final StudentItemClickListener clickListener;

    StudentDeleteConfirmListener(StudentItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onOptionSelected(OptionEntity optionEntity) {

        try {
            // While the host is busy the choice is dropped. The chosen option itself is never
            // examined, so any option triggers the unbind.
            if (!clickListener.binder.host.isBusy()) {
                // The student id is read back through the adapter at the stored position when the
                // option is chosen.
                String id = clickListener.binder.host.adapter.getItem(clickListener.position).getId();
                clickListener.binder.host.unbindStudent(id, clickListener.position);
            }
        } catch (Exception ex) {
            clickListener.binder.host.handleError(ex);
        }
    }
}
