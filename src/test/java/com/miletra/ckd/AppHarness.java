package com.miletra.ckd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ckdstub.StubServer;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: starts the server stand-in, starts the app as the launcher would, and waits for
 * the app's worker threads while running the main looper.
 */
public abstract class AppHarness {
	protected StubServer server;
	/** What killed a worker thread: on a device, a crash of the app. */
	protected final List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();

	@Before
	public void startServer() throws Exception {
		server = StubServer.start();
		// Earlier records are cleared so each test sees only its own feedbacks and mails.
		server.feedbacks.clear();
		server.mails.clear();
		// Any thread without its own handler reports here, so a worker thread's exception fails
		// the test in noThreadCrashed.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
	}

	@After
	public void noThreadCrashed() {
		// Comparing text against "[]" makes a failure list the exceptions themselves.
		org.junit.Assert.assertEquals("no worker thread crashed", "[]", crashes.toString());
	}

	/** The MAIN/LAUNCHER activity from the manifest, started; its first screen handed over. */
	public static Activity launch() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		// The first matching activity is taken.
		Class<? extends Activity> cls = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
		Activity welcome = Robolectric.buildActivity(cls, main).setup().get();
		// Three seconds covers the welcome screen's 2000 ms delay before it starts the next
		// activity.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		return follow(welcome);
	}

	/** Starts, as the system would, the activity that the given one started last. */
	public static Activity follow(Activity from) throws Exception {
		// getNextStartedActivity consumes the intent. A second call on the same activity yields
		// the next one, or null.
		Intent next = shadowOf(from).getNextStartedActivity();
		Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	/** The activity of the tab that MainActivity shows. */
	public static Activity tab(Activity main) {
		return ((TabActivity) main).getLocalActivityManager().getCurrentActivity();
	}

	/** Presses a dialog button; the dialog runs its listener from the main looper. */
	public static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// The click posts the listener to the main looper, and idle runs it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (worker threads post to it), at most 10 s. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// Wall-clock limit, because worker threads run in real time. The 20 ms sleep gives them
		// time between checks.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached in 10 s");
			}
			Thread.sleep(20);
		}
	}

	/** The texts of the shown views under the given one, one per line. */
	public static String screen(View view) {
		StringBuilder out = new StringBuilder();
		// An invisible or gone view hides its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		// Buttons and EditTexts are TextViews, so their text is listed too. Empty texts are
		// skipped.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(view.getClass().getSimpleName()).append(": ").append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(screen(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}
}
