// Stand-in for Google Maps' MarkerOptions (a renderer, not served).
package com.google.android.gms.maps.model;

public class MarkerOptions {

	LatLng mPosition;
	String mTitle;

	public MarkerOptions position(LatLng position) {
		mPosition = position;
		return this;
	}

	public MarkerOptions title(String title) {
		mTitle = title;
		return this;
	}
}
