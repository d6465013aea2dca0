/*
 * Holds a serialisable snapshot of a bar, built from a ParseObjectBar. The constructor copies the
 * scalar fields, replaces Parse files with their URLs and splits the geo point into latitude and
 * longitude. It also wraps each happy-hour and opening-hour Parse object in a HappyHour or
 * OpeningHour model. A list whose Parse source is null stays null rather than empty, so readers
 * must check for null.
 */
package com.sg.zenviria.models;

import com.parse.ParseFile;
import com.parse.ParseGeoPoint;

import java.io.Serializable;
import java.util.ArrayList;

public class Bar implements Serializable {

	/**
	 * Fixed version id for Java serialisation; changing it makes instances serialised earlier fail
	 * to deserialise.
	 */
	private static final long serialVersionUID = 2911455801143368921L;

	/**
	 * Requires a non-null parseBar; each setter call below reads one field from it.
	 */
	public Bar(ParseObjectBar parseBar){
				
		setObjectId(parseBar.getObjectId());
		setBarName(parseBar.getBarName());
		setDescription(parseBar.getDescription());
		setAddress(parseBar.getAddress());
		setPhoneNumber(parseBar.getPhoneNumber());
		setNotes(parseBar.getNotes());
		// The menu and thumbnail are optional: when the file is missing, the URL field stays null.
		ParseFile pdf = parseBar.getBarMenu();
		if(pdf != null)
			setMenuUrl(pdf.getUrl());
		ParseFile thumbnail = parseBar.getThumbnail();
		if(thumbnail != null)
			setThumbnailURL(thumbnail.getUrl());
		setPriceRange(parseBar.getPriceRange());
		// The location is required here, since its coordinates are read without a null check.
		ParseGeoPoint location = parseBar.getLocation();
		setLatitude(location.getLatitude());
		setLongitude(location.getLongitude());
		
		// A new list is built, so adding to or removing from happyHoursList leaves the Parse
		// object's list unchanged.
		if(parseBar.getHappyHours() != null) {
			happyHoursList = new ArrayList<HappyHour>();
			for(ParseObjectHappyHours pHappyHour : parseBar.getHappyHours()) {
				happyHoursList.add(new HappyHour(pHappyHour));
			}
		}
		
		if(parseBar.getOpeningHours() != null) {
			openingHoursList = new ArrayList<OpeningHour>();
			for(ParseObjectOpeningHours pOpeningHour : parseBar.getOpeningHours()) {
				openingHoursList.add(new OpeningHour(pOpeningHour));
			}
		}
		
		// Unlike the other lists, the feature list is stored as the Parse object returns it,
		// without conversion.
		setBarFeaturesList(parseBar.getBarFeatures()); 
		
		if(parseBar.getBarImages() != null) {
			imagesUrlList = new ArrayList<String>();
			for(ParseObjectGallery parseGallery : parseBar.getBarImages()) {
				// Only each gallery entry's image URL is kept, so every entry must carry an image
				// file.
				imagesUrlList.add(parseGallery.getImage().getUrl());
			}
		}
		
		setFeatured(parseBar.isFeatured());
	}

	private String barName;
	private String description;
	private String address;
	private String phone;
	private String notes;
	private String menuUrl;
	/**
	 * Price level as stored on the Parse object; PriceRangeHelper renders 1 to 3 as dollar signs.
	 */
	private int priceRange;
	private ArrayList<String> barFeaturesList;
	private ArrayList<HappyHour> happyHoursList;
	private ArrayList<OpeningHour> openingHoursList;
	/**
	 * Image URLs in the same order as the Parse object's gallery entries.
	 */
	private ArrayList<String> imagesUrlList;
	private String objectId;
	private Double latitude;
	private Double longitude;
	private String thumbnailURL;
	private boolean isFeatured;
	
	public String getBarName() {
		return barName;
	}

	public void setBarName(String barName) {
		this.barName = barName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhoneNumber() {
		return phone;
	}

	public void setPhoneNumber(String phone) {
		this.phone = phone;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String remarks) {
		this.notes = remarks;
	}

	public String getMenuUrl() {
		return menuUrl;
	}

	public void setMenuUrl(String menuUrl) {
		this.menuUrl = menuUrl;
	}

	public int getPriceRange() {
		return priceRange;
	}

	public void setPriceRange(int priceRange) {
		this.priceRange = priceRange;
	}

	public ArrayList<OpeningHour> getOpeningHoursList() {
		return openingHoursList;
	}

	public void setOpeningHoursList(ArrayList<OpeningHour> openingHoursList) {
		this.openingHoursList = openingHoursList;
	}
	
	public ArrayList<HappyHour> getHappyHoursList() {
		return happyHoursList;
	}

	public void setHappyHoursList(ArrayList<HappyHour> happyHoursList) {
		this.happyHoursList = happyHoursList;
	}

	public ArrayList<String> getBarFeaturesList() {
		return barFeaturesList;
	}

	public void setBarFeaturesList(ArrayList<String> featuresList) {
		this.barFeaturesList = featuresList;
	}

	public ArrayList<String> getImagesUrlList() {
		return imagesUrlList;
	}

	public void setImagesUrlList(ArrayList<String> imagesUrlList) {
		this.imagesUrlList = imagesUrlList;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public String getThumbnailURL() {
		return thumbnailURL;
	}

	public void setThumbnailURL(String thumbnailURL) {
		this.thumbnailURL = thumbnailURL;
	}

	public boolean isFeatured() {
		return isFeatured;
	}

	public void setFeatured(boolean isFeatured) {
		this.isFeatured = isFeatured;
	}
}
