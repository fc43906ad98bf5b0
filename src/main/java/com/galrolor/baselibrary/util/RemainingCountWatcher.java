/*
 * Rewrites the label after every text change with maxCount minus the current length, put through
 * format.
 */
package com.galrolor.baselibrary.util;

import android.text.Editable;
import android.text.TextWatcher;

import view.CEditText;
import view.CTextView;

 final class RemainingCountWatcher implements TextWatcher
{
	final CTextView label;
	final String format;
	final int maxCount;
	final CEditText editText;
	RemainingCountWatcher(CTextView label,String format,int maxCount,CEditText editText){
		this.label=label;
		this.format=format;
		this.maxCount=maxCount;
		this.editText=editText;
	}

	@Override
	public void afterTextChanged(Editable editable)
	{
		// With maxCount 140 and 12 characters, format is applied to 128. Past the limit the number
		// goes negative, and nothing is written until the first edit.
		label.setText(String.format(format, maxCount-editText.getText().length()));
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after)
	{
		
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count)
	{
		
	}
	

}
