package selsalor.edgeview.weatheredge.activities;

import android.content.Context;

import com.google.android.gms.dynamic.DisplayItem;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.WeatherData;
import com.google.android.gms.dynamic.cqq;
import com.google.android.gms.dynamic.ctk;
import com.tools.vietbm.peopledge.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The weather screen the panels open. What its callers use: the rows of today, tomorrow and the
 * day after (read by WeatherDayFragment), and the unit and wind-direction texts of the panels.
 */
public class WeatherEdgeActivity extends cqq {
    public List<DisplayItem> todayItems = new ArrayList<>();
    public List<DisplayItem> tomorrowItems = new ArrayList<>();
    public List<DisplayItem> dayAfterItems = new ArrayList<>();

    /** The unit stored under key (its text is its label), or def. */
    public static String getUnitLabel(PrefStore prefs, Context context, String key, String def) {
        return ctk.b(prefs, key, def);
    }

    /** Compass point of the wind (windSpeed holds its direction in degrees); empty without one. */
    public static String getWindDirection(PrefStore prefs, Context context, WeatherData data) {
        if (!data.hasWindSpeed()) {
            return "";
        }
        String[] names = context.getResources().getStringArray(R.array.weather_wind_directions);
        return names[WeatherData.WindDirection.fromDegrees(data.windSpeed).ordinal()];
    }
}
