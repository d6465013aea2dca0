/*
 * Exercises the search tab. openSearch starts home on that tab before each test, type fills a
 * field, search clicks the button and returns the intent it started (or null when none was
 * started), and results builds the results activity from that intent. The tests cover name search,
 * location search with its alias and map toggle, advanced search by features, location and
 * special, the empty-input toasts, and the messages for no result and for a place the geocoder
 * cannot find.
 */
package com.sg.zenviria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sg.zenviria.fragments.MapViewFragment;
import com.sg.zenviria.fragments.SearchResultsFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class SearchTest extends AppTestCase {

	private HomeActivity home;

	@Before
	public void openSearch() {
		home = startHome();
		click(home, R.id.tabSearch);
	}

	private void type(int fieldId, String text) {
		((EditText) home.findViewById(fieldId)).setText(text);
	}

	private Intent search() {
		click(home, R.id.btnSearch);
		return shadowOf(home).getNextStartedActivity();
	}

	private static SearchResultActivity results(Intent intent) {
		return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
	}

	@Test
	public void byNameFindsThePartOfTheNameInAnyCase() throws Exception {
		type(R.id.etSearchName, "oYsTeR");
		// Matching is on part of the name and ignores case.
		assertEquals(Arrays.asList("Holland Village Oyster Bar"), waitForBars(results(search())));
	}

	@Test
	public void byLocationMapsTheAliasAndShowsTheNearestFirstOnTheListOrTheMap() throws Exception {
		click(home, R.id.tvLocationSearch);
		type(R.id.etSearchLocation, "cbd");
		Intent intent = search();
		// The alias is mapped to a place name before the intent is sent.
		assertEquals("Raffles Place", intent.getStringExtra("search_location"));

		SearchResultActivity results = results(intent);
		assertEquals(HomeScreenTest.FROM_RAFFLES_PLACE, waitForBars(results));
		// The results screen keeps the home location item; coming back from the map it shows
		// SearchResultsFragment, its own newBarListFragment.
		shadowOf(results).clickMenuItem(R.id.menu_location);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(results.getFragmentManager().findFragmentById(R.id.content) instanceof MapViewFragment);
		shadowOf(results).clickMenuItem(R.id.menu_location);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(results.getFragmentManager().findFragmentById(R.id.content) instanceof SearchResultsFragment);
		assertEquals(HomeScreenTest.FROM_RAFFLES_PLACE, barNames(results));
	}

	@Test
	public void advancedFindsBarsWithEveryFeatureNearTheLocationAndWithTheSpecial() throws Exception {
		click(home, R.id.tvAdvancedSearch);
		((CheckBox) home.findViewById(R.id.cbBeer)).setChecked(true);
		// One checked feature alone, with no location, gives the beer bars in name order.
		assertEquals(Arrays.asList("Holland Village Oyster Bar", "Quayside Tap House", "Raffles Place Brewhouse"),
				waitForBars(results(search())));

		type(R.id.etAdvancedSearchLocation, "Clarke Quay");
		// Adding a location puts the same bars in nearest-first order.
		assertEquals(Arrays.asList("Quayside Tap House", "Raffles Place Brewhouse", "Holland Village Oyster Bar"),
				waitForBars(results(search())));

		((CheckBox) home.findViewById(R.id.cbWine)).setChecked(true);
		// A second feature keeps only the bars that have both.
		assertEquals(Arrays.asList("Quayside Tap House", "Holland Village Oyster Bar"),
				waitForBars(results(search())));

		// Clearing the location and giving a special leaves only the bar that has it.
		type(R.id.etAdvancedSearchLocation, "");
		type(R.id.etSpecial, "Oysters");
		assertEquals(Arrays.asList("Holland Village Oyster Bar"), waitForBars(results(search())));
	}

	@Test
	public void anEmptyInputGivesItsToastAndSearchesNothing() {
		// Each empty form gives its own toast and starts no activity; the other two forms are
		// reached by tapping their headers.
		assertNull(search());
		assertEquals("Please enter a bar name to search for", ShadowToast.getTextOfLatestToast());
		click(home, R.id.tvLocationSearch);
		assertNull(search());
		assertEquals("Please enter a location to search in", ShadowToast.getTextOfLatestToast());
		click(home, R.id.tvAdvancedSearch);
		assertNull(search());
		assertEquals(home.getString(R.string.select_one), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noBarFoundShowsTheMessage() throws Exception {
		type(R.id.etSearchName, "no such bar");
		SearchResultActivity results = results(search());
		TextView none = (TextView) results.findViewById(R.id.tvNoneFound);
		// The message is filled in asynchronously, so the wait is on its text becoming non-empty.
		waitUntil(() -> none.getText().length() > 0);
		assertEquals(results.getString(R.string.no_search_result), none.getText().toString());
	}

	@Test
	public void aPlaceTheGeocoderCannotFindGivesTheLocationError() throws Exception {
		click(home, R.id.tvLocationSearch);
		type(R.id.etSearchLocation, "Atlantis");
		SearchResultActivity results = results(search());
		String expected = results.getString(R.string.error_location, "Atlantis");
		waitUntil(() -> expected.equals(latestAlertMessage()));
	}
}
