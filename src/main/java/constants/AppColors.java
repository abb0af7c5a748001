/*
 * Holds one shared colour constant, plain white, for backgrounds.
 */
package constants;

import android.graphics.Color;

public class AppColors {
	public static final int backgroundColor = Color.WHITE;
}
