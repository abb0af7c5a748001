/*
 * Checks that the application object keeps one tracker per name: asking twice for one name returns
 * the same object, and two names get two trackers. The cast needs Robolectric to build
 * AnalyticsApp as the application.
 */
package analytics;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import analytics.AnalyticsApp.TrackerName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsAppTest {

	@Test
	public void getTrackerKeepsOneTrackerPerName() {
		AnalyticsApp app = (AnalyticsApp) RuntimeEnvironment.getApplication();
		assertSame(app.getTracker(TrackerName.APP_TRACKER), app.getTracker(TrackerName.APP_TRACKER));
		assertNotSame(app.getTracker(TrackerName.APP_TRACKER), app.getTracker(TrackerName.GLOBAL_TRACKER));
	}
}
