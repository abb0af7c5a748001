/*
 * Keeps one analytics tracker per tracker kind for the whole application. Each is created lazily
 * on first request and reused afterwards, and getTracker is synchronized so concurrent callers
 * share one instance per kind.
 */
package analytics;

import android.app.Application;

import com.ObsaNor.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class AnalyticsApp extends Application {
	public enum TrackerName {
		APP_TRACKER, 
		GLOBAL_TRACKER, 
		ECOMMERCE_TRACKER, 
	}

	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/**
	 * Entries are never removed, so each kind is built once. A null id fails both checks, gets the
	 * ecommerce_tracker configuration and is cached under the null key.
	 */
	synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {

			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker t;
			if (trackerId == TrackerName.APP_TRACKER) {
				 t = analytics.newTracker(R.xml.app_tracker);
			}
			else if (trackerId == TrackerName.GLOBAL_TRACKER) {
				 t = analytics.newTracker(R.xml.global_tracker);
			}
			else{
				 t = analytics.newTracker(R.xml.ecommerce_tracker);
			}
			mTrackers.put(trackerId, t);

		}
		return mTrackers.get(trackerId);
	}
}
