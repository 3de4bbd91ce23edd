package com.miletra.ckd;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's part for MainActivity's TabActivity (registered in robolectric.properties).
 * Robolectric's own TabActivity, TabHost and TabSpec shadows keep tabs without content, and its
 * ActivityThread cannot start an activity inside its parent. These let TabActivity, TabHost and
 * TabSpec run their real code, and start a tab's activity with Robolectric once, handing its
 * window to the TabHost and pausing and resuming it with MainActivity and the shown tab, as
 * LocalActivityManager does on a device.
 */
public class TabShadows {

	@Implements(LocalActivityManager.class)
	public static class TabActivities {
		private final Map<String, ActivityController<? extends Activity>> started = new HashMap<>();
		private ActivityController<? extends Activity> current;
		private boolean resumed;

		@Implementation
		protected Window startActivity(String id, Intent intent) throws Exception {
			ActivityController<? extends Activity> next = started.get(id);
			if (resumed && current != null && current != next) {
				current.pause();
			}
			if (next == null) {
				Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				next = Robolectric.buildActivity(cls, intent).create().start().postCreate(null);
				started.put(id, next);
			}
			if (resumed && current != next) {
				next.resume();
			}
			current = next;
			return current.get().getWindow();
		}

		@Implementation
		protected void dispatchResume() {
			resumed = true;
			if (current != null) {
				current.resume();
			}
		}

		@Implementation
		protected void dispatchPause(boolean finishing) {
			if (resumed && current != null) {
				current.pause();
			}
			resumed = false;
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return current == null ? null : current.get();
		}

		@Implementation
		protected Activity getActivity(String id) {
			return started.containsKey(id) ? started.get(id).get() : null;
		}
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivityGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
		@RealObject
		private TabHost realTabHost;

		@Implementation
		protected void __constructor__(Context context, AttributeSet attrs) {
			Shadow.invokeConstructor(TabHost.class, realTabHost, from(Context.class, context), from(AttributeSet.class, attrs));
		}

		@Implementation
		protected void __constructor__(Context context, AttributeSet attrs, int defStyleAttr) {
			Shadow.invokeConstructor(TabHost.class, realTabHost, from(Context.class, context),
					from(AttributeSet.class, attrs), from(int.class, defStyleAttr));
		}

		@Implementation
		protected void __constructor__(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
			Shadow.invokeConstructor(TabHost.class, realTabHost, from(Context.class, context),
					from(AttributeSet.class, attrs), from(int.class, defStyleAttr), from(int.class, defStyleRes));
		}
	}
}
