/*
 * Configures the shared web view screen to load the bundled more_games page and registers
 * MoreGamesInterface under that name for its JavaScript. It also asks the page to rebuild its
 * table on each resume.
 */
package com.ObsaNor;

import android.webkit.WebView;

import constants.AppColors;

import infrastructure.WebViewActivity;

public class MoreGamesActivity extends WebViewActivity {

	@Override
	public void initVariables()
	{
		backgroundColor = AppColors.backgroundColor;
		curUrl = "file:///android_asset/more_games.html";
		activityId = R.layout.activity_with_admob;
		linearLayoutId = R.id.linearLayout;
		webviewId = R.id.webview;
	}

	@Override
	public void addJavascriptInterface(WebView currentWebview)
	{		
		MoreGamesInterface jsInterface = new MoreGamesInterface(this);
		currentWebview.addJavascriptInterface(jsInterface, "MoreGamesInterface");
		super.addJavascriptInterface(currentWebview);
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// Runs on every resume, so the page's table is rebuilt after returning to this screen.
		webView.loadUrl("javascript:createMoreGamesTable()");
	}
	 
}
