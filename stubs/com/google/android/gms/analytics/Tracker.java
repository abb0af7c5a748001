/*
 * Stand-in for Google's analytics library (com.google.android.gms.analytics), which no registry
 * here serves: a tracker that sends nothing.
 */
package com.google.android.gms.analytics;

public class Tracker {
}
