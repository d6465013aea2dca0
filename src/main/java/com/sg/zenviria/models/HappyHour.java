/*
 * Serializable copy of one Parse happy-hour row, so that it can travel inside a Bar in an intent
 * extra. The five strings are read once in the constructor, so later changes to the Parse object
 * do not show here.
 */
package com.sg.zenviria.models;

import java.io.Serializable;

public class HappyHour implements Serializable {

	private static final long serialVersionUID = 1L;

	private String startDay, endDay, startTime, endTime, itemDetails;

	public HappyHour(ParseObjectHappyHours parseHappyHour) {
		startDay = parseHappyHour.getStartDay();
		endDay = parseHappyHour.getEndDay();
		startTime = parseHappyHour.getStartTime();
		endTime = parseHappyHour.getEndTime();
		itemDetails = parseHappyHour.getItemDetails();
	}

	public String getStartDay() {
		return startDay;
	}

	public String getEndDay() {
		return endDay;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getItemDetails() {
		return itemDetails;
	}
}
