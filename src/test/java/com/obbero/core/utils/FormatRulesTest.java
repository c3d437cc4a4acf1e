/*
 * Checks TimeUtils and StringUtils2 as plain functions with no Android runtime. Covered are
 * parsing and formatting course times, moving a date by a calendar field, rendering durations, the
 * fast-click guard, amount formatting, and the input checks used at login and in text fields.
 */
package com.obbero.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

/** The date and number formats the screens show and send (TimeUtils, StringUtils2). */
public class FormatRulesTest {

    @Test
    public void courseStartTimesParseWithOrWithoutSecondsAndFormatBack() {
        // The test compares two parses and a round trip instead of a fixed epoch value, so it
        // passes in any time zone.
        long start = TimeUtils.StringToTimeStamp("2019-03-05 08:09");
        assertEquals(start, TimeUtils.StringToTimeStamp("2019-03-05 08:09:00"));
        assertEquals("2019-03-05 08:09:00", StringUtils2.getFormatedDateTime("yyyy-MM-dd HH:mm:ss", start));
        // Null text and unparseable text both give 0 rather than throwing, so 0 must be read as
        // "no time".
        assertEquals(0, TimeUtils.StringToTimeStamp(null));
        assertEquals(0, TimeUtils.StringToTimeStamp("明天"));
    }

    @Test
    public void pickerRangeEndIsTheDateMovedByTheField() {
        // One month after 31 January clamps to 28 February in 2019, which has no 29th. Two days
        // after 31 December roll over into the next year.
        assertEquals("2019-02-28 10:00", TimeUtils.getStringByOffset("2019-01-31 10:00", "yyyy-MM-dd HH:mm", 1, Calendar.MONTH));
        assertEquals("2020-01-02 23:30", TimeUtils.getStringByOffset("2019-12-31 23:30", "yyyy-MM-dd HH:mm", 2, Calendar.DAY_OF_MONTH));
    }

    @Test
    public void durationsShowAsMinutesAndCountdowns() {
        // 300 s is whole minutes, so no seconds are shown. 90 s gives 1 minute 30 seconds, and
        // under a minute only seconds appear. formatTime takes milliseconds: 3723000 is 1 h 2 min
        // 3 s, and 90061000 is one day plus 01:01:01, shown with a day prefix.
        assertEquals("<font color='#FF6A3D'>5分钟</font>", TimeUtils.formatTimeForMinHtml(300));
        assertEquals("<font color='#FF6A3D'>1分30秒</font>", TimeUtils.formatTimeForMinHtml(90));
        assertEquals("<font color='#FF6A3D'>45秒</font>", TimeUtils.formatTimeForMinHtml(45));
        assertEquals("01:02:03", TimeUtils.formatTime(3723000));
        assertEquals("1天01:01:01", TimeUtils.formatTime(90061000));
    }

    @Test
    public void aSecondTapWithinTheWindowIsFast() {
        // The first call is not fast. The immediate second call falls inside the window. The guard
        // keeps class-level state, so an earlier call in the same run would change the first
        // result.
        assertFalse(TimeUtils.isFastClick());
        assertTrue(TimeUtils.isFastClick());
    }

    @Test
    public void amountsShowWithTwoDecimalsOrWithoutTrailingZeros() {
        // 0.125 rounds half up to 0.13. subZeroAndDot strips trailing zeros and then a bare dot,
        // and leaves an integer with no dot untouched. isZero treats empty text as zero.
        assertEquals("2.50", StringUtils2.twoDecimalPlaces("2.5"));
        assertEquals("0.13", StringUtils2.twoDecimalPlaces(0.125));
        assertEquals("12.5", StringUtils2.subZeroAndDot("12.50"));
        assertEquals("12", StringUtils2.subZeroAndDot("12.00"));
        assertEquals("100", StringUtils2.subZeroAndDot("100"));
        assertTrue(StringUtils2.isZero("0.00"));
        assertTrue(StringUtils2.isZero(""));
        assertFalse(StringUtils2.isZero("0.01"));
    }

    @Test
    public void loginInputRules() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", StringUtils2.getMD5Str("123456"));
        // A phone number needs 11 digits and an accepted second digit: the 138 prefix passes,
        // while 128 and a 10-digit number fail. Passwords pass from 6 to 16 characters, with both
        // bounds inclusive.
        assertTrue(StringUtils2.checkPhoneNumber("13812345678"));
        assertFalse(StringUtils2.checkPhoneNumber("12812345678"));
        assertFalse(StringUtils2.checkPhoneNumber("1381234567"));
        assertTrue(StringUtils2.isPwdMatchRule("abc123"));
        assertTrue(StringUtils2.isPwdMatchRule("abcdefgh12345678"));
        assertFalse(StringUtils2.isPwdMatchRule("abc12"));
        assertFalse(StringUtils2.isPwdMatchRule("abcdefgh123456789"));
    }

    @Test
    public void emojiAndInputChecks() {
        // A surrogate-pair emoji and a single BMP symbol both count as emoji, while Chinese, Latin
        // letters, digits and punctuation do not. isHttpUrl requires the scheme.
        assertTrue(StringUtils2.isEmoji("好\uD83D\uDE00"));
        assertTrue(StringUtils2.isEmoji("\u2764"));
        assertFalse(StringUtils2.isEmoji("课程介绍 Intro, 123!"));
        assertTrue(StringUtils2.isDouble("12.5"));
        assertFalse(StringUtils2.isDouble("12a"));
        assertTrue(StringUtils2.isHttpUrl("https://lecture.example/pc/login"));
        assertFalse(StringUtils2.isHttpUrl("lecture.example"));
    }
}
