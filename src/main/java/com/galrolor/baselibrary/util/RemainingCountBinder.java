/*
 * Keeps a label showing how many characters remain before maxCount as a text field changes.
 */
package com.galrolor.baselibrary.util;

import view.CEditText;
import view.CTextView;

public class RemainingCountBinder
{
	public static void bind(CEditText editText,CTextView countLabel,String format,int maxCount){
		editText.addTextChangedListener(new RemainingCountWatcher(countLabel,format,maxCount,editText));
	}
}
