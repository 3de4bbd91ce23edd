/*
 * Forwards download progress to the adapter's downloadListener, narrowing both sizes to int; a
 * finished download is reported with the downloaded size equal to the total.
 */
package unnamed;

class DownloadCallbackAdapter implements ProgressListener {

	final DownloadStartListener owner;

	DownloadCallbackAdapter(DownloadStartListener owner) {
		this.owner = owner;
	}

	@Override
	public void onProgress(final long totalSize, final long downSize,
			Object tag) {
		// Nothing is reported while no listener is set.
		if (owner.adapter.downloadListener != null) {
			owner.adapter.downloadListener.onItemChanged((int) totalSize,
					(int) downSize, tag);
		}
	}

	@Override
	public void onResult(final long totalSize, Object tag) {
		if (owner.adapter.downloadListener != null) {
			owner.adapter.downloadListener.onItemChanged((int) totalSize,
					(int) totalSize, tag);
		}
	}
}
