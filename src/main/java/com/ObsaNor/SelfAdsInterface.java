/*
 * Adds nothing of its own; it only passes the context to its parent.
 */
package com.ObsaNor;

import android.content.Context;

public class SelfAdsInterface extends JsInterface {

	SelfAdsInterface(Context ctx) {
		super(ctx);
	}
}
