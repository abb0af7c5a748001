/*
 * Exposes a toast method and the app package name to web page JavaScript, using the context passed
 * at construction for both.
 */
package com.ObsaNor;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public class JsInterface {
	public Context context;
	
	JsInterface(Context ctx){
		context = ctx;
	}
	
	@JavascriptInterface
	public void showToast(String toast) {
	    Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
	}
	
	@JavascriptInterface
	public String getPackageName() {
	    return context.getPackageName();
	}
}
