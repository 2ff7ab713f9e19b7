/*
 * Moves a date to the first or last millisecond of its day by overwriting the time fields of a
 * Calendar, leaving the day itself untouched.
 */
package com.ixmebex.framework.util;

import java.util.Calendar;
import java.util.Date;

public class DateUtil {

	/**
	 * The same day at 00:00:00.000.
	 */
	public static Date truncateTime(Date date) {
		return setTime(date, 0, 0, 0, 0);
	}

	/**
	 * The same day at 23:59:59.999.
	 */
	public static Date formatDateToEndTime(Date date) {
		return setTime(date, 23, 59, 59, 999);
	}

	private static Date setTime(Date date, int hour, int minute, int second, int millisecond) {
		// Calendar.getInstance uses the JVM's default time zone, so the day boundaries are those
		// of that zone.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, second);
		calendar.set(Calendar.MILLISECOND, millisecond);
		return calendar.getTime();
	}
}
