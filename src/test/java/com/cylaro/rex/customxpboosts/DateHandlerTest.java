/*
 * Checks DateHandler's parsing of d/h/m durations, its arithmetic on month/day/year time strings,
 * its checks for passed and remaining time, and its spelled-out form of a count of seconds.
 */
package com.cylaro.rex.customxpboosts;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DateHandlerTest extends ServerTest {
	@Test
	void durationsParseInDayHourMinuteOrder() {
		assertArrayEquals(new int[] {2, 5, 30}, DateHandler.getTime("d2h5m30"));
		assertArrayEquals(new int[] {0, 3, 0}, DateHandler.getTime("h3"));
		assertArrayEquals(new int[] {1, 0, 45}, DateHandler.getTime("d1m45"));
		// A unit letter with no number after it throws instead of counting as zero.
		assertThrows(NumberFormatException.class, () -> DateHandler.getTime("dh1"));
	}

	@Test
	void datesMoveByFixedLengthsAndTellWhetherTheyHavePassed() {
		assertEquals("01/02/2026 02:03:00", DateHandler.addToDate("01/01/2026 00:00:00", 1, 2, 3));
		// Taking an hour from New Year's midnight crosses back into the previous year, which shows
		// the order month/day/year.
		assertEquals("12/31/2025 23:00:00", DateHandler.removeTime("01/01/2026 00:00:00", 0, 1, 0));
		assertTrue(DateHandler.getTimePast(DateHandler.addTime(0, 0, -1)));
		assertFalse(DateHandler.getTimePast(DateHandler.addTime(0, 0, 1)));
		assertEquals(-1, DateHandler.getSecsTill("00/00/0000 00:00:00"));
	}

	@Test
	void secondsFormatInUnitsWithPlurals() throws Exception {
		// toString takes the started plug-in, so only this test starts the server.
		start();
		// 90061 seconds is 86400 + 3600 + 60 + 1, one of each unit, all singular.
		assertEquals("1 day 1 hour 1 minute 1 second", DateHandler.toString(plugin, 90061));
		assertEquals("2 days 3 hours 2 seconds", DateHandler.toString(plugin, 2 * 86400 + 3 * 3600 + 2).trim());
		assertEquals("", DateHandler.toString(plugin, 0));
	}
}
