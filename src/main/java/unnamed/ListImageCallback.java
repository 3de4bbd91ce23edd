/*
 * Puts a loaded icon on the ImageView in the adapter's list whose tag equals the image URL, and
 * does nothing when no row carries that tag.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class ListImageCallback implements DrawableCallback {
	final DownloadListAdapter adapter;

	ListImageCallback(DownloadListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onDrawableLoaded(Drawable drawable, String imageUrl) {
		ImageView imageView = (ImageView) adapter.listView
				.findViewWithTag(imageUrl);
		if (imageView != null)
			imageView.setImageDrawable(drawable);
	}
}
