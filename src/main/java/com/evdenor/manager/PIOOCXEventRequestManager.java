/*
 * Holds one lazily created request manager for OMC events and spreads each response to every
 * registered completion listener. init must run before registerCompletionListener, since that
 * method returns early until init has created the list. getRequestUrl returns null.
 */
package com.evdenor.manager;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

class PIOOCXEventRequestManager extends PIORequestManager {
	
	private static PIOOCXEventRequestManager INSTANCE;
	
	private List<PIORequestCompletionListener> mCompletionListeners;
	
	private PIOOCXEventRequestManager() {
	}
	
	static PIOOCXEventRequestManager getInstance() {
		
		if (INSTANCE == null) {
			INSTANCE = new PIOOCXEventRequestManager();
		}
		
		return INSTANCE;
	}
	
	@Override
	protected String getRequestUrl() {
		return null;
	}
	
	public void init(Application application) {
		super.init(application.getApplicationContext());
		
		// Repeated init calls keep the listeners already registered.
		if (mCompletionListeners == null) {
			mCompletionListeners = new ArrayList<PIORequestCompletionListener>();
		}
	}
	
	@Override
	public void onConnectivityChanged(boolean isConnected) {
	}
	
	@Override
	public void onResponse(PIOInternalResponse resp) {
		
		if (resp != null && mCompletionListeners != null) {
			for (PIORequestCompletionListener listener : mCompletionListeners) {
				int responseCode = resp.getResponseCode();
				// Codes 200 and 202 count as success, and every other code goes to onFailure, once
				// for each listener.
				if (responseCode == 200 || responseCode == 202) {
					PIOLogger.v("PIOOCXReqM oS " + resp.getResponse());
					listener.onSuccess(resp);
				}
				else {
					PIOLogger.v("PIOOCXReqM oF " + resp.getResponse());
					listener.onFailure(resp);
				}
			}
		}
	}
	
	void registerCompletionListener(PIORequestCompletionListener listener) {
		if (mCompletionListeners == null) {
			PIOLogger.v("PIOOCXReqM rCL call init first");
			return;
		}
		
		// A duplicate listener is ignored, so one response never notifies the same listener twice.
		if (!mCompletionListeners.contains(listener)) {
			mCompletionListeners.add(listener);
		}
	}
}
