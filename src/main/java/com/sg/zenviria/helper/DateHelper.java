/*
 * Converts weekday names and 24-hour time strings into a weekday number, a three-letter day label
 * and a 12-hour clock string. dayToShortForm relies on dayStringToWeekdayInt, so both follow the
 * same matching rules.
 */
package com.sg.zenviria.helper;

public class DateHelper {

	/**
	 * Numbers days Sunday=1 to Saturday=7, the same scheme as Calendar.DAY_OF_WEEK, and matches
	 * names case-insensitively; any unmatched string also yields 7, and a null day throws.
	 */
	public static int dayStringToWeekdayInt(String dayString) {
		int dayValue = 0;
		if (dayString.equalsIgnoreCase("SUNDAY")) {
			dayValue = 1;
		} else if (dayString.equalsIgnoreCase("MONDAY")) {
			dayValue = 2;
		} else if (dayString.equalsIgnoreCase("TUESDAY")) {
			dayValue = 3;
		} else if (dayString.equalsIgnoreCase("WEDNESDAY")) {
			dayValue = 4;
		} else if (dayString.equalsIgnoreCase("THURSDAY")) {
			dayValue = 5;
		} else if (dayString.equalsIgnoreCase("FRIDAY")) {
			dayValue = 6;
		} else {
			dayValue = 7;
		}
		return dayValue;
	}

	public static String dayToShortForm(String day) {
		int dayInt = dayStringToWeekdayInt(day);
		String shortForm = "";
		switch (dayInt) {
		case 1:
			shortForm = "Sun";
			break;
		case 2:
			shortForm = "Mon";
			break;
		case 3:
			shortForm = "Tue";
			break;
		case 4:
			shortForm = "Wed";
			break;
		case 5:
			shortForm = "Thu";
			break;
		case 6:
			shortForm = "Fri";
			break;
		case 7:
			shortForm = "Sat";
			break;
		default:
			break;
		}
		return shortForm;
	}
	
	/**
	 * Expects "H:mm" or "HH:mm"; for example "13:45" gives "01:45pm", "00:30" gives "12:30am" and
	 * "12:00" gives "12:00pm".
	 */
	public static String convertTimeTo12Hour(String timeIn24Hour) {
		String array[] = timeIn24Hour.split(":"); // split the time format "13:45" to 13 and 45
		int hour = Integer.parseInt(array[0]);
		int min = Integer.parseInt(array[1]);
		String am_pm = "am";

		if (hour > 12 && hour < 24) am_pm = "pm";
		else if (hour == 12) am_pm = "pm";

		if (hour == 0 || hour == 24) hour = 12;
		else if (hour > 12) hour = hour % 12;

		StringBuilder timeIn12Hour = new StringBuilder()
		.append( String.format("%02d", hour) ).append(":")
		.append( String.format("%02d", min) ).append(am_pm);
		return timeIn12Hour.toString();
	}
}
