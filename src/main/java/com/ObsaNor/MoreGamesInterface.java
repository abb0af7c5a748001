/*
 * Gives the more-games page JavaScript calls to close its screen, show a custom toast, read the
 * device language, and save or read one string in json.txt. The context must be a WebViewActivity
 * for getDeviceLanguage and an Activity for closing.
 */
package com.ObsaNor;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import data.DataHolder;

import infrastructure.CustomToast;
import infrastructure.WebViewActivity;

public class MoreGamesInterface extends SelfAdsInterface{

	MoreGamesInterface(Context ctx){
		super(ctx);
	}
	
	@JavascriptInterface
	public void moveActivityToBackground() {
		
		Activity activity = (Activity)context;
		// JavaScript interface calls arrive off the UI thread, so finish is posted to it.
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				activity.finish();
			}
		});
		
	}
	
	@Override
	@JavascriptInterface
    public void showToast(String message){
		CustomToast.showToast(context, message);
	}
	
	@JavascriptInterface
	public String getDeviceLanguage(){
		return  ((WebViewActivity)context).getDeviceLanguage();
	}
	
	@JavascriptInterface
	public void saveDataInFile(String content) {
		DataHolder dataHolder = new DataHolder(context, "json.txt");
		dataHolder.saveDataInFile(content);
	}
	
	@JavascriptInterface
	public String getDataFromFile() {
		DataHolder dataHolder = new DataHolder(context, "json.txt");
		return dataHolder.getDataFromFile();
	}
}
