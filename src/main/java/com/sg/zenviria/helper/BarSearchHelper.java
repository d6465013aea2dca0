/*
 * Runs bar searches through the Requests layer and hands results to a callback supplied by the
 * caller. A name search goes straight to Requests.search. Location searches, and advanced searches
 * that include an address, first go through GetAddressTask. That task geocodes the text on a
 * background thread and then, on the main thread, calls searchForBars with the resulting point.
 * searchForBars picks the request: a null feelings list means a plain nearby search, and any list
 * means a filtered search. When geocoding finds nothing, the callback receives an error instead of
 * results.
 */
package com.sg.zenviria.helper;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.parse.FindCallback;
import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.parse.ParseGeoPoint;
import com.sg.zenviria.HappyHourApplication;
import com.sg.zenviria.models.ParseObjectBar;
import com.sg.zenviria.network.Requests;
import com.sg.zenviria.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BarSearchHelper {

	public static void searchForBarsByName(String barName, FindCallback<ParseObjectBar> callback) {
		Requests.search(barName, callback);
	}

	/**
	 * Passes a null feelings list so that, once the postcode geocodes, searchForBars takes the
	 * nearby-bars branch.
	 */
	public static void searchForBarsByLocation(String postcode, FunctionCallback<List<ParseObjectBar>> callback) {
		new GetAddressTask(null, postcode, callback).execute();
	}
	
	public static void searchForBarsAdvanced(ArrayList<String> feelsLikeList, String address, String special, FunctionCallback<List<ParseObjectBar>> callback){
		// With no address there is nothing to geocode, so the search starts at once with a null
		// location; a non-empty address is geocoded first.
		if(Utils.isEmpty(address))
			searchForBars(feelsLikeList, null, special, callback);
		else
			new GetAddressTask(feelsLikeList, address, special, callback).execute();
	}

	/**
	 * Reached from the advanced search or from GetAddressTask.onPostExecute; the feelings list,
	 * not the location, decides which request is sent.
	 */
	private static void searchForBars(ArrayList<String> feelsLikeList, ParseGeoPoint location, String special, FunctionCallback<List<ParseObjectBar>> callback) {
		if (feelsLikeList == null) {
			Requests.getBarsNearby(location.getLatitude(),
					location.getLongitude(), callback);
		} else {
			// The location is null here when the advanced search had no address.
			Requests.searchBars(feelsLikeList, location, special, callback);
		}
	}

	// Geocodes the address in the background, then runs the bar search with the resulting location
	protected static class GetAddressTask extends AsyncTask<Void, Void, ParseGeoPoint> {

		/**
		 * These fields are set at construction and read in onPostExecute after geocoding; mSpecial
		 * is null when the task is built through the three-argument constructor.
		 */
		ArrayList<String> mFeelsLikeList;
		String mLookUpAddres;
		FunctionCallback<List<ParseObjectBar>> mCallback;
		String mSpecial;

		public GetAddressTask(ArrayList<String> feelsLikeList, String lookupAddress, FunctionCallback<List<ParseObjectBar>> callback) {
			mFeelsLikeList = feelsLikeList;
			mLookUpAddres = lookupAddress;
			mCallback = callback;
			mSpecial = null;
		}
		
		public GetAddressTask(ArrayList<String> feelsLikeList, String lookupAddress, String special, FunctionCallback<List<ParseObjectBar>> callback) {
			mFeelsLikeList = feelsLikeList;
			mLookUpAddres = lookupAddress;
			mCallback = callback;
			mSpecial = special;
		}

		@Override
		protected ParseGeoPoint doInBackground(Void... params) {
			// Geocoder needs a Context, taken from the application instance; the US locale sets
			// the language of the returned addresses.
			Geocoder coder = new Geocoder(HappyHourApplication.mAppInstance,
					Locale.US);
			List<Address> addresses = null;
			try {
				// Appends ",Singapore" to the lookup text, so a postcode is resolved as a
				// Singapore address, and asks for only the single best match; I/O and
				// invalid-argument failures are printed and leave addresses null.
				addresses = coder.getFromLocationName(mLookUpAddres+",Singapore", 1);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException illegalArgumentException) {
				illegalArgumentException.printStackTrace();
			}
			ParseGeoPoint geoPoint = null;
			// A null or empty result leaves geoPoint null, which onPostExecute turns into an error
			// callback.
			if ((addresses != null) && (addresses.size() > 0)) {
				Address address = addresses.get(0);
				geoPoint = new ParseGeoPoint(address.getLatitude(),
						address.getLongitude());
			}
			return geoPoint;
		}

		@Override
		protected void onPostExecute(ParseGeoPoint result) {
			// Runs on the main thread after doInBackground returns.
			if (result != null) {
				BarSearchHelper.searchForBars(mFeelsLikeList, result, mSpecial, mCallback);
			} else {
				// No location was found, so the caller gets a null list with a ParseException
				// carrying the error_search message.
				mCallback.done(null, new ParseException(5000, "error_search"));
			}
		}
	}

}
