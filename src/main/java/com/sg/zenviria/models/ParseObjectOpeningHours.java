/*
 * Typed accessors over a Parse object of class "OpeningHours": day names for DateHelper, plus
 * "HH:mm" open and close times that OpeningHoursHelper parses, treating a close earlier than the
 * open as past midnight.
 */
package com.sg.zenviria.models;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("OpeningHours")
public class ParseObjectOpeningHours extends ParseObject {

	public ParseObjectOpeningHours() {
	}
	
	public String getStartDay() {
		return getString("startDay");
	}
	
	public void setStartDay(String value) {
		put("startDay", value);
	}
	 
	public String getEndDay(){
		return getString("endDay");
	}
	
	public void setEndDay(String value){
		put("endDay", value);
	}
	
	public String getOpenTime(){
		return getString("openTime");
	}
	
	public void setOpenTime(String value){
		put("openTime", value);
	}
	
	public String getCloseTime(){
		return getString("closeTime");
	}
	
	public void setCloseTime(String value){
		put("closeTime", value);
	}
}
