// Stand-in for Google Maps' Marker (a renderer, not served): a marker the map keeps.
package com.google.android.gms.maps.model;

public class Marker {

	public final LatLng position;
	public final String title;
	public boolean infoWindowShown;

	public Marker(MarkerOptions options) {
		position = options.mPosition;
		title = options.mTitle;
	}

	public void showInfoWindow() {
		infoWindowShown = true;
	}
}
