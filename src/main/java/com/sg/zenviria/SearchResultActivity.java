package com.sg.zenviria;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.sg.zenviria.fragments.SearchResultsFragment;

// the results of a search, with the home screen's location item to switch them to the map view
public class SearchResultActivity extends HomeActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.tabs).setVisibility(View.GONE);
	}

	@Override
	protected void showFirstScreen() {
		showFragment(newBarListFragment());
	}

	@Override
	protected Fragment newBarListFragment() {
		return new SearchResultsFragment();
	}
}
