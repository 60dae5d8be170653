package de.meltadex.ordersmovement.util;

import de.meltadex.ordersmovement.config.Constants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Util class for date handling.
 */
public class DateUtils {

	// log tag and log mode to activate log output
	private static final String LOG_TAG = "DateUtils";
	private static final boolean PRINT_LOG = false;
	
	/**
	 * Get date as string with fixed format from java util date object.
	 * @param date
	 * @return
	 */	
	public static String getDayString(Date date) {
		// A null date gives an empty string instead of an exception.
		if (date == null) {
			return "";
		} else {
			// A new formatter is made on each call because SimpleDateFormat is not thread-safe. It
			// uses the default locale and time zone.
			SimpleDateFormat sdf = new SimpleDateFormat( Constants.DATE_FORMAT);
			return sdf.format(date);
		}
	} 
	
	public static String getFormatedString(Date date, String format) {
		// A null, empty or blank format gives an empty string, the same as a null date.
		if ((date == null) || (format == null) || (format.trim().equals(""))) {
			return "";
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat( format );
			return sdf.format(date);
		}
	} 	
		
	public static Date getStartDayOfDate(Date date) {
		Calendar calender = Calendar.getInstance();
		calender.setTime(date);
		// set to start of day:
		calender.set(Calendar.HOUR_OF_DAY, 0);   
		calender.set(Calendar.MINUTE, 0);   
		// The result is 00:00:00.000 of the same day in the default time zone.
		calender.set(Calendar.SECOND, 0);
		calender.set(Calendar.MILLISECOND, 0);
		return calender.getTime();
	}	
	
	/**
	 * Create new date from its parts, month is 1-based.
	 * @param day
	 * @param month
	 * @param year
	 * @param hour
	 * @param minute
	 * @param second
	 * @return
	 */	
	public static java.util.Date createDate(int day, int month, int year, int hour, int minute, int second) {
		 GregorianCalendar gregCalender = new GregorianCalendar();
		 // Clearing first zeroes the fields that set() does not touch, such as milliseconds.
		 // Otherwise they would keep the current time.
		 gregCalender.clear();
		 // Calendar months are 0-based, so month 12 becomes index 11.
		 gregCalender.set(year, month-1, day,hour, minute, second);
		 return gregCalender.getTime();
	}
		
}
