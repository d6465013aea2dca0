package com.sg.zenviria;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;

import java.time.Duration;

// Starts the app as a user would (README: the start command): the launcher activity under Robolectric,
// with no location fix on this machine, then prints what the first screen shows.
public class StartApp extends AppTestCase {

	@Test
	public void start() throws Exception {
		HomeActivity home = startHome();
		System.out.println("Ad shown: " + (home.getFragmentManager().findFragmentByTag("ad") != null));
		// Seven seconds passes the location timeout, so the alert printed next is the one raised
		// with no fix.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
		System.out.println("Alert: " + latestAlertMessage());
		System.out.println("== " + home.getTitle());
		// Bars are waited for only after the alert and title are printed.
		waitForBars(home);
		for (String name : barNames(home)) {
			System.out.println("- " + name + ": " + bar(home, name).getDescription());
		}
	}
}
