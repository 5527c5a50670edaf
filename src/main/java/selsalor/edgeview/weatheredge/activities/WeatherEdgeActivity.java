package selsalor.edgeview.weatheredge.activities;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.gms.dynamic.DisplayItem;
import com.google.android.gms.dynamic.FetchResult;
import com.google.android.gms.dynamic.PagerFragmentAdapter;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ResultCode;
import com.google.android.gms.dynamic.WeatherAsyncTask;
import com.google.android.gms.dynamic.WeatherData;
import com.google.android.gms.dynamic.WeatherDayFragment;
import com.google.android.gms.dynamic.WeatherSettings;
import com.google.android.gms.dynamic.BaseActivity;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.WeatherEdgeView;
import com.tools.vietbm.peopledge.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The weather screen the panels' Edit button and location row open: the saved city's forecast on
 * three day pages (WeatherDayFragment reads the rows of today, tomorrow and the day after), the
 * city field, and the units and date format the panels read. It also holds the unit and
 * wind-direction texts of the panels.
 */
public class WeatherEdgeActivity extends BaseActivity {
    public List<DisplayItem> todayItems = new ArrayList<>();
    public List<DisplayItem> tomorrowItems = new ArrayList<>();
    public List<DisplayItem> dayAfterItems = new ArrayList<>();

    private PrefStore prefs;
    private WeatherEdgeView rows;
    private List<WeatherData> forecast = new ArrayList<>();
    private EditText cityField;
    private ViewPager pager;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_edge);
        prefs = ctp.b(this);
        rows = new WeatherEdgeView(this, prefs);
        cityField = findViewById(R.id.et_city);
        cityField.setText(ctk.b(prefs, ctj.weatherCity, WeatherSettings.defaultLocation));
        findViewById(R.id.btn_save_city).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCity();
            }
        });
        bindSetting(R.id.spinner_temperature, WeatherSettings.temperatureUnit, WeatherSettings.defaultTemperatureUnit);
        bindSetting(R.id.spinner_speed, WeatherSettings.speedUnit, WeatherSettings.defaultSpeedUnit);
        bindSetting(R.id.spinner_pressure, WeatherSettings.pressureUnit, WeatherSettings.defaultPressureUnit);
        bindSetting(R.id.spinner_date_format, WeatherSettings.dateFormat, getResources().getStringArray(R.array.dateFormatsValues)[2]);

        PagerFragmentAdapter days = new PagerFragmentAdapter(getSupportFragmentManager());
        String[] titles = {getString(R.string.weather_today), getString(R.string.weather_tomorrow), getString(R.string.weather_day_after)};
        for (int day = 0; day < titles.length; day++) {
            WeatherDayFragment page = new WeatherDayFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("day", day);
            page.setArguments(arguments);
            days.addFragment(page, titles[day]);
        }
        pager = findViewById(R.id.pager_days);
        pager.setAdapter(days);
        new ForecastTask(null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** The city is saved for the fetch; an empty or unknown one gives the previous city back. */
    private void saveCity() {
        String city = cityField.getText().toString().trim();
        if (city.isEmpty()) {
            cityField.setError(getString(R.string.msg_city_not_found));
            return;
        }
        String previous = ctk.b(prefs, ctj.weatherCity, WeatherSettings.defaultLocation);
        ctk.a(prefs, ctj.weatherCity, city);
        new ForecastTask(previous).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** A spinner of values the panels read under key: a new choice is saved and the rows rebuilt. */
    private void bindSetting(int spinnerId, final String key, final String def) {
        Spinner spinner = findViewById(spinnerId);
        String saved = ctk.b(prefs, key, def);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (saved.equals(spinner.getItemAtPosition(i).toString())) {
                spinner.setSelection(i);
            }
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String value = parent.getItemAtPosition(position).toString();
                if (!value.equals(ctk.b(prefs, key, def))) {
                    ctk.a(prefs, key, value);
                    ctp.d(ctj.actionUpdateWeatherAdapter, WeatherEdgeActivity.this);
                    showDays();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /** Splits the forecast into today, tomorrow and the day after, in the saved units. */
    private void showDays() {
        rows.loadSettings();
        List<List<DisplayItem>> days = new ArrayList<>();
        days.add(todayItems);
        days.add(tomorrowItems);
        days.add(dayAfterItems);
        for (int offset = 0; offset < days.size(); offset++) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_YEAR, offset);
            List<WeatherData> entries = new ArrayList<>();
            for (WeatherData data : forecast) {
                Calendar time = Calendar.getInstance();
                time.setTime(data.time);
                if (time.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                        && time.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                    entries.add(data);
                }
            }
            days.get(offset).clear();
            days.get(offset).addAll(rows.buildDisplayItems(entries));
        }
        // The pages built so far show the same lists.
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = pager.getChildAt(i).findViewById(R.id.recyclerView);
            if (list != null && list.getAdapter() != null) {
                list.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * The saved city's forecast from the panels' service. With a previous city (a new one was
     * typed), success tells the panels the city and its forecast, and failure restores it.
     */
    final class ForecastTask extends WeatherAsyncTask {
        private final String previousCity;
        private final List<WeatherData> entries = new ArrayList<>();
        private String response;
        private String label;

        ForecastTask(String previousCity) {
            super(WeatherEdgeActivity.this);
            this.previousCity = previousCity;
        }

        @Override
        protected ResultCode parseResponse(String response) {
            try {
                JSONObject json = new JSONObject(response);
                if ("404".equals(json.optString("cod"))) {
                    return ResultCode.CITY_NOT_FOUND;
                }
                JSONArray list = json.getJSONArray("list");
                for (int i = 0; i < list.length(); i++) {
                    entries.add(WeatherEdgeView.parseEntry(context, list.getJSONObject(i)));
                }
                JSONObject city = json.getJSONObject("city");
                label = city.getString("name") + ", " + city.getString("country");
                this.response = response;
                return ResultCode.OK;
            } catch (JSONException e) {
                return ResultCode.JSON_EXCEPTION;
            }
        }

        @Override
        protected String getApiName() {
            return "forecast";
        }

        @Override
        protected void updateMainUI(FetchResult result) {
            if (result.status == FetchResult.Status.SUCCESS && result.code == ResultCode.OK) {
                forecast = entries;
                showDays();
                if (previousCity != null) {
                    sendBroadcast(new Intent(ctj.actionUpdateWeatherCity).putExtra(ctj.actionUpdateWeatherCity, label));
                    sendBroadcast(new Intent(ctj.actionUpdateWeather).putExtra(ctj.actionUpdateWeather, response));
                }
                return;
            }
            if (previousCity != null) {
                ctk.a(prefs, ctj.weatherCity, previousCity);
            }
            int message = R.string.msg_connection_problem;
            if (result.code == ResultCode.CITY_NOT_FOUND) {
                message = R.string.msg_city_not_found;
            } else if (result.status == FetchResult.Status.IO_EXCEPTION) {
                message = R.string.msg_connection_not_available;
            }
            cityField.setError(getString(message));
        }
    }
}
