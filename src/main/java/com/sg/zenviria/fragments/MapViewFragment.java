/*
 * Pairs a ViewPager of bars with a Google map centred on the bar of the current page. The bar list
 * arrives as a Serializable argument. initViews builds the pager and arrow buttons, and each page
 * change stores currentPagePosition and redraws the map through setupMapData. The map comes from
 * the MapFragment with id location_map, looked up through the activity's fragment manager in
 * onCreateView and again in onViewCreated. onDestroyView removes that fragment and clears mMap, so
 * the next view creation looks the map up again.
 */
package com.sg.zenviria.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.sg.zenviria.R;
import com.sg.zenviria.adapter.BarPagerAdapter;
import com.sg.zenviria.models.Bar;

import java.util.ArrayList;
import java.util.List;

public class MapViewFragment extends Fragment {

	public static String TAG = "BarsMapView";

	private GoogleMap mMap;
	private List<Bar> mBarsList;
	private Activity parent;
	private ViewPager pager;
	private BarPagerAdapter mAdapter;
	private ImageView ivGoBack, ivGoForward;
	/**
	 * Index into mBarsList of the selected page, read by setupMapData; it starts at the first bar.
	 */
	private int currentPagePosition = 0;

	public static MapViewFragment getInstance(ArrayList<Bar> barsList) {
		MapViewFragment instance = new MapViewFragment();

		Bundle args = new Bundle();
		args.putSerializable("bar_list", barsList);

		instance.setArguments(args);

		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_map_view, container, false);

		// This is the same list getInstance stored under "bar_list".
		mBarsList = (List<Bar>) getArguments().getSerializable("bar_list");

		parent = getActivity();

		initViews(v);
		initMapIfNeeded();

		return v;
	}

	private void initMapIfNeeded() {
		if (mMap == null) {
			// getMap can return null while the map is not ready; drawing then waits for
			// onViewCreated or a page change.
			mMap = ((MapFragment) parent.getFragmentManager().findFragmentById(R.id.location_map)).getMap();
			if (mMap != null) {
				setupMapData();
			}
		}
	}

	private void initViews(View v) {
		pager = (ViewPager) v.findViewById(R.id.pager);

		mAdapter = new BarPagerAdapter(parent.getFragmentManager(), mBarsList);
		pager.setAdapter(mAdapter);

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// The position is stored even when the map is missing, so a later setupMapData
				// still shows the right bar.
				currentPagePosition = position;
				if (mMap != null) {
					setupMapData();
				}
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			@Override
			public void onPageScrollStateChanged(int state) {}
		});

		ivGoBack = (ImageView) v.findViewById(R.id.ivGoBack);
		ivGoForward = (ImageView) v.findViewById(R.id.ivGoForward);

		ivGoBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ViewPager clamps the index, so pressing back on the first page or forward on the
				// last changes nothing.
				pager.setCurrentItem(pager.getCurrentItem() - 1);
			}
		});

		ivGoForward.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pager.setCurrentItem(pager.getCurrentItem() + 1);				
			}
		});
	}

	private void setupMapData() {

		// Clearing removes the previous bar's marker, so only the current bar is shown.
		mMap.clear();

		// For example, selecting page 2 centres the map on the third bar in the list.
		Bar bar = mBarsList.get(currentPagePosition);
		double lat = bar.getLatitude();
		double longi = bar.getLongitude();
		mMap.setMyLocationEnabled(true);
		mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, longi), 16));
		// The marker is titled with the bar's address, and its info window is opened right away.
		mMap.addMarker(new MarkerOptions()
				.position(new LatLng(lat, longi))
				.title(bar.getAddress()))
				.showInfoWindow();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// If onCreateView already got the map, it is redrawn here; otherwise the lookup is
		// retried.
		if (mMap != null) {
			setupMapData();
		}

		if (mMap == null) {
			mMap = ((MapFragment) parent.getFragmentManager().findFragmentById(R.id.location_map)).getMap();
			if (mMap != null) {
				setupMapData();
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Errors from removing the map fragment are swallowed, and mMap is reset so a recreated
		// view fetches the map again.
		if (mMap != null) {
			try {
				parent.getFragmentManager()
						.beginTransaction()
						.remove(parent.getFragmentManager().findFragmentById(R.id.location_map))
						.commit();
			} catch (Exception e) {}
			
			mMap = null;
		}
	}
}
