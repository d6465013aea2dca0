// Stand-in for Google Play services' LocationClient (a device service, not served): it hands on to
// Android's LocationManager, forwarding the updates of the enabled provider (GPS first, then network).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesClient;

public class LocationClient {

	private final LocationManager mLocationManager;
	private final GooglePlayServicesClient.ConnectionCallbacks mCallbacks;
	private boolean mConnected;
	private android.location.LocationListener mForwarder;

	public LocationClient(Context context, GooglePlayServicesClient.ConnectionCallbacks callbacks,
			GooglePlayServicesClient.OnConnectionFailedListener failedListener) {
		mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		mCallbacks = callbacks;
	}

	public void connect() {
		mConnected = true;
		// In this stub, onConnected runs at once inside connect and failure is never reported;
		// Play services' LocationClient connects in the background and calls back later.
		mCallbacks.onConnected(null);
	}

	public void disconnect() {
		if (mForwarder != null) {
			mLocationManager.removeUpdates(mForwarder);
		}
		mConnected = false;
	}

	public boolean isConnected() {
		return mConnected;
	}

	public void requestLocationUpdates(LocationRequest request, final LocationListener listener) {
		String provider = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
		mForwarder = new android.location.LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(location);
			}
		};
		mLocationManager.requestLocationUpdates(provider, request.mInterval, 0, mForwarder, Looper.getMainLooper());
	}

	public void removeLocationUpdates(LocationListener listener) {
		mLocationManager.removeUpdates(mForwarder);
	}
}
