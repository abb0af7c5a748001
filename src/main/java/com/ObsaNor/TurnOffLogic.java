/*
 * Darkens the hosting activity's window and opens BlackActivity on top, and can later undo the
 * window change. obsaNor forces brightness off while keeping the screen awake, and turnOnScreen
 * clears both settings. The constructor casts the context, so it must be an Activity.
 */
package com.ObsaNor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

public class TurnOffLogic{

	private Context context;
	private Activity activity;

	public TurnOffLogic(Context mainActivity) {
		context = mainActivity;
		activity = (Activity)context;
	}
	
	public void addEventToButton() {
		
	}

	public void obsaNor(){

		// Both settings go on this activity's window only; BlackActivity's window receives none of
		// them.
		setBrightnessToZero();
		startBlackActivity();
		
	}
	
	public void turnOnScreen(){
		
		restoreScreenDefault();
	}
	
	private void setBrightnessToZero(){
		
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		// Keeping the screen on stops the system timeout from switching the display off while the
		// window is dark.
		params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		//Total Dark = setup the brightness PARAM to 0.0 
		params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF;
		activity.getWindow().setAttributes(params);
	}
	
	private void restoreScreenDefault(){
		
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		// Removes the window override, so the system brightness applies again.
		params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
		// Lets the screen time out again.
		params.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		activity.getWindow().setAttributes(params);
	}

	private void startBlackActivity() {
		Intent myIntent = new Intent(activity, BlackActivity.class);	
		activity.startActivity(myIntent);	
	}
}
