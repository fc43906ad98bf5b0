package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import net.NetResult;

/**
 * Activity details callback
 */
class ActivityDetailLoadCallback implements LifecycleListener
{
	final ActivityDetailFgm fragment;
	
    ActivityDetailLoadCallback(ActivityDetailFgm fragment) {
    	this.fragment=fragment;
    }
	@Override
	public void onEnter() {
        fragment.setLoading(true);
	}

	@Override
	public void onEnterWith(NetResult result) {
		try{
			// activity must be filled before loadContent reads it; a failure in either goes
			// to handleError.
			fragment.activity.fill(result.data);
			fragment.loadContent(); //fill in the content		
		}catch(Exception e){
			fragment.handleError(e);
		}
	}

	@Override
	public void onExit() {
        fragment.setLoading(false);
        // Works are loaded only once the detail request exits, after the loading flag is cleared.
        fragment.loadWorks();
	}

	@Override
	public void onExitWith(NetResult result) {
		
	}

}
