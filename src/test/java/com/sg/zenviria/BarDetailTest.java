/*
 * Checks the bar detail screen opened from the featured tab. tapFeatured taps a bar and returns
 * the intent the tap started, which Robolectric only records, so each test builds
 * BarDetailActivity from that intent itself. One test reads every field, the hour lines, the
 * pager's page count and the menu link; the other checks that the favourite checkbox is stored
 * across new activity instances and fills the favourites tab.
 */
package com.sg.zenviria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class BarDetailTest extends AppTestCase {

	private static Intent tapFeatured(HomeActivity home, String barName) throws Exception {
		click(home, R.id.tabFeatured);
		waitForBars(home);
		tapRow(home, barName);
		return shadowOf(home).getNextStartedActivity();
	}

	private static String text(Activity activity, int viewId) {
		return ((TextView) activity.findViewById(viewId)).getText().toString();
	}

	private static String line(Activity activity, int layoutId, int index) {
		// Reads the child at the given index of a layout as a TextView, with one child per
		// happy-hour or opening-hour entry.
		return ((TextView) ((ViewGroup) activity.findViewById(layoutId)).getChildAt(index)).getText().toString();
	}

	@Test
	public void theDetailShowsEveryFieldOfTheTappedBar() throws Exception {
		Intent intent = tapFeatured(startHome(), "Quayside Tap House");
		Activity detail = Robolectric.buildActivity(BarDetailActivity.class, intent).setup().get();

		assertEquals("Quayside Tap House", text(detail, R.id.tvName));
		assertEquals("Riverside taproom with 20 drafts.", text(detail, R.id.tvDescription));
		assertEquals("3 River Valley Rd, Clarke Quay, Singapore 179024", text(detail, R.id.tvAddress));
		assertEquals("+65 6338 1201", text(detail, R.id.tvPhone));
		assertEquals("$$", text(detail, R.id.tvPriceRange));
		// Each line joins the day string, the 12-hour start and end times and the details.
		assertEquals("Mon-Fri 05:00pm-08:00pm: 1-for-1 pints of beer, $8 house pours", line(detail, R.id.llHappyHours, 0));
		assertEquals("Sat 03:00pm-06:00pm: $12 classic cocktails", line(detail, R.id.llHappyHours, 1));
		assertEquals("Mon-Thu 04:00pm-01:00am", line(detail, R.id.llOpeningHours, 0));
		assertEquals("Fri-Sun 03:00pm-03:00am", line(detail, R.id.llOpeningHours, 1));
		assertEquals("Beer, Wine, Cocktail, House Pour", text(detail, R.id.tvFeatures));
		assertEquals("Terrace is walk-in.", text(detail, R.id.tvNotes));
		// The pager holds two pages for this bar.
		assertEquals(2, ((ViewPager) detail.findViewById(R.id.pager)).getAdapter().getCount());

		detail.findViewById(R.id.tvMenu).performClick();
		assertTrue(shadowOf(detail).getNextStartedActivity().getDataString().endsWith(".pdf"));
	}

	@Test
	public void theFavouriteSwitchIsRememberedAndFillsTheFavourites() throws Exception {
		HomeActivity home = startHome();
		// Favourites are stored locally and can outlive a test, so they are cleared first to leave
		// this bar as the only one.
		HomeScreenTest.clearFavourites(home);
		Intent intent = tapFeatured(home, "Orchard Vine & Cellar");
		Activity detail = Robolectric.buildActivity(BarDetailActivity.class, intent).setup().get();
		// This bar has no menu, so its menu link is hidden.
		assertEquals(View.GONE, detail.findViewById(R.id.tvMenu).getVisibility());
		detail.findViewById(R.id.cbFavourite).performClick();

		// A new instance built from the same intent has to read the stored favourite back.
		detail = Robolectric.buildActivity(BarDetailActivity.class, intent).setup().get();
		CheckBox favourite = (CheckBox) detail.findViewById(R.id.cbFavourite);
		assertTrue(favourite.isChecked());
		click(home, R.id.tabFavourites);
		assertEquals(Arrays.asList("Orchard Vine & Cellar"), waitForBars(home));

		// Unchecking through the second instance removes the favourite, so the tab shows the none
		// message and a third instance starts unchecked.
		favourite.performClick();
		click(home, R.id.tabFavourites);
		assertEquals(View.VISIBLE, home.findViewById(R.id.tvNoneFound).getVisibility());
		assertFalse(Robolectric.buildActivity(BarDetailActivity.class, intent).setup().get()
				.<CheckBox>findViewById(R.id.cbFavourite).isChecked());
	}
}
