/*
 * Start page that, 2000 ms after creation, opens LoginFgm and leaves itself through safeBack. Back
 * presses go to StartPageCallback meanwhile.
 */
package com.jalnenix.edum.fragment;

import android.os.Bundle;

import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;

import entities.NotifyUpdateEntity;

public class StartPageFgm extends BaseFragment {

	private boolean firstLaunch = true;


	@Override
	protected void onUpdate(NotifyUpdateEntity entity) {
		super.onUpdate(entity);
		switch (entity.getNotifyTag()) {
		case "notify_create":
			showFragment(new LoginFgm());
			safeBack();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setLayoutRes(R.layout.fragment_start_page);
		super.onCreate(savedInstanceState);
		postUpdateDelayed("notify_create", null, 2000L);
		setBackPressHandler(new StartPageCallback(this));
	}
}
