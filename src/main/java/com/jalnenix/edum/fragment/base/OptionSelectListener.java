/*
 * Connects the category OptionFgm to BaseCreateFgm. When the picker's view is ready it loads every
 * entry from AppConfig.categoryMap; when one is chosen it closes the picker, stores the option and
 * shows the option's label.
 */
package com.jalnenix.edum.fragment.base;

import com.jalnenix.edum.config.AppConfig;
import com.jalnenix.edum.fragment.common.OptionFgm;
import com.jalnenix.edum.fragment.common.OptionFgmCallback;

import entities.OptionEntity;

import uicontrols.OptionView;

class OptionSelectListener implements OptionFgmCallback {
    final BaseCreateFgm fgm;

    OptionSelectListener(BaseCreateFgm fgm) {
        this.fgm = fgm;
    }

    @Override
    public void onOptionSelected(OptionFgm optionFgm, OptionEntity optionEntity) {
        try {
            optionFgm.safeBack();
            fgm.option = optionEntity;
            fgm.categoryView.setText(optionEntity.getValue());
        } catch (Exception e) {
            fgm.handleError(e);
        }
    }

    @Override
    public void onOptionViewReady(OptionView optionView) {
        // showCategoryPicker opens the picker only when categoryMap is set.
        AppConfig.categoryMap.forEach(new OptionLoadCallback(this, optionView));
    }
}
