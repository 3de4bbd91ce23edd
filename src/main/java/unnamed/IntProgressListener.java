/*
 * Callback that receives an item position, a count and the caller's tag.
 */
package unnamed;

public interface IntProgressListener {
	public void onItemChanged(int position, int count, Object tag);
}
