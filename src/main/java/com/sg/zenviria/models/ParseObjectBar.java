/*
 * Typed getters over the Parse "Bar" class, each reading one column by its key.
 * HappyHourApplication registers this subclass so that queries return it.
 */
package com.sg.zenviria.models;

import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.List;

@ParseClassName("Bar")
public class ParseObjectBar extends ParseObject {

	public ParseObjectBar() {
	}

	public String getBarName() {
		return getString("barName");
	}

	public String getDescription() {
		return getString("description");
	}

	public String getAddress() {
		return getString("address");
	}

	public String getPhoneNumber() {
		return getString("phoneNumber");
	}

	public String getNotes() {
		return getString("notes");
	}

	public ParseFile getBarMenu() {
		return getParseFile("barMenu");
	}

	public ParseFile getThumbnail() {
		return getParseFile("thumbnail");
	}

	/**
	 * getInt gives 0 when the column is missing, and that 0 is what PriceRangeHelper then
	 * receives.
	 */
	public int getPriceRange() {
		return getInt("priceRange");
	}

	public ParseGeoPoint getLocation() {
		return getParseGeoPoint("location");
	}

	/**
	 * These pointer lists hold fetched rows only when the query includes them, which
	 * Requests.barsQuery does for happy hours, opening hours and images.
	 */
	public List<ParseObjectHappyHours> getHappyHours() {
		return getList("happyHours");
	}

	public List<ParseObjectOpeningHours> getOpeningHours() {
		return getList("openingHours");
	}

	public ArrayList<String> getBarFeatures() {
		List<String> features = getList("barFeatures");
		// Copied into a new ArrayList so that callers get that type; a missing column stays null.
		return features == null ? null : new ArrayList<String>(features);
	}

	public List<ParseObjectGallery> getBarImages() {
		return getList("barImages");
	}

	public boolean isFeatured() {
		return getBoolean("featured");
	}
}
