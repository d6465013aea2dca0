/*
 * Runs once per process before any activity. It keeps static handles to the application and its
 * default preferences, which other classes such as Utils read, so they are null until this runs.
 * It builds the alias map from a resource array, then registers the Parse subclasses and connects
 * Parse with ids from string resources.
 */
package com.sg.zenviria;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.parse.Parse;
import com.parse.ParseObject;
import com.sg.zenviria.models.ParseObjectBar;
import com.sg.zenviria.models.ParseObjectGallery;
import com.sg.zenviria.models.ParseObjectHappyHours;
import com.sg.zenviria.models.ParseObjectOpeningHours;

import java.util.HashMap;
import java.util.Locale;

public class HappyHourApplication extends Application {

	public static HappyHourApplication mAppInstance;
	public static SharedPreferences mPreferences;
	// upper-case alias -> place to geocode, e.g. CBD -> Raffles Place
	public static HashMap<String, String> mLocationMap;

	@Override
	public void onCreate() {
		super.onCreate();
		mAppInstance = this;
		mPreferences = PreferenceManager.getDefaultSharedPreferences(this);

		mLocationMap = new HashMap<String, String>();
		for (String alias : getResources().getStringArray(R.array.location_aliases)) {
			// Each entry must read "alias|place"; the bar is escaped because split takes a regex,
			// and an entry without a bar makes pair[1] throw.
			String[] pair = alias.split("\\|");
			// Keys are upper-cased with Locale.US, so a lookup must upper-case the same way; a
			// repeated alias keeps the last place.
			mLocationMap.put(pair[0].toUpperCase(Locale.US), pair[1]);
		}

		// The Parse SDK needs its subclasses registered before initialize, so that queries on
		// "Bar" and the other classes return these types.
		ParseObject.registerSubclass(ParseObjectBar.class);
		ParseObject.registerSubclass(ParseObjectHappyHours.class);
		ParseObject.registerSubclass(ParseObjectOpeningHours.class);
		ParseObject.registerSubclass(ParseObjectGallery.class);
		Parse.initialize(new Parse.Configuration.Builder(this)
				.applicationId(getString(R.string.parse_app_id))
				.clientKey(getString(R.string.parse_client_key))
				.server(getString(R.string.parse_server_url))
				.build());
	}
}
