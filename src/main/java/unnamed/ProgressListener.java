/*
 * Receives downloaded and filesize counts, then a final result, each with a tag.
 */
package unnamed;

public interface ProgressListener {
	public void onProgress(long downloaded, long filesize, Object tag);
	public void onResult(long result, Object tag);
}
