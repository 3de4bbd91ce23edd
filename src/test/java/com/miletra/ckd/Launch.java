package com.miletra.ckd;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: `mvn -q test -Dtest=Launch`. Starts the server stand-in, then the launcher
 * activity from the manifest, lets the welcome screen hand over to MainActivity and prints what
 * the screen shows once the query tab's notice line has come, with a dialog shown on top of it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch extends AppHarness {

	@Test
	public void start() throws Exception {
		System.out.println("server stand-in: " + server.base());
		Activity main = launch();
		final TextView notice = (TextView) tab(main).findViewById(R.id.tv_error);
		// Waits for the notice line so the printout includes it and any dialog the start-up
		// opened.
		waitFor(() -> notice.getVisibility() == View.VISIBLE);
		System.out.println("== " + main.getClass().getName() + " ==");
		System.out.print(screen(main.getWindow().getDecorView()));
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// Printed only while showing, since getLatestDialog may return a dialog that was already
		// closed.
		if (dialog != null && dialog.isShowing()) {
			System.out.println("== dialog on top ==");
			System.out.print(screen(dialog.getWindow().getDecorView()));
		}
	}
}
