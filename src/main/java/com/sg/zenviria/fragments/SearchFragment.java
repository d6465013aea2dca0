/*
 * Builds a three-mode bar search form (by name, by location, or advanced) and launches
 * SearchResultActivity with the chosen parameters as Intent extras. The three header TextViews
 * switch modes by showing one input area and hiding the other two, so the current mode exists only
 * as view visibility. On search, the click listener reads whichever area is visible, checks its
 * input and adds the matching extras plus a search_type code. Location text from either location
 * box first goes through mapLocationIfNeeded, which may replace it with an entry from
 * HappyHourApplication.mLocationMap.
 */
package com.sg.zenviria.fragments;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sg.zenviria.HappyHourApplication;
import com.sg.zenviria.R;
import com.sg.zenviria.SearchResultActivity;
import com.sg.zenviria.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

public class SearchFragment extends Fragment {

	/**
	 * These are filled in initViews; the search listener decides the mode by which of
	 * etSearchName, etSearchLocation and llAdvancedOptions is visible, not by a separate field.
	 */
	EditText etSearchLocation, etSearchName, etAdvancedSearchLocation, etSpecial;
	LinearLayout llAdvancedOptions;
	TextView tvNameSearch, tvLocationSearch, tvAdvancedSearch;
	
	CheckBox cbBeer, cbWine, cbCocktail, cbHousePour;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_search, container, false);
		initViews(v);
		return v;
	}

	/**
	 * Each header click makes its own input area visible and colours its header orange, while the
	 * other two are hidden and greyed, so one area at a time is shown after any click.
	 */
	private void initViews(View v) {
		Button btnSearch = (Button) v.findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(mSearchClickListener);
		cbBeer = (CheckBox) v.findViewById(R.id.cbBeer);
		cbWine = (CheckBox) v.findViewById(R.id.cbWine);
		cbCocktail = (CheckBox) v.findViewById(R.id.cbCocktail);
		cbHousePour = (CheckBox) v.findViewById(R.id.cbHousePour);
		etSearchLocation = (EditText) v.findViewById(R.id.etSearchLocation);
		etSearchName = (EditText) v.findViewById(R.id.etSearchName);
		
		llAdvancedOptions = (LinearLayout) v.findViewById(R.id.llAdvancedOptions);
		etAdvancedSearchLocation = (EditText) v.findViewById(R.id.etAdvancedSearchLocation);
		etSpecial = (EditText) v.findViewById(R.id.etSpecial);
		tvNameSearch = (TextView) v.findViewById(R.id.tvNameSearch);
		tvLocationSearch = (TextView) v.findViewById(R.id.tvLocationSearch);
		tvAdvancedSearch = (TextView) v.findViewById(R.id.tvAdvancedSearch);
		
		tvNameSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etSearchName.setVisibility(View.VISIBLE);
				etSearchLocation.setVisibility(View.GONE);
				llAdvancedOptions.setVisibility(View.GONE);
				tvNameSearch.setBackgroundColor(getResources().getColor(R.color.orange));
				tvLocationSearch.setBackgroundColor(getResources().getColor(R.color.divider_grey));
				tvAdvancedSearch.setBackgroundColor(getResources().getColor(R.color.divider_grey));
			}
		});
		
		tvLocationSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etSearchName.setVisibility(View.GONE);
				etSearchLocation.setVisibility(View.VISIBLE);
				llAdvancedOptions.setVisibility(View.GONE);
				tvNameSearch.setBackgroundColor(getResources().getColor(R.color.divider_grey));
				tvLocationSearch.setBackgroundColor(getResources().getColor(R.color.orange));
				tvAdvancedSearch.setBackgroundColor(getResources().getColor(R.color.divider_grey));
			}
		});
		tvAdvancedSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			
			public void onClick(View v) {
				etSearchName.setVisibility(View.GONE);
				etSearchLocation.setVisibility(View.GONE);
				llAdvancedOptions.setVisibility(View.VISIBLE);
				tvNameSearch.setBackgroundColor(getResources().getColor(R.color.divider_grey));
				tvLocationSearch.setBackgroundColor(getResources().getColor(R.color.divider_grey));
				tvAdvancedSearch.setBackgroundColor(getResources().getColor(R.color.orange));
			}
		});
	}
	
	private View.OnClickListener mSearchClickListener = new View.OnClickListener() {

		@SuppressLint("RtlHardcoded")
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(), SearchResultActivity.class);
			
			// Checks run in the order name, location, advanced, and the first visible area decides
			// the search; empty input shows a toast and returns before startActivity, so nothing
			// is launched.
			if(etSearchName.getVisibility() == View.VISIBLE) {
				String barName = etSearchName.getText().toString();
				if(Utils.isEmpty(barName)) {
					Toast.makeText(getActivity(), "Please enter a bar name to search for", Toast.LENGTH_SHORT).show();
					return;
				}
				intent.putExtra("search_name", barName);
				// The codes 5000, 5001 and 5002 are the cases SearchResultsFragment.forceRefresh
				// switches on, so a change here must be made there too.
				intent.putExtra("search_type", 5000);
			} else if(etSearchLocation.getVisibility() == View.VISIBLE) {
				String location = etSearchLocation.getText().toString();
				if(Utils.isEmpty(location)) {
					Toast.makeText(getActivity(), "Please enter a location to search in", Toast.LENGTH_SHORT).show();
					return;
				}
				intent.putExtra("search_location", mapLocationIfNeeded(location));
				intent.putExtra("search_type", 5001);
			} else if (llAdvancedOptions.getVisibility() == View.VISIBLE) {
				// Keywords are added in the fixed order beer, cocktail, house pour, wine, whatever
				// order the boxes were checked in, and at least one is required.
				ArrayList<String> feelLikeList = new ArrayList<String>();
				
				if(cbBeer.isChecked())
					feelLikeList.add(getString(R.string.beer));
				if(cbCocktail.isChecked())
					feelLikeList.add(getString(R.string.cocktail));
				if(cbHousePour.isChecked())
					feelLikeList.add(getString(R.string.housepour));
				if(cbWine.isChecked())
					feelLikeList.add(getString(R.string.wine));
				
				if(feelLikeList.size() == 0) {
					Toast.makeText(getActivity(), getString(R.string.select_one), Toast.LENGTH_SHORT).show();
					return;
				} 
					
				intent.putExtra("search_keyword_list", feelLikeList);
				
				// Location and special are optional here; a blank field adds no extra, so the
				// reading side gets null from getStringExtra.
				String location = etAdvancedSearchLocation.getText().toString();
				if(!Utils.isEmpty(location)) {
					intent.putExtra("search_location", mapLocationIfNeeded(location));
				}

				String special = etSpecial.getText().toString();
				if(!Utils.isEmpty(special)) {
					intent.putExtra("search_special", special);
				}
				intent.putExtra("search_type", 5002);
			}
			// The launching activity's class name goes along as start_from.
			intent.putExtra("start_from", getActivity().getLocalClassName());
			startActivity(intent);			
		}
	};
	
	/**
	 * The input is upper-cased with Locale.US only for the lookup, so the key does not depend on
	 * the device locale; for example "nyc" is looked up as "NYC" and, if present, the mapped value
	 * is returned, otherwise the original "nyc" is returned unchanged.
	 */
	private String mapLocationIfNeeded(String location) {
		String l = location;
		if(HappyHourApplication.mLocationMap.containsKey(location.toUpperCase(Locale.US))) {
			l = HappyHourApplication.mLocationMap.get(location.toUpperCase(Locale.US));
			Log.v("Freelance", "Location mapped to: "+l);
		} else {
			Log.v("Freelance", "Location not mapped");
		}
		return l;
	}
	
}
