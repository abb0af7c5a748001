package utilities;

import android.content.Context;
import android.net.ConnectivityManager;

public class Network {

	/**
	 * True when the connectivity service reports an active network.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return connectivityManager.getActiveNetworkInfo() != null;
	}
}
