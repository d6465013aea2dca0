/*
 * Small static helpers: a blank-text check, a check for an enabled location provider, and a last
 * location kept in the shared preferences as "lat,lng" text.
 */
package com.sg.zenviria.utils;

import android.content.Context;
import android.location.LocationManager;

import com.parse.ParseGeoPoint;
import com.sg.zenviria.HappyHourApplication;

public class Utils {

	public static boolean isEmpty(String text) {
		// Text of only whitespace counts as empty, so "  " gives true.
		return text == null || text.trim().length() == 0;
	}

	public static boolean isLocationEnabled(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	public static void saveLastLocation(double latitude, double longitude) {
		// Needs HappyHourApplication.onCreate to have run; for example 1.29 and 103.85 are stored
		// as "1.29,103.85", and commit writes them before it returns.
		HappyHourApplication.mPreferences.edit()
				.putString("last_location", latitude + "," + longitude).commit();
	}

	public static ParseGeoPoint getLastSavedLocation() {
		String saved = HappyHourApplication.mPreferences.getString("last_location", null);
		if (saved == null) return null;
		// Splits the saved text back at its single comma, so "1.29,103.85" becomes latitude 1.29
		// and longitude 103.85.
		String[] latLng = saved.split(",");
		return new ParseGeoPoint(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
	}
}
