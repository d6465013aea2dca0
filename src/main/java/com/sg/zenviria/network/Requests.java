/*
 * Every call runs in the background and reports through the callback it is given. Table queries
 * share barsQuery's includes and its order by name, while nearby and filtered searches go to cloud
 * functions that return lists of bars.
 */
package com.sg.zenviria.network;

import com.parse.FindCallback;
import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseGeoPoint;
import com.parse.ParseQuery;
import com.sg.zenviria.models.ParseObjectBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class Requests {

	// every query brings what new Bar(...) reads
	private static ParseQuery<ParseObjectBar> barsQuery() {
		return ParseQuery.getQuery(ParseObjectBar.class)
				.include("happyHours")
				.include("openingHours")
				.include("barImages")
				.orderByAscending("barName");
	}

	public static void search(String name, FindCallback<ParseObjectBar> callback) {
		// The name goes through Pattern.quote so it is meant as literal text, and the "i" option
		// makes the match ignore case.
		barsQuery().whereMatches("barName", Pattern.quote(name), "i").findInBackground(callback);
	}

	public static void getFeaturedBars(FindCallback<ParseObjectBar> callback) {
		barsQuery().whereEqualTo("featured", true).findInBackground(callback);
	}

	public static void getBarsWithObjectIds(Set<String> objectIds, FindCallback<ParseObjectBar> callback) {
		// An empty id set is still sent and matches no bar.
		barsQuery().whereContainedIn("objectId", objectIds).findInBackground(callback);
	}

	public static void getAllBars(int limit, FindCallback<ParseObjectBar> callback) {
		// Because of barsQuery's ordering, the limit keeps the first bars by name, so a limit of
		// 20 gives the first 20 names in alphabetical order.
		barsQuery().setLimit(limit).findInBackground(callback);
	}

	/**
	 * The coordinates are sent as two separate numbers and no radius is set here; the nearby
	 * filtering is done by the "getBarsNearby" function.
	 */
	public static void getBarsNearby(double latitude, double longitude, FunctionCallback<List<ParseObjectBar>> callback) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("latitude", latitude);
		params.put("longitude", longitude);
		ParseCloud.callFunctionInBackground("getBarsNearby", params, callback);
	}

	public static void searchBars(ArrayList<String> feelsLike, ParseGeoPoint location, String special,
			FunctionCallback<List<ParseObjectBar>> callback) {
		// All three values are sent as they are, nulls included, and the "searchBars" function
		// applies them.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("feelsLike", feelsLike);
		params.put("location", location);
		params.put("special", special);
		ParseCloud.callFunctionInBackground("searchBars", params, callback);
	}
}
