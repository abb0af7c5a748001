package ui.web;

import android.webkit.JavascriptInterface;

import com.ObsaNor.AdminActivity;

/**
 * The bridge admin.html reaches as "android". Page calls arrive off the UI thread, so each one is
 * posted to it.
 */
public class AdminJsInterface {

	private final AdminActivity activity;

	public AdminJsInterface(AdminActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void startLockOrAdminRequest() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				activity.startLockOrAdminRequest();
			}
		});
	}
}
