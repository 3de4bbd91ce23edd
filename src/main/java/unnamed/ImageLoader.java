/*
 * Loads Drawables from URLs and keeps a cache of SoftReferences keyed by URL, shared with
 * ImageLoadThread through a synchronized map.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ImageLoader {
	Map cache = Collections.synchronizedMap(new HashMap());

	public static Drawable fetchDrawable(String urlString) {
		InputStream is = null;
		try {
			URL url = new URL(urlString);
			Object content = url.getContent();
			is = (InputStream) content;
		} catch (Exception e) {
			e.printStackTrace();
		}
		Drawable d = Drawable.createFromStream(is, "src");

		return d;
	}

	/**
	 * Returns a live cached Drawable at once. Otherwise it returns null and starts a new thread,
	 * and the Drawable reaches imageCallback later; two misses for the same URL fetch it twice.
	 */
	public Drawable loadDrawable(final String imageUrl, final DrawableCallback imageCallback) {
		if (cache.containsKey(imageUrl)) {
			SoftReference softReference = (SoftReference) cache.get(imageUrl);
			Drawable drawable = (Drawable) softReference.get();
			if (drawable != null) {
				return drawable;
			}
		}

		ImageHandler handler = new ImageHandler(this, imageCallback, imageUrl);
		new ImageLoadThread(this, imageUrl, handler).start();
		return null;
	}
}
