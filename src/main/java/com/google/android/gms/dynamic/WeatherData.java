/*
 * Holds one weather reading in public fields that callers fill directly. setTimeFromString sets
 * time from text, and WindDirection turns a bearing in degrees into one of sixteen compass points.
 */
package com.google.android.gms.dynamic;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class WeatherData {
    public String summary;
    public String temperature;
    public String pressure;
    public String humidity;
    public Double windSpeed;
    public Date time;
    public Date sunrise;
    public Date sunset;
    public String icon;
    public String tempMin;
    public String tempMax;
    public String city;
    public String country;
    public String timezone;
    /** Filled by the panels from a forecast entry: wind holds the speed text, windSpeed the direction in degrees. */
    public String description;
    public String wind;
    public String rain;
    public String weatherId;
    public String condition;


    /**
     * Tries the value first as whole seconds since the Unix epoch, multiplied by 1000 for Date;
     * for example, "90" gives a time 90 seconds after the epoch. If that fails, it parses
     * "yyyy-MM-dd HH:mm:ss" in the default time zone. If that also fails, time becomes the current
     * moment and the ParseException goes to ckm.a.
     */
    public final void setTimeFromString(String value) {
        try {
            long seconds = Long.parseLong(value);
            this.time = new Date(seconds * 1000);
        } catch (Exception e) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

            try {
                this.time = sdf.parse(value);
            } catch (ParseException parseException) {
                this.time = new Date();
                ckm.a(parseException);
            }
        }

    }

    public final boolean hasWindSpeed() {
        return this.windSpeed != null;
    }

    public enum WindDirection {
        NORTH,
        NORTH_NORTH_EAST,
        NORTH_EAST,
        EAST_NORTH_EAST,
        EAST,
        EAST_SOUTH_EAST,
        SOUTH_EAST,
        SOUTH_SOUTH_EAST,
        SOUTH,
        SOUTH_SOUTH_WEST,
        SOUTH_WEST,
        WEST_SOUTH_WEST,
        WEST,
        WEST_NORTH_WEST,
        NORTH_WEST,
        NORTH_NORTH_WEST;

        /**
         * Uses one segment per constant, that is, all sixteen points.
         */
        public static WindDirection fromDegrees(double degrees) {
            return fromDegrees(degrees, values().length);
        }

        public static WindDirection fromDegrees(double degrees, int segments) {
            WindDirection[] vals = values();
            int length = vals.length;
            // The remainder keeps the sign of degrees, so a negative bearing is shifted up by 360:
            // -45 becomes 315.
            double normalizedDegrees = degrees % 360d;

            if (normalizedDegrees < 0) {
                normalizedDegrees += 360;
            }

            // Adding half a segment centres each sector on its point before flooring. With 16
            // segments, 350 gives floor(361.25 * 16 / 360) = 16, and 16 % 16 = 0 picks NORTH; 315
            // gives floor(14.5) = 14, which is NORTH_WEST. With 4 segments, 100 gives floor(145 *
            // 4 / 360) = 1, and 1 * 16 / 4 = 4 picks EAST, so a segment count that divides 16
            // picks evenly spaced points.
            int pos = (int) Math.floor((normalizedDegrees + 180.0 / segments) * segments / 360);
            return vals[(pos % segments) * length / segments];
        }
    }
}
