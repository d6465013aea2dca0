/*
 * Plain unit tests of the time and day-span helpers, with no activity or server.
 */
package com.sg.zenviria;

import static org.junit.Assert.assertEquals;

import com.sg.zenviria.helper.DateHelper;
import com.sg.zenviria.helper.HappyHourHelper;

import org.junit.Test;

// the day and time rules every screen shows happy and opening hours with
public class HelperRulesTest {

	@Test
	public void timesShowIn12Hours() {
		// Hour 00 shows as 12am and hour 12 as 12pm, while 24:00 wraps to 12:00am.
		assertEquals("12:30am", DateHelper.convertTimeTo12Hour("00:30"));
		assertEquals("12:00pm", DateHelper.convertTimeTo12Hour("12:00"));
		assertEquals("05:05pm", DateHelper.convertTimeTo12Hour("17:05"));
		assertEquals("11:59am", DateHelper.convertTimeTo12Hour("11:59"));
		assertEquals("12:00am", DateHelper.convertTimeTo12Hour("24:00"));
	}

	@Test
	public void daySpansShowAsOneDayARangeOrDaily() {
		assertEquals("Wed", HappyHourHelper.getHappyHourDayString("Wednesday", "Wednesday"));
		assertEquals("Mon-Fri", HappyHourHelper.getHappyHourDayString("Monday", "Friday"));
		assertEquals("Fri-Sun", HappyHourHelper.getHappyHourDayString("Friday", "Sunday"));
		// Only the full Monday-to-Sunday span collapses to Daily; a span ending on Sunday that
		// starts on another day stays a range.
		assertEquals("Daily", HappyHourHelper.getHappyHourDayString("Monday", "Sunday"));
	}
}
