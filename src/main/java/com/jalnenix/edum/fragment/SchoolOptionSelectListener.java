/*
 * Forwards an option picked in the list to the fragment's optionListener, together with the
 * fragment; if no listener is set, the pick is ignored.
 */
package com.jalnenix.edum.fragment;

import entities.OptionEntity;

import uicontrols.OptionSelectListener;

class SchoolOptionSelectListener implements OptionSelectListener {
    final SchoolOptionFgm fragment;
    SchoolOptionSelectListener(SchoolOptionFgm fragment){
        this.fragment = fragment;
    }
    @Override
    public void onSelect(int index, OptionEntity option) {
        if(fragment.optionListener!=null){
            fragment.optionListener.
                    onOptionSelected(fragment,option);
        }
    }
}
