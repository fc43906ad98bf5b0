/*
 * Bind hook for student list rows that attaches a click listener holding the row's position.
 */
package com.jalnenix.edum.fragment;

import android.view.View;
import android.view.ViewGroup;

import obj.UpdateHandler;
import obj.ViewHolder;

class StudentListItemBinder implements UpdateHandler {

    final StudentListFgm host;

    StudentListItemBinder(StudentListFgm host) {
        this.host = host;
    }

    @Override
    public boolean handleBind(final int position, View view, ViewGroup viewGroup, ViewHolder itemHolder) {
        // A new listener on each bind keeps the stored position correct when a row view is reused
        // for another item.
        view.setOnClickListener(new StudentItemClickListener(this,position));
        return false;
    }

}
