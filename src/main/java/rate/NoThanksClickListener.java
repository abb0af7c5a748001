/*
 * A dialog button handler that only dismisses the dialog; the rating helper passed in is not kept.
 */
package rate;

import android.content.DialogInterface;

public class NoThanksClickListener implements DialogInterface.OnClickListener {

	public NoThanksClickListener(RateApp rateApp) {
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}
