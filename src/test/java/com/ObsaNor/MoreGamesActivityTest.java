/*
 * Checks the more-games screen. It loads the local page with two bridges, one under
 * "MoreGamesInterface" and one under "android", and it asks the page to build its table on resume.
 * It also stores page data in a file it reads back, and it closes when asked.
 */
package com.ObsaNor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MoreGamesActivityTest {

	/**
	 * Only onCreate has run here. JUnit makes a new test instance per test, so each test gets a
	 * fresh screen.
	 */
	private final ActivityController<MoreGamesActivity> controller = Robolectric.buildActivity(MoreGamesActivity.class).create();
	private final ShadowWebView webView = shadowOf(controller.get().webView);
	private final MoreGamesInterface page = (MoreGamesInterface) webView.getJavascriptInterface("MoreGamesInterface");

	@Test
	public void opensThePageWithBothBridgesAndBuildsTheTableOnResume() {
		assertEquals("file:///android_asset/more_games.html", webView.getLastLoadedUrl());
		assertNotNull(page);
		assertNotNull(webView.getJavascriptInterface("android"));

		controller.start().resume();
		assertEquals("javascript:createMoreGamesTable()", webView.getLastLoadedUrl());
	}

	@Test
	public void pageReadsBackWhatItLastSaved() {
		page.saveDataInFile("[{\"name\":\"first\"}]");
		assertEquals("[{\"name\":\"first\"}]", page.getDataFromFile());

		// A second save replaces the first rather than appending to it.
		page.saveDataInFile("[]");
		assertEquals("[]", page.getDataFromFile());
	}

	@Test
	public void moveActivityToBackgroundFinishesTheScreen() {
		page.moveActivityToBackground();
		assertTrue(controller.get().isFinishing());
	}
}
