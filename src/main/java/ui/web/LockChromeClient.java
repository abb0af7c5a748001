/*
 * A chrome client with default behaviour; the activity passed in is not kept.
 */
package ui.web;

import android.webkit.WebChromeClient;

import com.ObsaNor.LockActivity;

public class LockChromeClient extends WebChromeClient {

	public LockChromeClient(LockActivity activity) {
	}
}
