/*
 * Drives the home screen against the running server. It checks where the nearby list gets its
 * location: a simulated fix, the last known location after the 7-second timeout, or, with location
 * off, no location so that all bars show by name. It also covers how the location item swaps the
 * list and the map, the featured and favourites tabs, the ad dialog, and the alert for a failed
 * request. Location comes from the shadow LocationManager, and the waits go through waitUntil or
 * idleFor on the main looper.
 */
package com.sg.zenviria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.google.android.gms.maps.MapFragment;
import com.parse.Parse;
import com.parse.ParseTestHelper;
import com.sg.zenviria.fragments.MapViewFragment;
import com.sg.zenviria.fragments.NearbyBarsFragment;
import com.sg.zenviria.helper.LocalFavouritesHelper;
import com.sg.zenviria.models.Bar;
import com.sg.zenviria.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

public class HomeScreenTest extends AppTestCase {

	/**
	 * Expected nearest-first order from the fixed position of rafflesPlace().
	 */
	static final List<String> FROM_RAFFLES_PLACE = Arrays.asList("Raffles Place Brewhouse", "Quayside Tap House",
			"Tanjong Pagar Shophouse Bar", "Orchard Vine & Cellar", "Holland Village Oyster Bar");
	/**
	 * The same bars in name order, which is the order shown when no location is known.
	 */
	static final List<String> BY_NAME = Arrays.asList("Holland Village Oyster Bar", "Orchard Vine & Cellar",
			"Quayside Tap House", "Raffles Place Brewhouse", "Tanjong Pagar Shophouse Bar");

	private LocationManager locationManager() {
		return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
	}

	private static Location rafflesPlace() {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(1.2840);
		location.setLongitude(103.8514);
		// The fix is stamped with the current wall-clock and elapsed-realtime time instead of
		// zero.
		location.setTime(System.currentTimeMillis());
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		return location;
	}

	@Test
	public void nearbyBarsComeNearestFirstAndTheLocationIsSaved() throws Exception {
		HomeActivity home = startHome();
		// The fix is simulated after start, so it reaches listeners that the home screen
		// registered while starting.
		shadowOf(locationManager()).simulateLocation(rafflesPlace());

		assertEquals(FROM_RAFFLES_PLACE, waitForBars(home));
		assertEquals(1.2840, Utils.getLastSavedLocation().getLatitude(), 1e-9);
		assertEquals(home.getString(R.string.home_activity_title), home.getTitle());
	}

	@Test
	public void withNoFixIn7SecondsTheLastKnownLocationIsUsed() throws Exception {
		// Only a last known location is set and no fix is simulated; idleFor then advances the
		// looper clock seven seconds so the timeout runs.
		shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, rafflesPlace());
		HomeActivity home = startHome();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

		assertEquals(home.getString(R.string.unable_location), latestAlertMessage());
		assertEquals(FROM_RAFFLES_PLACE, waitForBars(home));
	}

	@Test
	public void withLocationOffAllBarsShowAndTheUserIsAskedToTurnItOn() throws Exception {
		shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		HomeActivity home = startHome();

		assertEquals(BY_NAME, waitForBars(home));
		assertEquals(home.getString(R.string.enable_location), latestAlertMessage());

		// Dismissed so that a dialog showing after the pull can only be a new one raised by the
		// refresh.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		pullToRefresh(home);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The refresh must end with the list still in name order.
		waitUntil(() -> !((PullToRefreshListView) home.findViewById(R.id.lvBars)).isRefreshing());
		assertEquals(BY_NAME, barNames(home));
	}

	// a finger pulls the list down from its top and lets go
	private static void pullToRefresh(HomeActivity home) {
		View list = home.findViewById(R.id.lvBars);
		long t = SystemClock.uptimeMillis();
		// All events share one time: the finger goes down at y 10, moves in 16 steps of 50 to y
		// 800 and lifts, and the second of idling lets the list act on the release.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 50; y <= 800; y += 50) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void theLocationItemSwitchesTheListToTheMapAndBack() throws Exception {
		HomeActivity home = startHome();
		shadowOf(locationManager()).simulateLocation(rafflesPlace());
		waitForBars(home);
		FragmentManager fm = home.getFragmentManager();

		// clickMenuItem goes through onOptionsItemSelected, and the idle runs the committed
		// fragment transaction.
		shadowOf(home).clickMenuItem(R.id.menu_location);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(fm.findFragmentById(R.id.content) instanceof MapViewFragment);
		// The item's title follows the list icon that the switch set.
		assertEquals(home.getString(R.string.list_view), shadowOf(home).getOptionsMenu().findItem(R.id.menu_location).getTitle());
		ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
		GoogleMap map = ((MapFragment) fm.findFragmentById(R.id.location_map)).getMap();
		// There is one pager page per bar, and the first marker is titled with the first bar's
		// address.
		assertEquals(5, pager.getAdapter().getCount());
		assertEquals(home.getBarsList().get(0).getAddress(), map.markers.get(0).title);

		// Going forward leaves the map with only the second bar's marker and moves its camera.
		click(home, R.id.ivGoForward);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(1, map.markers.size());
		assertEquals(home.getBarsList().get(1).getAddress(), map.markers.get(0).title);
		assertEquals(1.2906, map.camera.target.latitude, 1e-9);
		click(home, R.id.ivGoBack);
		assertEquals(0, pager.getCurrentItem());

		((View) pager.getChildAt(0).findViewById(R.id.root)).performClick();
		// Tapping a card opens the detail screen with its bar in the serializable extra "bar".
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(BarDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(FROM_RAFFLES_PLACE.get(0), ((Bar) detail.getSerializableExtra("bar")).getBarName());

		// The second tap returns to newBarListFragment, which is the nearby list here, in the same
		// order.
		shadowOf(home).clickMenuItem(R.id.menu_location);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(fm.findFragmentById(R.id.content) instanceof NearbyBarsFragment);
		assertEquals(FROM_RAFFLES_PLACE, barNames(home));
	}

	@Test
	public void featuredShowsTheFeaturedBarsWithoutTheLocationItem() throws Exception {
		HomeActivity home = startHome();
		click(home, R.id.tabFeatured);

		assertEquals(Arrays.asList("Orchard Vine & Cellar", "Quayside Tap House"), waitForBars(home));
		assertEquals(home.getString(R.string.recommended_title), home.getTitle());
		// The tab switch hid the location item, and the featured list leaves it hidden.
		assertFalse(shadowOf(home).getOptionsMenu().findItem(R.id.menu_location).isVisible());
		// the nearby list left before its location timeout raises no alert afterwards
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
		assertNull(latestAlertMessage());

		// a row recycled for a bar with no thumbnail shows no image
		ListView list = barList(home);
		// A row is built for position 1 and its thumbnail load is awaited. The same row is then
		// rebound to position 2 after that bar's URL is cleared, so the adapter has to cancel the
		// load and clear the image.
		View row = list.getAdapter().getView(1, null, list);
		ImageView thumbnail = (ImageView) row.findViewById(R.id.ivThumbnail);
		waitUntil(() -> thumbnail.getDrawable() != null);
		bar(home, "Quayside Tap House").setThumbnailURL(null);
		list.getAdapter().getView(2, row, list);
		assertNull(thumbnail.getDrawable());

		tapRow(home, "Quayside Tap House");
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals("Quayside Tap House", ((Bar) detail.getSerializableExtra("bar")).getBarName());
	}

	@Test
	public void favouritesShowTheSavedBarsOrTheNoneMessage() throws Exception {
		HomeActivity home = startHome();
		clearFavourites(home);
		click(home, R.id.tabFavourites);
		TextView none = (TextView) home.findViewById(R.id.tvNoneFound);
		assertEquals(View.VISIBLE, none.getVisibility());
		assertEquals(home.getString(R.string.no_fav_found), none.getText().toString());

		click(home, R.id.tabFeatured);
		waitForBars(home);
		// The bar is saved by objectId straight into local favourites, without going through the
		// detail screen.
		LocalFavouritesHelper.saveFav(home, bar(home, "Orchard Vine & Cellar").getObjectId());
		click(home, R.id.tabFavourites);
		assertEquals(Arrays.asList("Orchard Vine & Cellar"), waitForBars(home));
	}

	static void clearFavourites(Context context) {
		// getFavList is checked for null, the case when nothing has been saved.
		if (LocalFavouritesHelper.getFavList(context) != null) {
			for (String objectId : LocalFavouritesHelper.getFavList(context)) {
				LocalFavouritesHelper.removeFav(context, objectId);
			}
		}
	}

	@Test
	public void theAdCanBeSkippedOnlyOnceItsPageHasLoaded() throws Exception {
		HomeActivity home = startHome();
		DialogFragment ad = (DialogFragment) home.getFragmentManager().findFragmentByTag("ad");
		WebView webView = (WebView) ad.getDialog().findViewById(R.id.wv);
		View skip = ad.getDialog().findViewById(R.id.btnSkip);
		assertEquals(home.getString(R.string.ad_url), shadowOf(webView).getLastLoadedUrl());
		// Until the page has loaded, the dialog cannot be cancelled and the skip button is hidden.
		assertFalse(ad.isCancelable());
		assertEquals(View.GONE, skip.getVisibility());

		WebViewClient client = shadowOf(webView).getWebViewClient();
		// Calling onPageFinished on the client directly plays the page finishing.
		client.onPageFinished(webView, home.getString(R.string.ad_url));
		assertTrue(ad.isCancelable());
		assertEquals(View.VISIBLE, skip.getVisibility());

		// A tel: link is handed to another activity, while an ordinary web link loads inside the
		// same web view.
		client.shouldOverrideUrlLoading(webView, "tel:+6562345678");
		assertEquals("tel:+6562345678", shadowOf(home).getNextStartedActivity().getDataString());
		client.shouldOverrideUrlLoading(webView, "http://127.0.0.1:1337/other.html");
		assertEquals("http://127.0.0.1:1337/other.html", shadowOf(webView).getLastLoadedUrl());

		skip.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Skip dismisses the dialog, and after the idle its fragment is gone.
		assertNull(home.getFragmentManager().findFragmentByTag("ad"));
	}

	@Test
	public void aNetworkErrorGivesTheInternetAlertWhoseOkClosesTheScreen() throws Exception {
		// Parse is reset and initialized again with a server at which requests are expected to
		// fail, and a 1 ms retry delay lets the retries run out quickly.
		ParseTestHelper.reset();
		ParseTestHelper.setInitialRetryDelay(1);
		Parse.initialize(new Parse.Configuration.Builder(app).applicationId("zenviria")
				.server("http://127.0.0.1:9/parse/").build());
		HomeActivity home = startHome();
		click(home, R.id.tabFeatured);

		waitUntil(() -> home.getString(R.string.no_internet).equals(latestAlertMessage()));
		clickAlertOk();
		// The alert's OK finishes the home activity.
		assertTrue(home.isFinishing());
	}
}
