/*
 * Counts app launches in a small file and offers a rating dialog on the third counted launch. The
 * constructor counts a launch only when a network is available, so offline launches are neither
 * counted nor able to trigger the dialog. show then checks the count. Choosing the rate button
 * opens the store page, falling back to the web page when no app handles the market URI.
 */
package infrastructure;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;

import com.ObsaNor.R;

import data.DataHolder;

import utilities.Network;

public class RateUsDialog{
	
	/**
	 * Stays 0 when no network was found at construction, which keeps show from opening the dialog.
	 */
	int appLaunchCounter;
	Activity currentActivity;
	
	private String app_launch_count_txt = "app_launch_count.txt";
	
	public RateUsDialog(Activity activity) {
		
		currentActivity = activity;
		
		if(initDialogCondition()) {
			initAppLaunchCounter();
		}
	}
	
	public void show() {
		
		if(showDialogCondition()) {
			openRateDialog();
		}
	}
	
	private boolean initDialogCondition() {
		return Network.isNetworkAvailable(currentActivity);
	}
	
	private boolean showDialogCondition() {
		// The check is for exactly 3, not at least 3, so the dialog appears once: launches 4 and
		// later never match.
		return appLaunchCounter == 3;
	}
	
	private String getAppLaunchCount() {
		
		DataHolder dataHolder = new DataHolder(currentActivity,app_launch_count_txt);
		return dataHolder.getDataFromFile();
	}

	/**
	 * Example: the file holds 2, which is read, becomes 3 and is written back, so show opens the
	 * dialog. An absent file (null) starts the count at 1.
	 */
	private void initAppLaunchCounter() {
		
		if(getAppLaunchCount()!=null) {
			appLaunchCounter = Integer.parseInt(getAppLaunchCount());
			appLaunchCounter++;
			saveAppLaunchCount(""+appLaunchCounter);
		}
		else {
			saveAppLaunchCount("1");
			appLaunchCounter =1;
		}
	}

	private void saveAppLaunchCount(String content) {
		
		DataHolder dataHolder = new DataHolder(currentActivity,app_launch_count_txt);
		dataHolder.saveDataInFile(content);
	}

	@SuppressLint({"InlinedApi", "NewApi"})
	private void openRateDialog() {
		
		final AlertDialog.Builder alertDialogBuilder;
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			alertDialogBuilder = new AlertDialog.Builder(currentActivity, AlertDialog.THEME_HOLO_DARK);
		}
		else {
			alertDialogBuilder = new AlertDialog.Builder(currentActivity);
		}
		
		// The positive and neutral buttons only dismiss the dialog; only the negative button leads
		// to rateUs.
		alertDialogBuilder.setMessage(getMessage())
				.setTitle(R.string.rate_us_5_star)
				.setIcon(R.drawable.ic_launcher)
				.setPositiveButton(R.string.dislike_it, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// if this button is clicked, just close
						// the dialog box and do nothing
						
					}
				})
				.setNeutralButton(R.string.no_thanks, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// if this button is clicked, just close
						// the dialog box and do nothing
						
					}
				})
				.setNegativeButton(R.string.rate_5_star, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// if this button is clicked, 
						// go to market
						
						rateUs();

					}
				});

		// create alert dialog
		AlertDialog dialog = alertDialogBuilder.create();

		// show it
		dialog.show();
	}

	private String getMessage() {
		
	    Resources res = currentActivity.getResources();
		String we_are_working =  res.getString(R.string.we_are_working);
	    String your_5 =  res.getString(R.string.your_5);
	    return we_are_working + "\n" + your_5;
	}

	/**
	 * The market URI and the web fallback both carry this app's package name as the id parameter.
	 */
	private void rateUs() {
		currentActivity.runOnUiThread(new  Runnable() {
			
			@Override
			public void run() {
				Uri uri = Uri.parse("market://details?id=" + currentActivity.getPackageName());

				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

				try {
				    currentActivity.startActivity(goToMarket);
				} catch (ActivityNotFoundException e) {
				    currentActivity.startActivity(new Intent(Intent.ACTION_VIEW,
				        Uri.parse("http://play.google.com/store/apps/details?id=" + currentActivity.getPackageName())));
				}
				
			}
		});
	}
}
