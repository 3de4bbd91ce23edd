/*
 * Has the same two methods as LocationCallback: a finish signal and point updates for a query.
 */
package unnamed;

public interface LocationListener
{
	void onFinished();

	void onPointUpdate(String query, float x, float y);
}
