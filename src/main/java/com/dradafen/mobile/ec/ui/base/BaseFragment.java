/*
 * Base for the app's fragments: while resumed it listens for local activity-to-fragment
 * broadcasts, and each onResume calls onViewReady and then initData, whose default runs loadData.
 * Any ApiException from that load, whatever its code, asks the host BaseActivity to log in again.
 * handleFragmentError gives the same re-login path for error codes reported later, and
 * onStart/onStop report the fragment's class name to the app state monitor.
 */
package com.dradafen.mobile.ec.ui.base;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public abstract class BaseFragment extends Fragment implements FragmentCallbacks,TraceFieldInterface {
	/**
	 * Registered in onResume and unregistered in onPause, so messages arrive only while the
	 * fragment is in the foreground.
	 */
	private BroadcastReceiver activityMessageReceiver = new FragmentMessageReceiver(
			this);
	
	@Override
	public void onResume() {
		super.onResume();
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				activityMessageReceiver,
				new IntentFilter(
						"intent_filter_message_activity_to_fragment"));
		onViewReady();
		try {
			initData();
		} catch (ApiException e) {
			e.printStackTrace();
			relogin();
		}
	}

	@Override
	public void initData() throws ApiException {
		loadData();
	}

	public void loadData() throws ApiException {
	}

	@Override
	public void onPause() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
				activityMessageReceiver);
		super.onPause();
	}

	/**
	 * Does nothing when detached, when the host is finishing or when the host is not a
	 * BaseActivity.
	 */
	public void relogin() {
		if (getActivity() != null && !getActivity().isFinishing()
				&& getActivity() instanceof BaseActivity) {
			((BaseActivity) getActivity()).autoLogin();
		}
	}

	public boolean handleFragmentError(int errorCode, String errorMessage) {
		boolean handled = true;
		switch (errorCode) {
		case 1000:
			if(getActivity()!=null){
				// For code 1000 the background timestamp is refreshed first, so the
				// gesture-password check in onResume sees almost no elapsed time.
				PreferencesHelper.savePreference(getActivity(), "record_background_time", System.currentTimeMillis());
			}
			relogin();
			break;
		case 10003:
			relogin();
			break;
		default:
			handled = false;
			if (getActivity() != null) {
				ToastUtil.showToast(getActivity(), errorMessage, Toast.LENGTH_LONG);
			}
			break;
		}
		return handled;
	}
	
	protected void onViewReady(){}
	
	@Override
	public void onStart() {	
		super.onStart();
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
	}

	@Override
	public void onStop() {
		super.onStop();
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
	}
}
