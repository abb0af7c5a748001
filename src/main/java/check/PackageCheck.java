package check;

import android.content.Context;

import com.ObsaNor.R;

/**
 * Holds the package name this app is published under. It comes from the app's own resources, never
 * from the running package, so a copy under another package name does not match it.
 */
public class PackageCheck {

	private static String expectedPackage;

	public static void init(Context context) {
		expectedPackage = context.getString(R.string.expected_package);
	}

	public static String getExpectedPackage() {
		return expectedPackage;
	}
}
