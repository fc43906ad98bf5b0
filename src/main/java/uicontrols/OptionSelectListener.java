/*
 * The position is the row's child index at the time it was added, counting again from 0 after
 * clearOptions.
 */
package uicontrols;

import entities.OptionEntity;

/**
 * Told which option of an OptionView was tapped: its index and the option itself (the object
 * that was added).
 */
public interface OptionSelectListener {
    void onSelect(int position, OptionEntity option);
}
