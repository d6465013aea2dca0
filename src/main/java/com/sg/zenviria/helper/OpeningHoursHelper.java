package com.sg.zenviria.helper;

import android.util.Log;

import com.sg.zenviria.models.ParseObjectOpeningHours;
import com.sg.zenviria.utils.Utils;

import java.util.ArrayList;

public class OpeningHoursHelper {
	
	/**
	 * True if any entry covers the day and, when given, the time. A non-empty list with no day
	 * counts as open.
	 */
	public static boolean isOpen(ArrayList<ParseObjectOpeningHours> openingHoursList, String day, String time){
		if(openingHoursList == null || openingHoursList.size() == 0) return false;
		//no day specified, so nothing to check against
		if(Utils.isEmpty(day)) return true;
		int weekDay = DateHelper.dayStringToWeekdayInt(day);
		
		for(ParseObjectOpeningHours openingHours : openingHoursList){
			
			int startWeekDay = DateHelper.dayStringToWeekdayInt(openingHours.getStartDay());
			int endWeekDay = DateHelper.dayStringToWeekdayInt(openingHours.getEndDay());
			
			if(startWeekDay == endWeekDay && startWeekDay != weekDay) continue;
			
			//weekDay not in between start and end day, eg. wednesday not in between friday and monday 
			if((weekDay - startWeekDay)*(endWeekDay - weekDay)*(endWeekDay - startWeekDay) < 0) continue;
			
			//ignore the time if user did not specify any time
			if(Utils.isEmpty(time)) {
				Log.v("Freelance","Open!: "+openingHours.getStartDay()+" "+openingHours.getEndDay());
				return true;
			}
			
			//if the user input time is within the open/close hour
			int openTime = convertTimeToInteger(openingHours.getOpenTime());
			int closeTime = convertTimeToInteger(openingHours.getCloseTime());
			int time_integer = convertTimeToInteger(time);
			
			if((closeTime > openTime) && (time_integer >= openTime) && (time_integer <= closeTime)){
				Log.v("Freelance","Open!: "+openingHours.getStartDay()+" "+openingHours.getEndDay());
				return true;
			}
			
			// Close before open means the hours cross midnight, e.g. 18:00-02:00 is open at 01:00
			// since 100 <= 200. Equal open and close times never match.
			if((closeTime < openTime) && ((time_integer >= openTime) || (time_integer <= closeTime))){
				Log.v("Freelance","Open!: "+openingHours.getStartDay()+" "+openingHours.getEndDay());
				return true;
			}
			
		}
		
		return false;
		
	}
	
	/**
	 * Turns "H:mm" into HHMM as an integer, e.g. "18:30" gives 1830, so times compare numerically.
	 */
	private static int convertTimeToInteger(String time){
		String timeArr[] = time.split(":");
		int hour = Integer.parseInt(timeArr[0]);
		int min = Integer.parseInt(timeArr[1]);
		return (hour * 100 + min);
	}


}
