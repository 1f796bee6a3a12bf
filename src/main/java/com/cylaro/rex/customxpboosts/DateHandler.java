/*
 * Date helpers built on the pattern MM/dd/yyyy HH:mm:ss in the default time zone. addTime,
 * addToDate and removeTime produce expiry strings, and getTimePast, getTimeTill and getSecsTill
 * read them back. getTime parses a compact duration into days, hours and minutes for the adders,
 * and toString renders a second count through the plugin's language messages. Each method makes
 * its own SimpleDateFormat, and a parse failure is printed and mapped to a fallback value instead
 * of being thrown.
 */
package com.cylaro.rex.customxpboosts;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateHandler {
	//returns true if date has past
		public static boolean getTimePast(String day) {
			// True only when now is strictly later than the parsed date; an equal time or an
			// unparseable string gives false, which getVanillaActive and getMcMMOActive treat as
			// an unexpired entry.
			DateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
			Calendar cal = Calendar.getInstance();
			cal.setTime((new Date()));
			try {
				Date date1= format.parse(day);
				Calendar cal2 = Calendar.getInstance();
				cal2.setTime(date1);
				if (!cal.getTime().after(cal2.getTime()))
					return false;
			} catch (ParseException e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}
		//returns time in "x Days x Hours x Minutes x Seconds" format until the date has past
		public static String getTimeTill(String day) {
			DateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
			Calendar cal = Calendar.getInstance();
			cal.setTime((new Date()));
			try {
				Date date1= format.parse(day);
				Calendar cal2 = Calendar.getInstance();
				cal2.setTime(date1);
				// The difference turns negative once the date has passed, and each part then comes
				// out zero or negative. Example: 90,061,000 ms gives 1 Days 1 Hours 1 Minutes 1
				// Seconds; a parse failure returns null.
				long t= cal2.getTimeInMillis() - cal.getTimeInMillis();
				int d= (int) (t / ( 1000 * 60 * 60 * 24));
				int h= (int) (t / ( 1000 * 60 * 60 ) % 24);
				int m= (int) (t / ( 1000 * 60 ) % 60);
				int s= (int) (t / ( 1000) % 60);
				return d + " Days " + h + " Hours " + m + " Minutes " + s + " Seconds";
			} catch (ParseException e) {
				e.printStackTrace();
				return null;
			}
		}
		//returns time in seconds till the date has past
		public static int getSecsTill(String day) {
			DateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
			Calendar cal = Calendar.getInstance();
			cal.setTime((new Date()));
			try {
				Date date1= format.parse(day);
				Calendar cal2 = Calendar.getInstance();
				cal2.setTime(date1);
				// Dates before the epoch give -1; otherwise the result is whole seconds truncated
				// toward zero and negative once passed, and a parse failure falls through to 0.
				if (cal2.getTimeInMillis() < 0)
					return -1;
				long t= cal2.getTimeInMillis() - cal.getTimeInMillis();
				int s= (int) (t /1000);
				return s;
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return 0;
		}
		
		public static String addTime(int day, int hour, int min) {
			DateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
			Calendar cal = Calendar.getInstance();
			cal.setTime((new Date()));
				// Calendar fields roll over, so 0 days and 25 hours moves the time one day and one
				// hour ahead.
				cal.add(Calendar.DATE, day);
				cal.add(Calendar.HOUR_OF_DAY, hour);
				cal.add(Calendar.MINUTE, min);
			return format.format(cal.getTime());
		}
		
		public static String addToDate(String date, int day, int hour, int min) {
			DateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
			Calendar cal = Calendar.getInstance();
			try {
				Date date1= format.parse(date);
				// Adds a fixed number of milliseconds, so a day is always 24 hours here; if
				// parsing fails, cal still holds the current time and that time is returned.
				long mil = 0;
				mil=mil+TimeUnit.DAYS.toMillis(day);
				mil=mil+TimeUnit.HOURS.toMillis(hour);
				mil=mil+TimeUnit.MINUTES.toMillis(min);
				Date d=new Date(date1.getTime()+mil);
				cal.setTime(d);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return format.format(cal.getTime());
		}
		
		public static String removeTime(String date, int day, int hour, int min) {
			DateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
			// Mirror of addToDate that subtracts the span, with the same current-time result when
			// parsing fails.
			Calendar cal = Calendar.getInstance();
			try {
				Date date1= format.parse(date);
				long mil = 0;
				mil=mil+TimeUnit.DAYS.toMillis(day);
				mil=mil+TimeUnit.HOURS.toMillis(hour);
				mil=mil+TimeUnit.MINUTES.toMillis(min);
				Date d=new Date(date1.getTime()-mil);
				cal.setTime(d);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return format.format(cal.getTime());
		}
		
		public static int[] getTime(String s) {
			// Each unit letter comes before its number, in the order d, h, m; each slice runs from
			// a letter to the next letter present and keeps only its digits. Example: d2h5m30
			// gives {2, 5, 30}. A missing unit stays 0, and a letter with no digits after it makes
			// parseInt throw.
			int day = 0, hour = 0, min = 0, d = s.indexOf("d"), h = s.indexOf("h"), m = s.indexOf("m");
			String days = "", hours = "", mins = "";
		
			if (d != -1) {
				if (h != -1)
					for (;d < h;d++) days += s.charAt(d);
				else 
					for (;d < (m != -1 ? m : s.length());d++) days += s.charAt(d);
				day = Integer.parseInt(days.replaceAll("[^0-9]+", ""));
			}
			if (h != -1) {
				if (m != -1)
					for (;h < m;h++) hours += s.charAt(h);
				else 
					for (;h < s.length();h++) hours += s.charAt(h);
				hour = Integer.parseInt(hours.replaceAll("[^0-9]+", ""));
			}
			if (m != -1) {
				for (;m < s.length();m++) mins += s.charAt(m);
				min = Integer.parseInt(mins.replaceAll("[^0-9]+", ""));
			}
			int[] ints = {day, hour, min};
			return ints;
		}
		
		public static String toString(CustomXPBoosts m, int input) {
		      // Splits the second count into whole days and the remainder below each larger unit.
		      // Example: 90061 gives 1 day, 1 hour, 1 minute, 1 second.
		      long seconds, minutes, hours, days = TimeUnit.SECONDS.toDays(input);
		      hours = TimeUnit.SECONDS.toHours(input) - (days * 24);
		      minutes = TimeUnit.SECONDS.toMinutes(input) - (TimeUnit.SECONDS.toHours(input) * 60);
		      seconds = TimeUnit.SECONDS.toSeconds(input) - (TimeUnit.SECONDS.toMinutes(input) * 60);
		      String s = "";
		      // Zero parts are left out, a part of exactly 1 uses the singular message, and larger
		      // parts pass the number as %1, so an input of 0 gives an empty string.
		      if (days == 1)
		    	  s += m.getMessage("1 day", "time.day") + " ";
		      else if (days > 1)
		    	  s += m.getMessage("%1 days", "time.days", days) + " ";
		      if (hours == 1)
		    	  s += m.getMessage("1 hour", "time.hour") + " ";
		      else if (hours > 1)
		    	  s += m.getMessage("%1 hours", "time.hours", hours)  + " ";
		      if (minutes == 1)
		    	  s += m.getMessage("1 minute", "time.minute") + " ";
		      else if (minutes > 1)
		    	  s += m.getMessage("%1 minutes", "time.minutes", minutes) + " ";
		      if (seconds == 1)
		    	  s += m.getMessage("1 second", "time.second");
		      else if (seconds > 1)
		    	  s += m.getMessage("%1 seconds", "time.seconds", seconds);
			return s;
		}
}
