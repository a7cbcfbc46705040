/*
 * Robolectric tests that pin down the text helpers: relative "time ago" phrases, month counting,
 * the timestamp pattern, picking the newest stored time from a JSON object, and metric distance
 * labels. The time cases are built from the current clock minus an offset, so each check sits just
 * past a threshold rather than on a fixed date.
 */
package me.mivaza.literoflight.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import me.mivaza.literoflight.formatters.MetricDistanceFormatter;

@RunWith(RobolectricTestRunner.class)
public class TextsTest {

    /**
     * 1000L makes every product long, so large multiples such as 400 * DAY (34,560,000,000 ms) do
     * not overflow int.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long DAY = 24 * 60 * MINUTE;

    /**
     * Formats a date that lies `ago` milliseconds before now, passing the Robolectric application
     * as the context.
     */
    private static String passed(long ago) {
        Context context = RuntimeEnvironment.getApplication();
        return TimeUtility.passed(context, new Date(System.currentTimeMillis() - ago));
    }

    @Test
    public void passedTimeAcrossThresholds() {
        // Each case sits just across a boundary. 2 minutes still reads "a minute ago", 100 minutes
        // gives "1 hours ago", 30 hours gives "yesterday", 10 days gives "a week ago" and 20 days
        // gives "3 weeks ago".
        assertEquals("a minute ago", passed(2 * MINUTE));
        assertEquals("10 minutes ago", passed(10 * MINUTE));
        assertEquals("an hour ago", passed(60 * MINUTE));
        assertEquals("1 hours ago", passed(100 * MINUTE));
        assertEquals("yesterday", passed(30 * 60 * MINUTE));
        assertEquals("3 days ago", passed(3 * DAY));
        assertEquals("a week ago", passed(10 * DAY));
        assertEquals("3 weeks ago", passed(20 * DAY));
        assertEquals("a month ago", passed(40 * DAY));
        assertEquals("3 months ago", passed(100 * DAY));
        assertEquals("a year ago", passed(400 * DAY));
    }

    @Test
    public void monthsTimeStampAndNewestDate() throws Exception {
        // 59 days back counts as one month ago.
        assertEquals(1, TimeUtility.monthsAgo(System.currentTimeMillis() - 59 * DAY));
        assertTrue(TimeUtility.getTimeStamp().matches("\\d{4}-\\d{2}-\\d{2}_\\d{2}-\\d{2}-\\d{2}"));

        // The newest of the three times is lastReportedTime, which is not the last one inserted,
        // so the key order does not decide the result.
        JSONObject times = new JSONObject().put("savedTime", 1000).put("lastReportedTime", 3000).put("lastUpdatedTime", 2000);
        assertEquals(3000, TimeUtility.newestDate(new JSONObject().put("trashTime", times)).getTime());
        // With no trashTime object, or an empty one, newestDate returns a time no earlier than
        // `before`, that is, the current time.
        long before = System.currentTimeMillis();
        assertTrue(TimeUtility.newestDate(new JSONObject()).getTime() >= before);
        assertTrue(TimeUtility.newestDate(new JSONObject().put("trashTime", new JSONObject())).getTime() >= before);
    }

    @Test
    public void metricDistances() {
        MetricDistanceFormatter formatter = new MetricDistanceFormatter();
        // Below 5 m the formatter gives "< 5m". 7.9 becomes "~7m" and 47.8 becomes "~40m", so both
        // round down. 1234 m reads "1.2km". A null distance must throw IllegalArgumentException.
        assertEquals("< 5m", formatter.format(3f));
        assertEquals("~7m", formatter.format(7.9f));
        assertEquals("~40m", formatter.format(47.8f));
        assertEquals("1.2km", formatter.format(1234f));
        try {
            formatter.format(null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
