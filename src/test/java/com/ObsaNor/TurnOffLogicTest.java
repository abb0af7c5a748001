/*
 * Checks that TurnOffLogic dims the window to zero brightness, keeps the screen on and starts
 * BlackActivity. It then checks that turning the screen on restores the default brightness and
 * clears keep-screen-on. It also checks that BlackActivity closes itself on its second resume.
 */
package com.ObsaNor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TurnOffLogicTest {

	@Test
	public void obsaNorDimsTheWindowAndStartsBlackActivityThenTurnOnScreenRestoresIt() {
		BlackActivity activity = Robolectric.setupActivity(BlackActivity.class);
		TurnOffLogic logic = new TurnOffLogic(activity);

		logic.obsaNor();
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		assertEquals(0f, params.screenBrightness, 0f);
		assertTrue((params.flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals(BlackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		logic.turnOnScreen();
		params = activity.getWindow().getAttributes();
		// -1 is the window's no-override brightness value, so the system brightness setting
		// applies again.
		assertEquals(-1f, params.screenBrightness, 0f);
		assertEquals(0, params.flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Test
	public void blackActivityFinishesOnItsSecondResume() {
		// setup runs through the first resume; pausing and resuming then gives the second resume,
		// which finishes the screen.
		ActivityController<BlackActivity> controller = Robolectric.buildActivity(BlackActivity.class).setup();
		assertFalse(controller.get().isFinishing());

		controller.pause().resume();
		assertTrue(controller.get().isFinishing());
	}
}
