/*
 * Base of the app tests: before each one it grants location permissions, and after each one it
 * resets Parse. In between, its helpers start the home screen and drive the main looper. waitUntil
 * pumps the looper until a condition holds, and the bar helpers read, find and tap rows of the
 * pull-to-refresh list, whose adapter position 0 is the header, so a bar's position is its index
 * among the bar names plus one.
 */
package com.sg.zenviria;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.parse.ParseTestHelper;
import com.sg.zenviria.models.Bar;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

// The app against the parse-server of stubs/parse-server, which must be running (see README).
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	protected Application app;

	@Before
	public void grantLocation() {
		app = RuntimeEnvironment.getApplication();
		// Both permissions are granted on the application before any activity starts, so the
		// location code finds them already held.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	@After
	public void resetParse() {
		ParseTestHelper.reset();
	}

	protected static HomeActivity startHome() {
		// setup() runs the activity through creation, start and resume, so the first screen and
		// the ad dialog are already requested when it returns.
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	// Parse answers on the main looper: idle it until the condition holds
	protected static void waitUntil(Callable<Boolean> condition) throws Exception {
		// The condition is checked before each idle, so one that already holds returns at once;
		// otherwise the test fails with "timed out" after 20 seconds.
		long deadline = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			shadowOf(Looper.getMainLooper()).idle();
			// The pause lets answers from other threads arrive before the next idle.
			Thread.sleep(20);
		}
	}

	protected static ListView barList(Activity activity) {
		return ((PullToRefreshListView) activity.findViewById(R.id.lvBars)).getRefreshableView();
	}

	protected static List<String> barNames(Activity activity) {
		List<String> names = new ArrayList<String>();
		ListAdapter adapter = barList(activity).getAdapter();
		// A null adapter yields an empty list, and items that are not bars, such as the header,
		// are skipped.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof Bar) names.add(((Bar) adapter.getItem(i)).getBarName());
		}
		return names;
	}

	protected static List<String> waitForBars(Activity activity) throws Exception {
		waitUntil(() -> !barNames(activity).isEmpty());
		return barNames(activity);
	}

	protected static Bar bar(Activity activity, String barName) {
		// A name that is not in the list gives index -1, which becomes position 0, the header.
		return (Bar) barList(activity).getAdapter().getItem(barNames(activity).indexOf(barName) + 1);
	}

	// taps a row as the list does: the row's tag hands the bar on (position 0 is the pull header)
	protected static void tapRow(Activity activity, String barName) {
		ListView list = barList(activity);
		int position = barNames(activity).indexOf(barName) + 1;
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	protected static String latestAlertMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	protected static void clickAlertOk() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void click(Activity activity, int viewId) {
		View view = activity.findViewById(viewId);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
