/*
 * Downloads one image off the caller's thread and stores a SoftReference to it in the loader's
 * cache, even when the result is null, then posts it to the handler as message 0.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

class ImageLoadThread extends Thread {
	final ImageLoader loader;
	private final Handler handler;
	private final String url;

	ImageLoadThread(ImageLoader loader, String url, Handler handler) {
		this.loader = loader;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run() {
		Drawable drawable = ImageLoader.fetchDrawable(url);
		loader.cache.put(url, new SoftReference(drawable));
		Message message = handler.obtainMessage(0, drawable);
		handler.sendMessage(message);
	}
}
