/*
 * Stand-in for Google's analytics library (com.google.android.gms.analytics), which no registry
 * here serves. It holds only what analytics.AnalyticsApp calls and sends nothing anywhere.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

	private static GoogleAnalytics instance;

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	/**
	 * A new tracker set up from the given XML resource.
	 */
	public Tracker newTracker(int configResId) {
		return new Tracker();
	}
}
