/*
 * Process-wide static slots for one Bitmap and one label; readers see whatever value was assigned
 * last.
 */
package unnamed;

import android.graphics.Bitmap;

public class SharedResources {
	public static Bitmap image;
	public static String label;
}
