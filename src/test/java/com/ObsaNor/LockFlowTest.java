/*
 * Drives the device-admin flow through the entry, admin and lock screens under Robolectric. Each
 * test sets through the device policy shadow whether DeviceAdmin is an active admin, builds a
 * screen, and calls its page bridge as the page's script would. It then checks which screen was
 * started next and whether the current one is finishing. In these tests, a flow without the rights
 * ends on AdminActivity, and a flow with them ends on LockActivity.
 */
package com.ObsaNor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import ui.web.AdminJsInterface;
import ui.web.LockJsInterface;

@RunWith(RobolectricTestRunner.class)
public class LockFlowTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final DevicePolicyManager devicePolicyManager = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
	/**
	 * The component that the tests grant admin rights to is the app's DeviceAdmin receiver.
	 */
	private final ComponentName admin = new ComponentName(app, DeviceAdmin.class);

	/**
	 * A hand-over means two things: the next recorded start targets the expected class, and the
	 * source screen is finishing.
	 */
	private static void assertStarted(Activity from, Class<?> expected) {
		assertEquals(expected.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
		assertTrue(from.isFinishing());
	}

	/** What the page's button or link runs, as the page would run it. */
	private static Object bridge(Activity activity) {
		// Returns the object the screen registered under "android". The tests cast it to that
		// screen's bridge class, so a screen that registers another type fails here with a cast
		// error.
		WebView webView = activity.findViewById(R.id.webView);
		return shadowOf(webView).getJavascriptInterface("android");
	}

	@Test
	public void mainActivityRoutesByAdminRights() {
		// With no admin rights, the entry screen hands over to AdminActivity.
		assertStarted(Robolectric.setupActivity(MainActivity.class), AdminActivity.class);

		shadowOf(devicePolicyManager).setActiveAdmin(admin);
		// After the grant, a fresh entry screen goes to LockActivity instead.
		assertStarted(Robolectric.setupActivity(MainActivity.class), LockActivity.class);
	}

	@Test
	public void adminPageGoesToLockActivityWhenRightsAreHeld() {
		AdminActivity activity = Robolectric.setupActivity(AdminActivity.class);
		assertEquals("file:///android_asset/admin.html", shadowOf(activity.webView).getLastLoadedUrl());
		// The rights are granted only after the page loaded, so the hand-over below follows the
		// rights held when the bridge is called.
		shadowOf(devicePolicyManager).setActiveAdmin(admin);

		((AdminJsInterface) bridge(activity)).startLockOrAdminRequest();
		// The test runs on the main thread, so the bridge's runOnUiThread runs the call at once
		// and no looper idling is needed.
		assertStarted(activity, LockActivity.class);
	}

	@Test
	public void adminPageAsksForRightsAndOnlyAGrantGoesOn() {
		// Registers a settings activity that answers ACTION_ADD_DEVICE_ADMIN in the default
		// category, so the rights request resolves to a screen.
		ComponentName prompt = new ComponentName("com.android.settings", "DeviceAdminAdd");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(prompt);
		IntentFilter filter = new IntentFilter(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(prompt, filter);
		AdminActivity activity = Robolectric.setupActivity(AdminActivity.class);

		((AdminJsInterface) bridge(activity)).startLockOrAdminRequest();
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.intent.getAction());
		// The request goes out for a result with request code 1, and receiveResult below sends
		// that same intent back.
		assertEquals(1, request.requestCode);
		// Clears the recorded starts so the checks below see only what the result causes.
		shadowOf(activity).clearNextStartedActivities();

		// A cancelled request starts nothing and leaves the admin screen open.
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());

		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
		// RESULT_OK hands over to LockActivity.
		assertStarted(activity, LockActivity.class);
	}

	@Test
	public void backAsksBeforeExit() {
		AdminActivity activity = Robolectric.setupActivity(AdminActivity.class);

		activity.onBackPressed();
		// Alert dialogs deliver button clicks through the main looper, so it is idled before
		// checking. The negative button keeps the screen open.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		// The positive button closes the screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lockPageLocksTheScreenAndGoesHome() {
		shadowOf(devicePolicyManager).setActiveAdmin(admin);
		LockActivity activity = Robolectric.setupActivity(LockActivity.class);
		assertEquals("file:///android_asset/lock.html", shadowOf(activity.webView).getLastLoadedUrl());
		assertFalse(activity.isFinishing());

		((LockJsInterface) bridge(activity)).lockScreenAndGoHome();
		// After the call, the keyguard reports locked and a home-category intent was started.
		assertTrue(((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked());
		assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void lockPageGivesTheRightsUpAndCloses() {
		shadowOf(devicePolicyManager).setActiveAdmin(admin);
		LockActivity activity = Robolectric.setupActivity(LockActivity.class);

		((LockJsInterface) bridge(activity)).removeDeviceAdmin();
		// Giving up the rights deactivates the receiver and closes the screen.
		assertFalse(devicePolicyManager.isAdminActive(admin));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lockActivityWithoutRightsHandsOverToAdminActivity() {
		// A lock screen built without rights hands over to AdminActivity and finishes.
		assertStarted(Robolectric.setupActivity(LockActivity.class), AdminActivity.class);
	}
}
