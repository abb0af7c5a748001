package rate;

import android.app.Activity;
import android.content.Context;

import data.DataHolder;

/**
 * Counts the starts that may prompt for a rating, in a file of its own.
 */
public class RateApp {

	public Context context;

	private String rate_status_txt = "rate_status.txt";

	public RateApp(Activity activity) {
		context = activity;
	}

	/**
	 * The count stored by earlier starts, 0 when none.
	 */
	public int getStatus() {
		String content = new DataHolder(context, rate_status_txt).getDataFromFile();
		return content == null ? 0 : Integer.parseInt(content);
	}

	public void updateStatus() {
		new DataHolder(context, rate_status_txt).saveDataInFile("" + (getStatus() + 1));
	}
}
