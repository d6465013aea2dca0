/*
 * Runs the search described by the Intent that SearchFragment built and shows the found bars in
 * the inherited list. forceRefresh picks a BarSearchHelper query by search_type, and both callback
 * styles end in parseSearchResult. That method turns the results into Bar objects, stores them on
 * the activity and sets a new adapter. fetchData reuses that stored list, so a search runs only
 * while the activity holds no bars.
 */
package com.sg.zenviria.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.parse.FindCallback;
import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.sg.zenviria.R;
import com.sg.zenviria.SearchResultActivity;
import com.sg.zenviria.adapter.BarListAdapter;
import com.sg.zenviria.helper.AlertHelper;
import com.sg.zenviria.helper.BarSearchHelper;
import com.sg.zenviria.models.Bar;
import com.sg.zenviria.models.ParseObjectBar;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsFragment  extends BaseListFragment {
	public static String TAG   = "SearchResult";
	SearchResultActivity parent;
	String name, location, special;

	/**
	 * A null or empty cached list counts as no data and starts a fresh search.
	 */
	@Override
	public void fetchData() {
		parent = (SearchResultActivity) getActivity();
		if(parent.getBarsList()!=null && parent.getBarsList().size()!=0) {
			BarListAdapter barListAdapter = new BarListAdapter(getActivity(), parent.getBarsList());
			lvBars.setAdapter(barListAdapter);
			refreshCompleted();
		} else {
			forceRefresh();
		}
	}

	@Override
	public void forceRefresh() {
		// A missing search_type defaults to -1, which matches no case, so no search is started.
		Intent i = getActivity().getIntent();
		int type = i.getIntExtra("search_type", -1);
		switch(type) {
		case 5000: // search by bar name
			name = i.getStringExtra("search_name");
			BarSearchHelper.searchForBarsByName(name, mFindCallback);
			break;
		case 5001: // search by location
			location = i.getStringExtra("search_location");
			BarSearchHelper.searchForBarsByLocation(location, mFunctionCallback);
			break;
		case 5002: // advanced search
			location = i.getStringExtra("search_location");
			special = i.getStringExtra("search_special");
			ArrayList<String> feelLikeList = i.getStringArrayListExtra("search_keyword_list");
			BarSearchHelper.searchForBarsAdvanced(feelLikeList, location, special, mFunctionCallback);
			break;
		}
	}
	
	/**
	 * Name searches report through this FindCallback, while location and advanced searches use the
	 * FunctionCallback below; both pass their results to parseSearchResult.
	 */
	private FindCallback<ParseObjectBar> mFindCallback = new FindCallback<ParseObjectBar>() {
		@Override
		public void done(List<ParseObjectBar> barsList, ParseException e) {
			parseSearchResult(barsList, e);
		}
	};
	
	
	FunctionCallback<List<ParseObjectBar>> mFunctionCallback = new FunctionCallback<List<ParseObjectBar>>() {

		@Override
		public void done(final List<ParseObjectBar> barsList, final ParseException e) {
			parseSearchResult(barsList, e);
		}
	};

	/**
	 * Set up parse and display the retruned array of bars
	 * @param barsList
	 * @param e
	 */
	private void parseSearchResult(List<ParseObjectBar> barsList, ParseException e) {
		if(e == null) {
			// An empty result shows the none-found message and returns without changing the cached
			// list or the adapter.
			if(barsList == null || barsList.size() == 0) {
				displayNoneFoundMessage(parent.getString(R.string.no_search_result));
				return;
			}
			ArrayList<Bar> bars = new ArrayList<Bar>();
			for(ParseObjectBar o:barsList) {
				Bar b = new Bar(o);
				bars.add(b);
			}
			parent.setBarsList(bars);
			BarListAdapter barListAdapter = new BarListAdapter(parent, bars);
			lvBars.setAdapter(barListAdapter);
		} else {
			// 5000: the location could not be resolved
			if(e.getCode() == 5000) {
				// The message is formatted with the location field, which forceRefresh sets only
				// for types 5001 and 5002.
				AlertHelper.showAlert(parent, parent.getString(R.string.generic_error_msg_title), 
						String.format(parent.getString(R.string.error_location), location), null, null, null, null);
			} else {
				// Any other error shows the connection alert, and clicking it closes the activity.
				AlertHelper.showInternetAlert(parent, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						parent.finish();
					}
				});
			}
			Log.e("Freelance", e.getMessage());
		}
		refreshCompleted();
	}

	@Override
	public void onResume() {
		super.onResume();
		parent.switchIconOfLocationMenuItem(R.drawable.mapview);
	}
}
