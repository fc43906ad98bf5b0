/*
 * Shows a titled screen with one edit text and a submit action in the header. onCreate sets the
 * layout, builds the views, lets the callback prepare the edit text and then posts a create
 * signal. Tapping submit goes through InputClickListener to the callback's onEditTextSubmit.
 */
package com.jalnenix.edum.fragment.common;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;

import entities.NotifyUpdateEntity;

import view.CEditText;

public class InputFgm extends BaseFragment {
	CEditText editText;
	public String title = "";
	/**
	 * Set title and callback before the fragment is created, because initViews reads them only
	 * once, in onCreate.
	 */
	public InputFgmCallback callback;

	private View.OnClickListener clickListener = new InputClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setLayoutRes(R.layout.fragment_input);
		super.onCreate(savedInstanceState);
		try {
			initViews();
			// Posted after initViews, so by the time the signal arrives the callback has already
			// received the edit text.
			postSignal("notify_create");
		} catch (Exception e) {
			handleError(e);
		}
	}

	private void initViews() {
		this.setTitle(title);
		editText=findView(R.id.editText);
		// The right header text is made visible and relabelled so that it serves as the submit
		// button.
		rightText.setVisibility(View.VISIBLE);
		rightText.setText(R.string.action_input_submit);
		rightText.setOnClickListener(clickListener);
		if (callback != null) {
			callback.onEditTextCreated(editText);
		}
	}

	@Override
	protected void onUpdate(NotifyUpdateEntity notifyUpdateEntity) {
		try {
			super.onUpdate(notifyUpdateEntity);
			switch (notifyUpdateEntity.getNotifyTag()) {
				case "notify_create":
					break;
			}
		} catch (Exception e) {
			handleError(e);
		}
	}
}
