package ui.web;

import android.webkit.JavascriptInterface;

import com.ObsaNor.LockActivity;

/**
 * The bridge lock.html reaches as "android". Page calls arrive off the UI thread, so each one is
 * posted to it.
 */
public class LockJsInterface {

	private final LockActivity activity;

	public LockJsInterface(LockActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void lockScreenAndGoHome() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				activity.lockScreenAndGoHome();
			}
		});
	}

	@JavascriptInterface
	public void removeDeviceAdmin() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				activity.removeDeviceAdmin();
			}
		});
	}
}
