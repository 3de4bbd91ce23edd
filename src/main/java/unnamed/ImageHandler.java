/*
 * Handler tied to one URL and callback that passes the Drawable in each message to
 * onDrawableLoaded, on the thread whose Looper was current when the handler was created.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class ImageHandler extends Handler {
	final ImageLoader loader;
	private final DrawableCallback callback;
	private final String url;

	ImageHandler(ImageLoader loader, DrawableCallback callback, String url) {
		this.loader = loader;
		this.callback = callback;
		this.url = url;
	}

	@Override
	public void handleMessage(Message message) {
		callback.onDrawableLoaded((Drawable) message.obj, url);
	}
}
