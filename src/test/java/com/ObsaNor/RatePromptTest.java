/*
 * Checks when the rating prompt appears and where its rate button leads. A LockActivity start
 * counts toward the prompt only while a network is active. The prompt appears on the third counted
 * start and not again after. The rate button opens the store-app link and falls back to the
 * store's web page when nothing handles that link. RateUsDialog follows the same count from
 * another activity.
 */
package com.ObsaNor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import infrastructure.RateUsDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

	@Before
	public void grantRights() {
		DevicePolicyManager devicePolicyManager = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
		shadowOf(devicePolicyManager).setActiveAdmin(new ComponentName(app, DeviceAdmin.class));
	}

	/**
	 * Starts a lock screen and returns the latest dialog shown so far, or null before any dialog
	 * has been shown.
	 */
	private static AlertDialog startLockActivity() {
		Robolectric.setupActivity(LockActivity.class);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Clicks a button, lets the main looper deliver the click, and returns the next intent the app
	 * recorded as started.
	 */
	private static Intent clickAndGetStarted(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void lockActivityPromptsOnTheThirdNetworkedStartOnly() {
		// The first networked start makes a count of 1, with no prompt.
		assertNull(startLockActivity());
		NetworkInfo network = connectivityManager.getActiveNetworkInfo();
		// With no active network, this start is not counted.
		shadowOf(connectivityManager).setActiveNetworkInfo(null);
		assertNull(startLockActivity());
		shadowOf(connectivityManager).setActiveNetworkInfo(network);
		// The network is back: the count is 2, still with no prompt.
		assertNull(startLockActivity());

		// A count of 3 shows the prompt. A further start shows no newer dialog, so the latest
		// dialog stays the same object.
		AlertDialog prompt = startLockActivity();
		assertNotNull(prompt);
		assertSame(prompt, startLockActivity());
	}

	@Test
	public void rateFiveStarOpensTheStoreAppElseTheStorePage() {
		startLockActivity();
		startLockActivity();
		AlertDialog prompt = startLockActivity();
		// Three networked starts bring up the prompt, and the rate button opens the market link
		// for this package.
		assertEquals("market://details?id=com.ObsaNor", clickAndGetStarted(prompt, AlertDialog.BUTTON_POSITIVE).getDataString());

		ComponentName browser = new ComponentName("browser", "Browser");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("http");
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
		// A browser is registered for http and activity checking is on, so the market link no
		// longer resolves and the click falls back to the web page.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertEquals("http://play.google.com/store/apps/details?id=com.ObsaNor",
			clickAndGetStarted(prompt, AlertDialog.BUTTON_POSITIVE).getDataString());
	}

	@Test
	public void rateUsDialogShowsOnTheThirdNetworkedLaunch() {
		// On BlackActivity the same count applies: two calls show nothing, the third shows the
		// dialog, and its negative button opens the market link.
		Activity activity = Robolectric.setupActivity(BlackActivity.class);
		new RateUsDialog(activity).show();
		new RateUsDialog(activity).show();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		new RateUsDialog(activity).show();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("market://details?id=com.ObsaNor", clickAndGetStarted(dialog, AlertDialog.BUTTON_NEGATIVE).getDataString());
	}
}
