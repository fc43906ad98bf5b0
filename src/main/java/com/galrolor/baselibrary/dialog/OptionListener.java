/*
 * Callback that receives the OptionEntity of the option row the user tapped.
 */
package com.galrolor.baselibrary.dialog;

import entities.OptionEntity;

public interface  OptionListener
{
	void onOptionSelected(OptionEntity option);
}
