/*
 * Keeps one content fragment at a time in R.id.content and swaps it through showFragment. The
 * first launch shows the nearby list with the ad dialog over it. Each bottom tab replaces the
 * fragment and hides the location item. The location item swaps between the bar list and a
 * MapViewFragment built from the bars last passed to setBarsList. The item's visibility and icon
 * are held in two fields that reach the menu only when invalidateOptionsMenu makes the framework
 * call onPrepareOptionsMenu, and subclasses change the first screen and the list the map returns
 * to by overriding showFirstScreen and newBarListFragment.
 */
package com.sg.zenviria;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.sg.zenviria.dialog.fragments.AdDialogFragment;
import com.sg.zenviria.fragments.FavouritesFragment;
import com.sg.zenviria.fragments.FeaturedFragment;
import com.sg.zenviria.fragments.MapViewFragment;
import com.sg.zenviria.fragments.NearbyBarsFragment;
import com.sg.zenviria.fragments.SearchFragment;
import com.sg.zenviria.models.Bar;

import java.util.ArrayList;

public class HomeActivity extends Activity {

	/**
	 * Null until setBarsList is called; while it is null or empty the location item cannot open
	 * the map.
	 */
	private ArrayList<Bar> mBarsList;
	private boolean mLocationItemVisible = true;
	private int mLocationItemIcon = R.drawable.mapview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// After a recreation the fragment manager restores the previous content fragment, so
		// showing the first screen again would replace it and show the ad a second time.
		if (savedInstanceState == null) {
			showFirstScreen();
		}
	}

	protected void showFirstScreen() {
		showFragment(new NearbyBarsFragment());
		AdDialogFragment.getInstance(getString(R.string.ad_url)).show(getFragmentManager(), "ad");
	}

	protected Fragment newBarListFragment() {
		return new NearbyBarsFragment();
	}

	protected void showFragment(Fragment fragment) {
		getFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
	}

	// the tabs at the bottom
	public void onTabClick(View tab) {
		// The item is hidden before the switch, so any screen that needs the location item must
		// show it again; a view with none of the four ids shows no new fragment but still hides
		// the item.
		toggleLocationMenuItemVisibility(false);
		switch (tab.getId()) {
		case R.id.tabNearby:
			showFragment(new NearbyBarsFragment());
			break;
		case R.id.tabFeatured:
			showFragment(new FeaturedFragment());
			break;
		case R.id.tabSearch:
			showFragment(new SearchFragment());
			break;
		case R.id.tabFavourites:
			showFragment(new FavouritesFragment());
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.home, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The icon also chooses the title: the list icon gives the list-view title, and any other
		// icon gives the map-view title.
		menu.findItem(R.id.menu_location).setVisible(mLocationItemVisible).setIcon(mLocationItemIcon)
				.setTitle(mLocationItemIcon == R.drawable.listview ? R.string.list_view : R.string.map_view);
		return super.onPrepareOptionsMenu(menu);
	}

	// the location item switches the list to the map view and back
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != R.id.menu_location) {
			return super.onOptionsItemSelected(item);
		}
		// From the map this goes back to the list fragment; otherwise it opens the map only when
		// bars are loaded, and with none the tap is still consumed by returning true and nothing
		// changes.
		if (getFragmentManager().findFragmentById(R.id.content) instanceof MapViewFragment) {
			showFragment(newBarListFragment());
		} else if (mBarsList != null && mBarsList.size() != 0) {
			showFragment(MapViewFragment.getInstance(mBarsList));
			switchIconOfLocationMenuItem(R.drawable.listview);
		}
		return true;
	}

	public void toggleLocationMenuItemVisibility(boolean visible) {
		mLocationItemVisible = visible;
		invalidateOptionsMenu();
	}

	public void switchIconOfLocationMenuItem(int iconResId) {
		mLocationItemIcon = iconResId;
		invalidateOptionsMenu();
	}

	public ArrayList<Bar> getBarsList() {
		return mBarsList;
	}

	public void setBarsList(ArrayList<Bar> barsList) {
		mBarsList = barsList;
	}
}
