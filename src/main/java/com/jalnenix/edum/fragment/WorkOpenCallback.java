/*
 * Lifecycle listener passed to the work MessageDetail request; every method is empty, so the
 * request's progress and result change nothing on screen.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import net.NetResult;

class WorkOpenCallback implements LifecycleListener
{
	final WorkItemClickListener clickListener;
	WorkOpenCallback(WorkItemClickListener clickListener) {
		this.clickListener=clickListener;
	}
	@Override
	public void onEnter() {
		
	}

	@Override
	public void onEnterWith(NetResult result) {
		
	}

	@Override
	public void onExit() {

	}

	@Override
	public void onExitWith(NetResult result) {

	}

}
