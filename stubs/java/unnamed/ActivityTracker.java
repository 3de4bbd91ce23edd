// Stand-in for the outside analytics agent (see the class comment); it only logs.
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the outside analytics agent that the app reports to (page views, events, errors).
 * The agent itself is not rebuilt: each call only logs what would have been sent.
 */
public class ActivityTracker {
	private static final String TAG = "ActivityTracker";

	private static void log(Context context, String what) {
		Log.i(TAG, context.getClass().getSimpleName() + " " + what);
	}

	public static void onCreate(Context context) {
		log(context, "create");
	}

	public static void onResume(Context context) {
		log(context, "resume");
	}

	public static void onPause(Context context) {
		log(context, "pause");
	}

	public static void logEvent(Context context, String event) {
		log(context, "event " + event);
	}

	public static void beginEvent(Context context, String event) {
		log(context, "begin " + event);
	}

	public static void endEvent(Context context, String event) {
		log(context, "end " + event);
	}

	public static void reportError(Context context, String error) {
		log(context, "error " + error);
	}

	public static void reportException(Context context, Throwable e) {
		log(context, "exception " + e);
	}
}
