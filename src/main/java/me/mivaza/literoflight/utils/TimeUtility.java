/*
 * Turns timestamps into readable "time ago" strings taken from Android string resources, counts
 * whole months elapsed, formats the current time as a filename-style stamp, and picks the latest
 * of a spot's JSON timestamps. Every elapsed-time calculation subtracts the given epoch
 * milliseconds from now(), the wall clock in milliseconds.
 */
package me.mivaza.literoflight.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.mivaza.literoflight.R;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeUtility {

    /**
     * The thresholds cascade from minutes to hours to days, and each stage is reached only when
     * the earlier bounds fail. For example, 200 minutes passes the 90-minute check, gives
     * diffHours 3 (under 23), and returns the hours-ago string with 3.0. A future date gives a
     * negative difference and returns the one-minute string.
     */
    public static String passed(Context context, Date date) {
        long time = date.getTime();
        long now = now();

        long diffMilis = now - time;
        long diffMinutes = diffMilis / (60 * 1000);

        if (diffMinutes < 3)
            return context.getString(R.string.global_minute_ago);
        if (diffMinutes < 51)
            return context.getString(R.string.global_f_minutes_ago, (float) diffMinutes);
        if (diffMinutes < (90))
            return context.getString(R.string.global_hour_ago);

        long diffHours = diffMilis / (60 * 60 * 1000);
        if (diffHours < 23)
            return context.getString(R.string.global_f_hours_ago, (float) diffHours);
        if (diffHours < 47)
            return context.getString(R.string.global_yesterday);
        
        long diffDays = diffMilis / (24 * 60 * 60 * 1000);

        if (diffDays < 6)
            return context.getString(R.string.global_f_days_ago, (float) diffDays);
        if (diffDays < 13)
            return context.getString(R.string.global_week_ago);
        // Weeks are rounded: 20 days gives 20/7 = 2.86, which rounds to 3.
        if (diffDays < 25)
            return context.getString(R.string.global_f_weeks_ago, (float) Math.round(diffDays / 7f));
        if (diffDays < 50)
            return context.getString(R.string.global_month_ago);
        // Months are rounded on 30-day months: 100 days gives 3.33, which rounds to 3.
        if (diffDays < 300)
            return context.getString(R.string.global_f_months_ago, (float) Math.round(diffDays / 30f));

        return context.getString(R.string.global_year_ago);
    }


    public static int monthsAgo(long last) {
        long diffMilis = TimeUtility.now() - last;
        long diffDays = diffMilis / (24 * 60 * 60 * 1000);

        // Integer division truncates, so 59 days gives 1 and 29 days gives 0.
        return (int) (diffDays/30);
    }

    public static String getTimeStamp() {
        // The pattern has no spaces or colons. A new formatter is built on each call and uses the
        // default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");

        return sdf.format(new Date());
    }
    
    public static long now() {
        return new Date().getTime();
    }

    /**
     * Takes the largest of savedTime, lastReportedTime and lastUpdatedTime under "trashTime". It
     * throws JSONException if trashTime is not an object or a present field is not a long.
     */
    public static Date newestDate(JSONObject spot) throws JSONException {
        Date spotDate = null;

        if(spot.has("trashTime")) {
            long timeSaved = 0;

            if (spot.getJSONObject("trashTime").has("savedTime")) {
                timeSaved = spot.getJSONObject("trashTime").getLong("savedTime");
            }

            if(spot.getJSONObject("trashTime").has("lastReportedTime") && spot.getJSONObject("trashTime").getLong("lastReportedTime") > timeSaved) {
                timeSaved =spot.getJSONObject("trashTime").getLong("lastReportedTime");
            }

            if(spot.getJSONObject("trashTime").has("lastUpdatedTime") && spot.getJSONObject("trashTime").getLong("lastUpdatedTime") > timeSaved) {
                timeSaved =spot.getJSONObject("trashTime").getLong("lastUpdatedTime");
            }

            // Falls back to the current time when trashTime has none of the fields or all of them
            // are zero or negative. For example, savedTime 0 alone falls back to now.
            if (timeSaved == 0){
                spotDate = new Date();
            } else {
                spotDate = new Date(timeSaved);
            }
        } else {
            spotDate = new Date();
        }

        return spotDate;
    }
}
