/*
 * Serializable copy of one Parse opening-hours row, so that it can travel inside a Bar in an
 * intent extra. Its four strings are read once when it is built.
 */
package com.sg.zenviria.models;

import java.io.Serializable;

public class OpeningHour implements Serializable {

	private static final long serialVersionUID = 1L;

	private String startDay, endDay, openTime, closeTime;

	public OpeningHour(ParseObjectOpeningHours parseOpeningHour) {
		startDay = parseOpeningHour.getStartDay();
		endDay = parseOpeningHour.getEndDay();
		openTime = parseOpeningHour.getOpenTime();
		closeTime = parseOpeningHour.getCloseTime();
	}

	public String getStartDay() {
		return startDay;
	}

	public String getEndDay() {
		return endDay;
	}

	public String getOpenTime() {
		return openTime;
	}

	public String getCloseTime() {
		return closeTime;
	}
}
