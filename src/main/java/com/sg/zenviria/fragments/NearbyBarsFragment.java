package com.sg.zenviria.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.parse.FindCallback;
import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.parse.ParseGeoPoint;
import com.sg.zenviria.HomeActivity;
import com.sg.zenviria.R;
import com.sg.zenviria.adapter.BarListAdapter;
import com.sg.zenviria.helper.AlertHelper;
import com.sg.zenviria.models.Bar;
import com.sg.zenviria.models.ParseObjectBar;
import com.sg.zenviria.network.Requests;
import com.sg.zenviria.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists bars near the device. When no location fix arrives in time, it falls back to the last
 * known location, then to the last saved location, and finally to the unfiltered bar request.
 */
public class NearbyBarsFragment extends BaseListFragment
	implements GooglePlayServicesClient.ConnectionCallbacks,
	GooglePlayServicesClient.OnConnectionFailedListener,
	LocationListener {

	public static String TAG   = "NearByBars";
	/**
	 * Request code passed to startResolutionForResult. The outcome is delivered to the activity,
	 * not to this fragment.
	 */
	private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
	/**
	 * Milliseconds allowed after connecting for a first fix before the timeout runnable takes
	 * over. This is longer than the 5000 ms update interval.
	 */
	private static final long CANCEL_LOCATION_REQUEST = 7000;
	private LocationClient mLocationClient;
	private HomeActivity parent;
	private Handler mHandler;
	private Runnable mRunnable;
		
	@Override
	public void fetchData() {
		parent = (HomeActivity) getActivity();
		// Bars cached on HomeActivity are reused so that recreating the view skips another
		// location and network round trip. An empty list counts as not cached.
		if(parent.getBarsList()!=null && parent.getBarsList().size()!=0) {
			BarListAdapter barListAdapter = new BarListAdapter(getActivity(), parent.getBarsList());
			lvBars.setAdapter(barListAdapter);
			refreshCompleted();
		} else {
			forceRefresh();
		}
	}

	/**
	 * Pull to refresh 
	 * - If location is enabled, get location and get bars based on current location
	 * - Else, fetch all bars and give an alert dialog saying Location is not enabled and ask user to enable it
	 * 
	 */
	@Override
	public void forceRefresh() {
		if(Utils.isLocationEnabled(parent)) {
			// Disconnect the previous client before replacing it, so an older connection cannot
			// still register its own updates.
			if(mLocationClient != null)
				mLocationClient.disconnect();
			mLocationClient = new LocationClient(parent, this, this);
			mLocationClient.connect();	
		} else {
			// Without an enabled provider the list is filled from the unfiltered request, and the
			// user is asked to enable location.
			Requests.getAllBars(50, mCallback);
			AlertHelper.showEnableLocationProviderAlert(parent);
		}
	}

	/**
	 * Disconnect location client, if it exists
	 * 
	 */
	@Override
	public void onPause() {
		if(mLocationClient != null) {
			mLocationClient.disconnect();
		}
		super.onPause();
	}

	/**
	 * Remove the location timeout task, if it is still posted
	 */
	@Override
	public void onDestroyView() {
		if(mHandler != null)
			mHandler.removeCallbacks(mRunnable);
		super.onDestroyView();
	}
	
	/**
	 * Failed to connect to location network
	 */
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		if (connectionResult.hasResolution()) {
			try {
				connectionResult.startResolutionForResult(
						getActivity(),
						CONNECTION_FAILURE_RESOLUTION_REQUEST);
			} catch (IntentSender.SendIntentException e) {    	             
				e.printStackTrace();
				Requests.getAllBars(50, mCallback);
			}
		} else {
			Requests.getAllBars(50, mCallback);
		}
	}

	/**
	 * Connected to the location network
	 * - Register for location update
	 * - Start a timer to cancel location request if location could not gotten in x seconds
	 */
	@Override
	public void onConnected(Bundle dataBundle) {
		LocationRequest locationRequest = LocationRequest.create();
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		locationRequest.setInterval(5000);
		mLocationClient.requestLocationUpdates(locationRequest, this);
		// set a timer to cancel request if location is not retrieved in 
		// CANCEL_LOCATION_REQUEST milliseconds
		if(mHandler != null)
			mHandler.removeCallbacks(mRunnable); // Remove an earlier refresh's task
		mHandler = new Handler();
		mRunnable = new Runnable() {
			@Override 
			public void run() { 
				Location l = getLastKnownLocation();
				// Guarded because onPause may already have disconnected the client before the
				// timeout runs.
				if(mLocationClient.isConnected()) 
					mLocationClient.removeLocationUpdates(NearbyBarsFragment.this);
				AlertHelper.showAlert(parent, parent.getString(R.string.generic_error_msg_title), 
						parent.getString(R.string.unable_location), null, null, null, null);
				// Fallback order: fresh last known fix, then the location saved by
				// onLocationChanged, then all bars.
				if(l != null) {
					Log.e("Freelance", "Using last know location");
					Requests.getBarsNearby(l.getLatitude(), l.getLongitude(), mNearbyCallback);
				} else {
					ParseGeoPoint g = Utils.getLastSavedLocation();
					if(g != null) {
						Log.e("Freelance", "Using last saved location");
						Requests.getBarsNearby(
								g.getLatitude(), 
								g.getLongitude(), 
								mNearbyCallback);
					} else {
						Log.e("Freelance", "No location found");
						Requests.getAllBars(50, mCallback);	
					}
				}					
			}
		};
		mHandler.postDelayed(mRunnable, CANCEL_LOCATION_REQUEST);
	}

	/**
	 * Return last known valid location
	 * @return Location object
	 */
	private Location getLastKnownLocation() {
		LocationManager lm = (LocationManager) parent.getSystemService(Context.LOCATION_SERVICE);
		List<String> providers = lm.getProviders(true);

		/* Loop over the providers backwards, and if you get a non-null location, then break out the loop*/
		Location l = null;
		// getProviders(true) returns only enabled providers. The first non-null fix found from the
		// end wins, and an empty list yields null.
		for (int i=providers.size()-1; i>=0; i--) {
			l = lm.getLastKnownLocation(providers.get(i));
			if (l != null) break;
		}
		return l;
	}
	
	@Override
	public void onDisconnected() {}

	/**
	 * Location client retrieved new location
	 * - Remove timer which is hit if GPS is disabled or signal is not good
	 * - Use the retrieved location to get bars neraby
	 * 
	 */
	@Override
	public void onLocationChanged(Location location) {
		// Cancel the timeout first, otherwise it would also fire and send a second request with an
		// error alert. mHandler is set in onConnected before updates can arrive.
		mHandler.removeCallbacks(mRunnable); // Remove the scheduled task
		Log.e("Freelance", "Location retrieved");
		// Saved so that a later timeout with no last known fix can still search near this point.
		Utils.saveLastLocation(location.getLatitude(), location.getLongitude());
		// Updates are removed right after, so each refresh uses a single fix.
		Requests.getBarsNearby(location.getLatitude(), location.getLongitude(), mNearbyCallback);
		// Disconnect location updates for now
		if(mLocationClient.isConnected())
			mLocationClient.removeLocationUpdates(this);
	}

	FindCallback<ParseObjectBar> mCallback = new FindCallback<ParseObjectBar>() {
		@Override
		public void done(List<ParseObjectBar> barsList, ParseException e) {
			parseAndShowData(barsList, e);
		}
	};
	
	/**
	 * Receives the bars found nearby a location
	 */
	FunctionCallback<List<ParseObjectBar>> mNearbyCallback = new FunctionCallback<List<ParseObjectBar>>() {

		@Override
		public void done(List<ParseObjectBar> barsList, ParseException e) {
			parseAndShowData(barsList, e);
		}
	};

	/**
	 * Set up parse and display the retruned array of bars
	 * @param barsList
	 * @param e
	 */
	private void parseAndShowData(List<ParseObjectBar> barsList, ParseException e) {
		// When e is null, barsList is iterated without a null check. refreshCompleted runs on both
		// paths so pull-to-refresh always ends.
		if(e == null) {
			ArrayList<Bar> bars = new ArrayList<Bar>();
			for(ParseObjectBar o:barsList) {
				Bar b = new Bar(o);
				bars.add(b);
			}
			// Cached on the activity so that fetchData can reuse it.
			parent.setBarsList(bars);
			BarListAdapter barListAdapter = new BarListAdapter(parent, bars);
			lvBars.setAdapter(barListAdapter);
		} else {
			AlertHelper.showInternetAlert(parent, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The internet alert's button closes the whole activity.
					parent.finish();
				}
			});
			Log.e("Freelance", e.getMessage());
		}
		
		refreshCompleted();
	}

	/**
	 * Update Menu items, pull to refresh label
	 */
	@Override
	public void onResume() {
		super.onResume();
		getActivity().setTitle(R.string.home_activity_title);
		pullToRefreshView.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_refresh_location));
		pullToRefreshView.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.release_refresh_location));  
		parent.switchIconOfLocationMenuItem(R.drawable.mapview);
		parent.toggleLocationMenuItemVisibility(true);
	}
}
