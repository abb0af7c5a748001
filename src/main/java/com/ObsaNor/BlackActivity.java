/*
 * Shows a full-screen black layout with the navigation bar hidden, and closes itself the second
 * time it resumes, so leaving and then returning to it ends it.
 */
package com.ObsaNor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

public class BlackActivity extends Activity {

	private boolean firstTime = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_black);
		
		hideNavigationBar();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Close the activity when it is resumed a second time
		if(!firstTime){
			finish();
		}
		firstTime = !firstTime;
	}
	
	// Hide the navigation bar and go full screen
	@SuppressLint("NewApi")
	private void hideNavigationBar(){
		
		if (apiLevelCheck(Build.VERSION_CODES.ICE_CREAM_SANDWICH)) 
	    {
	        View decorView = getWindow().getDecorView();
	        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
	        decorView.setSystemUiVisibility(uiOptions);
	    }
		
	}
	
	/**
	 * Reports false if reading or comparing the SDK level throws, so the full-screen flags are
	 * then skipped.
	 */
	private boolean apiLevelCheck(int level){
	    boolean ans = false;
	    try{
	        ans = (Build.VERSION.SDK_INT >= level) ;
	    }catch (Exception e) {
	        ans=false;
	    }
	    return ans;
	}
}
