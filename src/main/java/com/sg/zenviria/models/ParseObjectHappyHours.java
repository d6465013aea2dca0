/*
 * Typed accessors over a Parse object of class "HappyHours", each reading or writing one string
 * field by key; the start and end days are weekday names that DateHelper turns into numbers.
 */
package com.sg.zenviria.models;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("HappyHours")
public class ParseObjectHappyHours extends ParseObject {

	/**
	 * Parse creates registered subclasses through this no-argument constructor.
	 */
	public ParseObjectHappyHours() {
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
	
	public String getStartTime(){
		return getString("startTime");
	}
	
	public void setStartTime(String value){
		put("startTime",value);
	}
	
	public String getEndTime(){
		return getString("endTime");
	}
	
	public void setEndTime(String value){
		put("endTime", value);
	}
	
	public String getItemDetails(){
		return getString("itemDetails");
	}
	
	public void setItemDetails(String value){
		put("itemDetails", value);
	}
}
