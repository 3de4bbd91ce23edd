/*
 * Callback with a finish signal and point updates that carry a query string and two floats.
 */
package unnamed;

public interface LocationCallback
{
	void onFinished();

	void onPointUpdate(String query, float x, float y);
}
