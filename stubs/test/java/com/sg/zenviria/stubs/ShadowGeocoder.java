// Stand-in for the device's geocoding service under Robolectric: a shadow of android.location.Geocoder
// that finds a place name (the text before ",Singapore") in a small table of Singapore places.
package com.sg.zenviria.stubs;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Looks up the text before the first comma, trimmed and upper-cased, in seven fixed places and
 * returns at most one address or an empty list, where Android's Geocoder queries a geocoding
 * service.
 */
@Implements(Geocoder.class)
public class ShadowGeocoder {

	private static final HashMap<String, double[]> PLACES = new HashMap<String, double[]>();

	static {
		PLACES.put("CLARKE QUAY", new double[] { 1.2906, 103.8465 });
		PLACES.put("ORCHARD ROAD", new double[] { 1.3048, 103.8318 });
		PLACES.put("RAFFLES PLACE", new double[] { 1.2840, 103.8514 });
		PLACES.put("HOLLAND VILLAGE", new double[] { 1.3111, 103.7958 });
		PLACES.put("TANJONG PAGAR", new double[] { 1.2766, 103.8458 });
		PLACES.put("CHINATOWN", new double[] { 1.2836, 103.8443 });
		PLACES.put("BUGIS", new double[] { 1.3006, 103.8559 });
	}

	@Implementation
	protected List<Address> getFromLocationName(String locationName, int maxResults) {
		List<Address> addresses = new ArrayList<Address>();
		double[] place = PLACES.get(locationName.split(",")[0].trim().toUpperCase(Locale.US));
		if (place != null && maxResults > 0) {
			Address address = new Address(Locale.US);
			address.setLatitude(place[0]);
			address.setLongitude(place[1]);
			addresses.add(address);
		}
		return addresses;
	}
}
