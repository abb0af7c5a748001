package rate;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's page in the store app, or on the store's web site when no store app handles it.
 */
public class RateClickListener implements DialogInterface.OnClickListener {

	private RateApp rateApp;

	public RateClickListener(RateApp rateApp) {
		this.rateApp = rateApp;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		Context context = rateApp.context;
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
		} catch (ActivityNotFoundException e) {
			context.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
		}
	}
}
