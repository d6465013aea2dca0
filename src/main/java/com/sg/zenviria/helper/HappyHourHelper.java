/*
 * Labels and picks happy-hour periods using DateHelper's Sunday=1 to Saturday=7 numbering, which
 * matches Calendar.DAY_OF_WEEK. A period runs from a start day to an end day and may wrap past
 * Saturday.
 */
package com.sg.zenviria.helper;

import com.sg.zenviria.models.HappyHour;

import java.util.ArrayList;
import java.util.Calendar;

public class HappyHourHelper {

	public static String getHappyHourDayString(String startDay, String endDay) {
		int startWeekDay = DateHelper.dayStringToWeekdayInt(startDay);
		int endWeekDay = DateHelper.dayStringToWeekdayInt(endDay);
		if (startWeekDay == endWeekDay) {
			return String.format("%s", DateHelper.dayToShortForm(startDay));
		} else if (startWeekDay - endWeekDay == 1) {
			return String.format("Daily");
		} else {
			return String.format("%s-%s", DateHelper.dayToShortForm(startDay),
					DateHelper.dayToShortForm(endDay));
		}
	}

	public static HappyHour getHappyHourForTheDay(
			ArrayList<HappyHour> happyHours) {
		
		if (happyHours == null || happyHours.size() == 0) {
			return null;
		} else if (happyHours.size() == 1) {
			return happyHours.get(0);
		}
		
		Calendar calendar = Calendar.getInstance();
		int todayWeekInt = calendar.get(Calendar.DAY_OF_WEEK);

		for (HappyHour happyHour : happyHours) {

			int startWeekDay = DateHelper.dayStringToWeekdayInt(happyHour
					.getStartDay());
			int endWeekDay = DateHelper
					.dayStringToWeekdayInt(happyHour.getEndDay());
			
			// Same Start and End Day and it is not today
			if (startWeekDay == endWeekDay && startWeekDay != todayWeekInt) {
				continue;
			}

			// The product is negative only when today is outside the range. For Friday (6) to
			// Monday (2), Wednesday gives (4-6)*(2-4)*(2-6) = -16 and is skipped, while Saturday
			// gives 1*-5*-4 = 20 and matches.
			if ((todayWeekInt - startWeekDay) * (endWeekDay - todayWeekInt)
					* (endWeekDay - startWeekDay) < 0) {
				continue;
			} else {
				return happyHour;
			}
		}

		// When no entry covers today, the first one is the fallback.
		return happyHours.get(0);
	}

}
