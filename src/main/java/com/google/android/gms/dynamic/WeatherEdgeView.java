/*
 * Shows a side panel with the forecast rows for today and tomorrow, the current location label,
 * and an error panel with a retry button. The full constructor registers weatherReceiver, loads
 * display settings, inflates the layout, and starts a LocationTask. It then starts a ForecastTask,
 * either on the saved forecast string or as a fresh request. ForecastTask's background step runs
 * parseForecast, which stores the filtered raw entries in forecastEntries and turns them into
 * displayItems through buildDisplayItems, using the unit fields that loadSettings fills;
 * updateMainUI then attaches a new adapter. loadSettings must run before buildDisplayItems, and
 * later broadcasts can reload settings, rebuild rows from forecastEntries, or replace the city
 * label.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tools.vietbm.peopledge.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import selsalor.edgeview.weatheredge.activities.WeatherEdgeActivity;

public final class WeatherEdgeView extends ConstraintLayout implements View.OnClickListener {

    /**
     * Same value as the platform's RECEIVER_NOT_EXPORTED flag; on API 33 and above it keeps
     * broadcasts from other apps away from weatherReceiver.
     */
    private static final int RECEIVER_NOT_EXPORTED = 0x4;

    Context context;
    private PrefStore prefs;
    /**
     * Formatted rows handed to the adapter; parseForecast and the adapter-update broadcast replace
     * the list rather than editing it.
     */
    private List<DisplayItem> displayItems;
    /**
     * Filtered raw entries, kept so the rows can be rebuilt in new units without a new request;
     * parseForecast swaps in a whole new list.
     */
    private List<WeatherData> forecastEntries = new ArrayList<>();
    private RecyclerView forecastList;
    private WeatherEdgeAdapter forecastAdapter;
    private String logTag = "WeatherEdgeView";
    public TextView locationText;
    public TextView editButton;

    private LinearLayout permissionRoot;
    private TextView permissionTitle;
    private TextView permissionContent;
    private AppCompatButton permissionButton;
    MaterialProgressBar loadingBar;
    public ConstraintLayout appSelector;

    public WeatherEdgeView(Context context) {
        super(context);
        this.context = context;
        displayItems = new ArrayList<>();
        this.prefs = ctp.b(this.context);

        IntentFilter filter = new IntentFilter();

        filter.addAction(ctj.actionUpdateWeather);
        filter.addAction(ctj.actionUpdateWeatherCity);
        filter.addAction(ctj.actionUnregisterAllCustomView);
        filter.addAction(ctj.actionUpdateWeatherAdapter);
        filter.addAction(ctj.actionUpdateWeatherUnit);
        // From API 33 the registration call takes an export flag; older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            this.context.registerReceiver(weatherReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(weatherReceiver, filter);
        }

        // Runs before the tasks start, so the unit and date fields are set by the time
        // parseForecast calls buildDisplayItems.
        loadSettings();

        LayoutInflater.from(this.context).inflate(R.layout.weather_edge_view, this,true);

        forecastList = findViewById(R.id.recyclerView);
        forecastList.setLayoutManager(new LinearLayoutManager(this.context));
        // This first adapter is never attached to forecastList; the success path of ForecastTask
        // builds and attaches a new one.
        forecastAdapter = new WeatherEdgeAdapter(this.context, displayItems);

        View infoContainer = findViewById(R.id.info_contain);
        editButton = findViewById(R.id.btn_edit);
        AppCompatImageView reloadButton = findViewById(R.id.btn_reload_view);
        LinearLayout locationLayout = findViewById(R.id.content_location);
        appSelector = findViewById(R.id.sellected_app);

        infoContainer.setOnClickListener(this);
        editButton.setOnClickListener(this);
        reloadButton.setOnClickListener(this);
        locationLayout.setOnClickListener(this);

        permissionRoot = findViewById(R.id.request_permision_root_view);
        permissionTitle = findViewById(R.id.permision_title);
        permissionContent = findViewById(R.id.permision_content);
        permissionButton = findViewById(R.id.btn_rq_permision);
        loadingBar = findViewById(R.id.progress_loading);

        permissionButton.setOnClickListener(this);

        locationText = (TextView) findViewById(R.id.tv_location);

        getLocation();

        // The value stored under lastForecast, defaulting to empty, picks the path: a non-empty
        // string goes to ForecastTask with the marker "cachedResponse", otherwise a request with
        // no arguments starts.
        String stringPrefs = ctk.b(this.prefs, WeatherSettings.lastForecast, "");
        if (!stringPrefs.isEmpty()) {
            new ForecastTask(this.context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "cachedResponse", stringPrefs);
        }  else {
            getLongTermWeather();
        }
    }

    /** Builds rows in the saved units without a panel on screen: WeatherEdgeActivity's day pages. */
    public WeatherEdgeView(Context context, PrefStore prefs) {
        // Nothing is inflated and no receiver is registered here, so only parseForecast-free
        // helpers such as buildDisplayItems work on this instance; loadSettings is still needed
        // because those helpers read the unit fields.
        super(context);
        this.context = context;
        this.prefs = prefs;
        loadSettings();
    }

    /**
     * Reads the "3h" volume first and falls back to "1h", then to "0"; a missing object also
     * yields "0", so buildDisplayItems can always parse a number.
     */
    private static String getPrecipitation(JSONObject object) {
        if (object != null) {
            String rain = object.optString("3h", "fail");
            if ("fail".equals(rain)) {
                rain = object.optString("1h", "0");
            }
            return rain;
        } else {
            return "0";
        }
    }

    /**
     * Handles the panel's broadcasts; any exception, such as a missing extras bundle, is swallowed
     * by the outer catch, so a bad intent never crashes the host.
     */
    BroadcastReceiver weatherReceiver = new BroadcastReceiver() {
        @SuppressLint("StaticFieldLeak")
        @Override
        public final void onReceive(Context context, Intent intent) {
            try {
                if (intent != null) {
                    String action = intent.getAction();
                    if (action != null) {
                        if (action.equals(ctj.actionUpdateWeather)) {
                            Bundle bundle = intent.getExtras();
                            // The extra is read under the same key as the action name.
                            String data = bundle.getString(ctj.actionUpdateWeather);
                            if (!TextUtils.isEmpty(data)) {
                                new ForecastTask(WeatherEdgeView.this.context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "cachedResponse", data);
                            }
                        } else if (action.equals(ctj.actionUnregisterAllCustomView)) {
                            try {
                                // Unregistering twice throws IllegalArgumentException, which is
                                // caught, so a repeated broadcast is harmless.
                                WeatherEdgeView.this.context.unregisterReceiver(WeatherEdgeView.this.weatherReceiver);
                            } catch (IllegalArgumentException e) {
                            }
                        } else if (action.equals(ctj.actionUpdateWeatherCity)) {
                            Bundle bundle = intent.getExtras();
                            String data = bundle.getString(ctj.actionUpdateWeatherCity);
                            // A label update is skipped when the text is empty or the view is
                            // absent, as in the second constructor.
                            if (!TextUtils.isEmpty(data) && WeatherEdgeView.this.locationText != null) {
                                WeatherEdgeView.this.locationText.setText(data);
                            }
                        } else if (action.equals(ctj.actionUpdateWeatherAdapter)) {
                            // Settings are reloaded first so the rebuilt rows use the new units;
                            // the rows come from forecastEntries, not from a new request.
                            WeatherEdgeView.this.loadSettings();
                            WeatherEdgeView.this.displayItems = WeatherEdgeView.this.buildDisplayItems(WeatherEdgeView.this.forecastEntries);
                            WeatherEdgeView.this.forecastAdapter.setItems(WeatherEdgeView.this.displayItems);
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    };

    /**
     * Runs a forecast request through WeatherAsyncTask and hands the response text to
     * parseForecast on the background step.
     */
    @SuppressLint("StaticFieldLeak")
    final class ForecastTask extends WeatherAsyncTask {
        private ForecastTask(Context context) {
            super(context);
        }

        @Override
        protected final ResultCode parseResponse(String result) {
            return parseForecast(result);
        }

        @Override
        protected final void updateMainUI(FetchResult fetchResult) {
            // status tells whether a response arrived; code is the parse result, which only
            // matters when status is SUCCESS.
            ResultCode resultCode = fetchResult.code;
            switch (fetchResult.status) {
                case SUCCESS:
                    if (ResultCode.CITY_NOT_FOUND.equals(resultCode)) {
                        showError(true, R.string.msg_city_not_found);
                        Log.d(logTag, "CITY_NOT_FOUND");
                    } else if (ResultCode.JSON_EXCEPTION.equals(resultCode)) {
                        showError(true, R.string.msg_err_parsing_json);
                        Log.d(logTag, "JSON_EXCEPTION");
                    } else {
                        showError(false, 0);
                        // displayItems at this point is the list parseForecast built, so a fresh
                        // adapter is bound to the new rows.
                        forecastAdapter = new WeatherEdgeAdapter(context, displayItems);
                        forecastList.setAdapter(forecastAdapter);
                        du.a(forecastList);
                        Log.d(logTag, "OK");
                    }
                    break;
                case IO_EXCEPTION:
                    showError(true, R.string.msg_connection_not_available);
                    Log.d("check_weather", "IO_EXCEPTION");
                    break;
                case BAD_RESPONSE:
                    showError(true, R.string.msg_connection_problem);
                    Log.d("check_weather", "BAD_RESPONSE");
                    break;
                case TOO_MANY_REQUESTS:
                    showError(true, R.string.msg_too_many_requests);
                    Log.d("check_weather", "TOO_MANY_REQUESTS");
                    break;
                default:
                    break;
            }
            // The bar is hidden one second after every outcome, including the unmatched default.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loadingBar != null && loadingBar.getVisibility() == View.VISIBLE) {
                        loadingBar.setVisibility(View.GONE);
                    }
                }
            }, 1000);
        }

        @Override
        protected final String getApiName() {
            return "forecast";
        }
    }

    /**
     * Reuses the permission panel as an error panel; message is a string resource id and is only
     * read when show is true.
     */
    private void showError(boolean show, int message) {
        try {
            if (show) {
                permissionRoot.setVisibility(View.VISIBLE);
                permissionTitle.setText(context.getString(R.string.request_error));
                permissionContent.setText(context.getString(message));
                permissionButton.setText(context.getString(R.string.request_error_action));
            } else {
                permissionRoot.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // If a text lookup fails, for example on an unknown id, the panel is hidden instead of
            // being left half filled.
            permissionRoot.setVisibility(View.GONE);
        }

    }

    /**
     * Calls ctp.d with actionRemoveEdgeView before opening WeatherEdgeActivity; the flags let it
     * start from a non-activity context and reuse an existing instance at the top.
     */
    private void openSettings() {

        ctp.d(ctj.actionRemoveEdgeView, context);

        try {
            Intent activity = new Intent(context, WeatherEdgeActivity.class);
            activity.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);

            this.context.startActivity(activity);
        } catch (ActivityNotFoundException e) {

        }
    }

    @Override
    public final void onClick(View view) {
        // Both the edit button and the location row open settings; reload starts only a forecast
        // request.
        switch (view.getId()) {
            case R.id.info_contain:
                ctp.d(ctj.actionRemoveEdgeView, context);
                break;
            case R.id.btn_reload_view:
                getLongTermWeather();
                break;
            case R.id.btn_edit:
            case R.id.content_location:
                openSettings();
                break;
            case R.id.btn_rq_permision:
                if (loadingBar != null) {
                    // Acts only while the bar is hidden, so taps during a load start no extra
                    // requests; the bar is cleared again by ForecastTask's delayed hide.
                    if (loadingBar.getVisibility() == View.GONE) {
                        loadingBar.setVisibility(View.VISIBLE);
                        getLongTermWeather();
                        getLocation();
                    }
                }
                break;
        }
    }

    /**
     * Fetches the current-conditions response to learn the city name, stores it under
     * lastLocation, and shows it in locationText.
     */
    @SuppressLint("StaticFieldLeak")
    final class LocationTask extends WeatherAsyncTask {
        LocationTask(Context context) {
            super(context);
        }

        @Override
        protected final ResultCode parseResponse(String result) {
            Log.i("RESULT", result);
            try {
                JSONObject object = new JSONObject(result);
                String cod = object.optString("cod");
                // A "404" cod means no city matched; nothing is stored, and the previously saved
                // location stays.
                if ("404".equals(cod)) {
                    Log.e("Geolocation", "No city found");
                    return ResultCode.CITY_NOT_FOUND;
                }
                String name = object.getString("name");
                JSONObject sys = object.optJSONObject("sys");
                String suffix = "";
                if (sys != null) {
                    String country = sys.getString("country");
                    suffix = ", " + country;
                }
                // The label is the name plus the country from "sys", for example "Paris" and "FR"
                // give "Paris, FR"; without "sys" it is the name alone.
                ctk.a(prefs, WeatherSettings.lastLocation, name + suffix);
            } catch (JSONException e) {
                Log.e("JSONException Data", result);
                ckm.a(e);
                return ResultCode.JSON_EXCEPTION;
            }
            return ResultCode.OK;
        }

        @Override
        protected final void onResult(FetchResult fetchResult) {
            // Reads the stored label with defaultLocation as the fallback, so a failed lookup
            // still shows the last or default city.
            String city = ctk.b(prefs, WeatherSettings.lastLocation, WeatherSettings.defaultLocation);
            if (!city.isEmpty()) {
                locationText.setText(city + "" + "");
                // The result is passed on only when there is a label to show.
                this.handleResult(fetchResult);
            }
        }

        @Override
        protected final String getApiName() {
            return "weather";
        }

        @Override
        protected final void onPreExecute() {
        }

        /**
         * Routes the result through onResult so the city label is set before handleResult.
         */
        @Override
        protected final void onPostExecute(FetchResult fetchResult) {
            this.onResult(fetchResult);
        }
    }

    /**
     * Starts with no arguments, so the task makes its own request.
     */
    private void getLocation() {
        new LocationTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    private void getLongTermWeather() {
        new ForecastTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    /**
     * Runs on ForecastTask's background step; a "404" cod returns early and leaves the current
     * entries and rows unchanged.
     */
    public final ResultCode parseForecast(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String cod = json.optString("cod");
            if ("404".equals(cod)) {
                if (this.forecastEntries == null) {
                    this.forecastEntries = new ArrayList<>();
                }

                return ResultCode.CITY_NOT_FOUND;
            }

            // Entries are parsed into a new list that replaces forecastEntries only once all have
            // parsed, so the main thread never reads a list that is still being filled.
            List<WeatherData> parsed = new ArrayList<>();
            JSONArray list = json.getJSONArray("list");
            for (int i = 0; i < list.length(); ++i) {
                WeatherData weatherData = parseEntry(context, list.getJSONObject(i));
                // The calendars for today and tomorrow are rebuilt for each entry, in the device's
                // default time zone.
                final Calendar cal = Calendar.getInstance();
                cal.setTime(weatherData.time);
                final Calendar calendar = Calendar.getInstance();
                int day = calendar.get(Calendar.DAY_OF_YEAR);
                final Calendar tomorrow = Calendar.getInstance();
                tomorrow.add(Calendar.DAY_OF_YEAR, 1);

                // Keep only today's and tomorrow's entries
                final int day1 = cal.get(Calendar.DAY_OF_YEAR);
                // Compares day-of-year only: with today at day 100, entries on days 100 and 101
                // are kept and day 102 is dropped; on the last day of the year, tomorrow's value
                // wraps to 1.
                if (day1 == day || day1 == tomorrow.get(Calendar.DAY_OF_YEAR)) {
                    parsed.add(weatherData);
                }
            }

            this.forecastEntries = parsed;
            this.displayItems = this.buildDisplayItems(parsed);

            // The full unfiltered response is saved under lastForecast, which the constructor
            // reads back on the next start.
            ctk.a(this.prefs, WeatherSettings.lastForecast, result);
        } catch (JSONException e) {
            Log.e("JSONException Data", result);
            ckm.a(e);
            return ResultCode.JSON_EXCEPTION;
        }

        return ResultCode.OK;
    }

    /**
     * One forecast entry; its condition sign is named by the code and the entry's device-local
     * hour. Shared with WeatherEdgeActivity, which groups the entries by day.
     */
    public static WeatherData parseEntry(Context context, JSONObject interval) throws JSONException {
        // Any missing required key, such as "main", "dt" or "temp", throws JSONException, which
        // parseForecast turns into JSON_EXCEPTION for the whole response.
        WeatherData weatherData = new WeatherData();
        JSONObject main = interval.getJSONObject("main");
        // WeatherData parses the time itself; the hour for the condition is derived again below.
        weatherData.setTimeFromString(interval.getString("dt"));
        weatherData.temperature = main.getString("temp");
        weatherData.description = interval.optJSONArray("weather").getJSONObject(0).getString("description");
        JSONObject wind = interval.optJSONObject("wind");
        if (wind != null) {
            weatherData.wind = wind.getString("speed");
            weatherData.windSpeed = wind.getDouble("deg");
        }
        weatherData.pressure = main.getString("pressure");
        weatherData.humidity = main.getString("humidity");
        JSONObject volume = interval.optJSONObject("rain");
        String pre;
        if (volume != null) {
            pre = getPrecipitation(volume);
        } else {
            volume = interval.optJSONObject("snow");
            if (volume != null) {
                pre = getPrecipitation(volume);
            } else {
                pre = "0";
            }
        }

        // Rain volume takes priority; snow is used only when there is no "rain" object.
        weatherData.rain = pre;
        weatherData.weatherId = interval.optJSONArray("weather").getJSONObject(0).getString("id");

        // "dt" is in seconds, so appending three zeros gives milliseconds: "3600" becomes 3600000.
        final String substring = interval.getString("dt") + "000";
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(Long.parseLong(substring));
        final int weatherCode = Integer.parseInt(weatherData.weatherId);
        // The hour comes from Calendar.getInstance(), so it is in the device's local time zone.
        final int hour = cal.get(Calendar.HOUR_OF_DAY);
        String string1 = "";
        // Code 800 at hour 12 gives sunny and at hour 21 gives clear night; the day range is 7 up
        // to but not including 20.
        if (weatherCode == 800) {
            if (hour >= 7 && hour < 20) {
                string1 = context.getString(R.string.weather_sunny);
            } else {
                string1 = context.getString(R.string.weather_clear_night);
            }
        } else {
            // Condition codes are grouped by their hundreds digit
            switch (weatherCode / 100) {
                case 2:
                    string1 = context.getString(R.string.weather_thunder);
                    break;
                case 3:
                    string1 = context.getString(R.string.weather_drizzle);
                    break;
                case 5:
                    string1 = context.getString(R.string.weather_rainy);
                    break;
                case 6:
                    string1 = context.getString(R.string.weather_snowy);
                    break;
                case 7:
                    string1 = context.getString(R.string.weather_foggy);
                    break;
                case 8:
                    string1 = context.getString(R.string.weather_cloudy);
                    break;
                default:
                    break;
            }
        }

        weatherData.condition = string1;
        return weatherData;
    }

    /**
     * Converts each entry with the unit fields that loadSettings set; null or empty input gives an
     * empty list.
     */
    public final ArrayList<DisplayItem> buildDisplayItems(List<WeatherData> weatherDatas) {
        ArrayList<DisplayItem> items = new ArrayList<>();
        if (weatherDatas != null && weatherDatas.size() != 0) {
            for (int i = 0; i < weatherDatas.size(); i++) {
                WeatherData data = weatherDatas.get(i);
                DisplayItem item = new DisplayItem();
                // temperature must be a numeric string, or parseFloat throws out of this method.
                float temperature = Float.parseFloat(data.temperature);
                temperature = UnitConverter.convertTemperature(temperature, this.tempUnit);
                if (this.roundTemp) {
                    temperature = (float) Math.round(temperature);
                }

                // "0.0" always shows one decimal and "#.#" drops a zero one: after rounding 21.46
                // to 21, the first gives "21.0" and the second gives "21".
                if (this.showDecimal) {
                    item.temperature = new DecimalFormat("0.0").format(temperature) + " " + this.tempUnit;
                } else {
                    item.temperature = new DecimalFormat("#.#").format(temperature) + " " + this.tempUnit;
                }

                String rain = UnitConverter.formatRain(Double.parseDouble(data.rain), this.rainUnit);
                // Capitalises the first letter and appends the formatted rain text; the
                // description must be non-empty or substring throws.
                item.description = data.description.substring(0, 1).toUpperCase() + data.description.substring(1) + rain;
                double speed = 0.0D;
                // An unparsable wind value falls back to 0.0 instead of failing the row.
                try {
                    speed = Double.parseDouble(data.wind);
                } catch (Exception e) {
                    ckm.a(e);
                }

                speed = UnitConverter.convertSpeed(speed, this.windUnit);
                // The Beaufort path truncates the converted speed to an int before looking up the
                // scale, so 5.9 is treated as 5.
                if (this.useBeaufort) {
                    item.wind = this.context.getString(R.string.wind) + ": " + UnitConverter.toBeaufort((int) speed) + " " + WeatherEdgeActivity.getWindDirection(this.prefs, this.context, data);
                } else {
                    item.wind = this.context.getString(R.string.wind) + ": " + (new DecimalFormat("0.0")).format(speed) + " " + WeatherEdgeActivity.getUnitLabel(this.prefs, this.context, "speedUnit", "m/s") + " " + WeatherEdgeActivity.getWindDirection(this.prefs, this.context, data);
                }

                // Pressure is parsed as a double, narrowed to float for the converter, then shown
                // with one decimal and the stored unit label.
                double pressure = UnitConverter.convertPressure((float) Double.parseDouble(data.pressure), this.pressureUnit);
                item.pressure = this.context.getString(R.string.pressure) + ": " + (new DecimalFormat("0.0")).format(pressure) + " " + WeatherEdgeActivity.getUnitLabel(this.prefs, this.context, "pressureUnit", "hPa");

                String time;

                // A date format that cannot format a Date throws IllegalArgumentException; the row
                // then shows the error string.
                try {
                    time = this.dateFormat.format(data.time);
                } catch (IllegalArgumentException e) {
                    time = getResources().getString(R.string.error_dateFormat);
                }

                item.date = time;
                item.icon = data.condition;
                item.humidity = this.context.getString(R.string.humidity) + ": " + data.humidity + " %";
                items.add(item);
            }
        }

        return items;
    }

    /**
     * Display settings cached by loadSettings; they stay null or false until it runs.
     */
    private String tempUnit;
    private boolean useBeaufort;
    private String windUnit;
    private String pressureUnit;
    private String rainUnit;
    private boolean showDecimal = false;
    private SimpleDateFormat dateFormat;
    private boolean roundTemp = false;

    /**
     * Reads every display preference into the fields above; call it again after a settings change
     * and before rebuilding rows.
     */
    @SuppressLint("SimpleDateFormat")
    public final void loadSettings() {

        showDecimal = ctk.a(prefs, WeatherSettings.displayDecimal, 0) == 1;
        tempUnit = ctk.b(prefs, WeatherSettings.temperatureUnit, WeatherSettings.defaultTemperatureUnit);
        roundTemp = ctk.a(prefs, WeatherSettings.roundTemperature, 0) == 1;
        TimeZone timeZone = TimeZone.getDefault();
        String[] formats = getResources().getStringArray(R.array.dateFormatsValues);
        // The default date format is the third entry of dateFormatsValues, so that array needs at
        // least three items.
        String dateFormatDefault = formats[2];
        String dateFormatText = ctk.b(prefs, WeatherSettings.dateFormat, dateFormatDefault);
        // The formatter uses the device's default time zone, matching the local hours used in
        // parseEntry.
        dateFormat = new SimpleDateFormat(dateFormatText);
        dateFormat.setTimeZone(timeZone);
        // Beaufort is not a separate setting: it is chosen when the stored speed unit equals
        // beaufortUnit, and windUnit reads the same key.
        useBeaufort = ctk.b(prefs, WeatherSettings.speedUnit, WeatherSettings.defaultSpeedUnit).equals(WeatherSettings.beaufortUnit);
        rainUnit = ctk.b(prefs, WeatherSettings.rainUnit, WeatherSettings.defaultRainUnit);
        pressureUnit = ctk.b(prefs, WeatherSettings.pressureUnit, WeatherSettings.defaultPressureUnit);
        windUnit = ctk.b(prefs, WeatherSettings.speedUnit, WeatherSettings.defaultSpeedUnit);
    }
}
