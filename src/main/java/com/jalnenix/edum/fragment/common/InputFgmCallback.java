/*
 * Lets the owner of InputFgm prepare the edit text once it exists, and receive it on submit.
 */
package com.jalnenix.edum.fragment.common;

import view.CEditText;

public interface InputFgmCallback {
	void onEditTextCreated(CEditText editText);

	void onEditTextSubmit(CEditText editText);
}
