/*
 * Lists the bars the user saved as favourites. fetchData reads the stored object ids and, when
 * there are any, requests those bars. mCallback wraps each result in a Bar and sets the adapter,
 * or on error shows an internet alert whose button finishes the activity. With no ids it shows the
 * no-favourites message without making a request.
 */
package com.sg.zenviria.fragments;

import android.content.DialogInterface;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.sg.zenviria.HomeActivity;
import com.sg.zenviria.R;
import com.sg.zenviria.adapter.BarListAdapter;
import com.sg.zenviria.helper.AlertHelper;
import com.sg.zenviria.helper.LocalFavouritesHelper;
import com.sg.zenviria.models.Bar;
import com.sg.zenviria.models.ParseObjectBar;
import com.sg.zenviria.network.Requests;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FavouritesFragment extends BaseListFragment {
	
	public static String TAG = "FavouriteBars";
	
	HomeActivity parent;

	@Override
	public void fetchData() {
		// parent is assigned here, and onResume and the callback depend on it; the base
		// onCreateView calls fetchData before onResume.
		parent = (HomeActivity) getActivity();

		Set<String> objectIds = LocalFavouritesHelper.getFavList(parent);
		// A null set and an empty set both skip the request.
		if (objectIds != null && objectIds.size() != 0) {
			Requests.getBarsWithObjectIds(objectIds, mCallback);
		} else {
			displayNoneFoundMessage(getActivity().getString(R.string.no_fav_found));
		}
	}

	FindCallback<ParseObjectBar> mCallback = new FindCallback<ParseObjectBar>() {
		@Override
		public void done(List<ParseObjectBar> barsList, ParseException exception) {
			if (exception == null) {

				ArrayList<Bar> bars = new ArrayList<Bar>();
				for (ParseObjectBar bar : barsList) {
					// Each Parse result is converted to a Bar, which the adapter and the detail
					// screen use.
					bars.add(new Bar(bar));
				}
				BarListAdapter barListAdapter = new BarListAdapter(getActivity(), bars);

				lvBars.setAdapter(barListAdapter);

			} else {
				AlertHelper.showInternetAlert(parent, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						parent.finish();
					}
				});
			}

			// This runs after success and failure alike, so the refresh indicator and progress bar
			// always stop.
			refreshCompleted();
		}

	};

	@Override
	public void forceRefresh() {
		fetchData();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Reapplied on every resume: the favourites title, a hidden location menu item, and
		// favourites-specific pull and release labels.
		parent.setTitle(R.string.fav_title);
		parent.toggleLocationMenuItemVisibility(false);
		pullToRefreshView.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_refresh_fav));
		pullToRefreshView.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.release_refresh_fav));
	}
}
