/*
 * Receives a loaded Drawable, which may be null, together with the URL it came from.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
	public void onDrawableLoaded(Drawable d, String url);
}
