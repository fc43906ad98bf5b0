/*
 * Shows a titled option list. onCreate sets the layout, then initViews gives the option view its
 * cell view id and a select listener, and finally the callback receives the ready option view.
 * Selections go from the option view through OptionItemListener to the callback's
 * onOptionSelected.
 */
package com.jalnenix.edum.fragment.common;

import android.os.Bundle;
import android.view.View;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;

import entities.NotifyUpdateEntity;

import uicontrols.OptionView;

public class OptionFgm extends BaseFragment {
	private int cellViewId;
	private OptionView optionView;
	/**
	 * title and callback are read during onCreate, so set them before it runs.
	 */
	public String title = "";
	public OptionFgmCallback callback;

	private View.OnClickListener clickListener = new OptionClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setLayoutRes(R.layout.fragment_option);
		super.onCreate(savedInstanceState);
		try {
			initViews();
			// Runs after initViews, so the callback gets an option view that already has its cell
			// id and select listener.
			notifyOptionViewReady();
		} catch (Exception e) {
			handleError(e);
		}
	}

	/**
	 * Call before onCreate, because initViews copies this id to the option view only once.
	 */
	public void setCellViewId(int cellViewId) {
		this.cellViewId = cellViewId;
	}

	private void initViews() {
		this.setTitle(title);
		optionView=findView(R.id.optionView);
		optionView.setCellViewId(cellViewId);
		optionView.setItemClickListener(new OptionItemListener(this));
	}

	private void notifyOptionViewReady() {
		if (callback != null) {
			callback.onOptionViewReady(optionView);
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
