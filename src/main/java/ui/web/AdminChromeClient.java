/*
 * A chrome client with default behaviour; the activity passed in is not kept.
 */
package ui.web;

import android.webkit.WebChromeClient;

import com.ObsaNor.AdminActivity;

public class AdminChromeClient extends WebChromeClient {

	public AdminChromeClient(AdminActivity activity) {
	}
}
