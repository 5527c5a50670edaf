/*
 * Shows an edge panel with today's and tomorrow's entries from a JSON weather forecast, plus the
 * location name and an error panel. The constructor registers actionReceiver, loads settings and
 * inflates the layout. It then starts GeolocationTask and runs ForecastTask either on the stored
 * forecast text or with no arguments. ForecastTask runs parseForecast, which fills forecastList
 * and builds displayList. Its updateMainUI then attaches a fresh adapter or shows an error.
 * buildDisplayItems depends on the units and date format that loadSettings sets, so settings must
 * be loaded before any list is built.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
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

public final class WeatherEdgeView2 extends ConstraintLayout implements View.OnClickListener {

    private String tag = "WeatherEdgeView";
    /**
     * Parsed entries for today and tomorrow, kept so actionReceiver can rebuild displayList after
     * a settings change without parsing again.
     */
    private List<WeatherData> forecastList = new ArrayList<>();
    /**
     * Display strings built from forecastList; parseForecast and actionReceiver replace this with
     * a new list rather than editing it.
     */
    private List<DisplayItem> displayList = new ArrayList<>();
    private PrefStore prefs;
    private boolean showDecimal = false;
    private boolean roundTemp = false;
    private String tempUnit;
    private String rainUnit;
    private String pressureUnit;
    private SimpleDateFormat dateFormat;
    private boolean windBeaufort;
    private String windUnit;
    private RecyclerView recyclerView;
    private WeatherEdgeAdapter adapter;
    private LinearLayout permissionRoot;
    private TextView permissionTitle;
    private TextView permissionContent;
    private AppCompatButton permissionButton;
    public ConstraintLayout selectedAppView;
    public TextView locationText;
    public TextView editButton;

    /**
     * onClick starts a fetch from the error button only while this is GONE, and ProgressHideTask
     * sets it back to GONE.
     */
    MaterialProgressBar loadingBar;


    public WeatherEdgeView2(Context context) {
        super(context);
        this.context = context;
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(EdgeConstants.actionUpdateWeather);
        iFilter.addAction(EdgeConstants.actionUpdateWeatherCity);
        iFilter.addAction(EdgeConstants.actionUnregisterAllCustomView);
        iFilter.addAction(EdgeConstants.actionUpdateWeatherAdapter);
        // The only unregister call is in actionReceiver's handling of
        // actionUnregisterAllCustomView.
        this.context.registerReceiver(this.actionReceiver, iFilter);
        // prefs must be set before loadSettings, which takes every unit and format through it.
        prefs = ctp.b(this.context);
        loadSettings();
        LayoutInflater.from(this.context).inflate(R.layout.weather_edge_view_left, this, true);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        // This adapter is kept for setItems but not attached; recyclerView gets an adapter only in
        // ForecastTask.updateMainUI after a successful parse.
        adapter = new WeatherEdgeAdapter(this.context, displayList);
        View infoContain = findViewById(R.id.info_contain);
        editButton = findViewById(R.id.btn_edit);
        AppCompatImageView reloadButton = findViewById(R.id.btn_reload_view);
        LinearLayout weatherLocationLayout = findViewById(R.id.content_location);
        selectedAppView = findViewById(R.id.sellected_app);
        infoContain.setOnClickListener(this);
        editButton.setOnClickListener(this);
        reloadButton.setOnClickListener(this);
        weatherLocationLayout.setOnClickListener(this);
        permissionRoot = findViewById(R.id.request_permision_root_view);
        permissionTitle = findViewById(R.id.permision_title);
        permissionContent = findViewById(R.id.permision_content);
        permissionButton = findViewById(R.id.btn_rq_permision);
        loadingBar = findViewById(R.id.progress_loading);
        permissionButton.setOnClickListener(this);
        locationText = findViewById(R.id.tv_location);
        getLocation();
        // A non-empty stored forecast is passed to ForecastTask together with the "cachedResponse"
        // string; with nothing stored, getLongTermWeather starts the task with no arguments.
        String cachedResponse = ctk.b(prefs, WeatherSettings.lastForecast, "");
        if (!cachedResponse.isEmpty()) {
            new ForecastTask(this.context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "cachedResponse", cachedResponse);
        } else {
            getLongTermWeather();
        }

    }
    /**
     * Prefers the "3h" amount, falls back to "1h", and yields "0" when neither exists or the
     * object is null; "fail" only marks a missing "3h". Example: {"1h":0.4} gives "0.4" and {}
     * gives "0". Snow objects go through the same path.
     */
    private static String parseRainVolume(JSONObject rainObj) {
        String rainVolume = "0"; // Default if no rain
        if (rainObj != null) {
            rainVolume = rainObj.optString("3h", "fail");
            if ("fail".equals(rainVolume)) {
                rainVolume = rainObj.optString("1h", "0");
            }
        }
        return rainVolume;
    }

    /**
     * Reuses the permission panel as an error panel: true fills its title, the textID message and
     * the button text and shows it, false hides it. Any exception while setting the texts hides
     * the panel instead, and the false path never looks up textID, so 0 is fine there.
     */
    private void showError(boolean error, int textID) {
        try {
            if (error) {
                permissionRoot.setVisibility(View.VISIBLE);
                permissionTitle.setText(context.getString(R.string.request_error));
                permissionContent.setText(context.getString(textID));
                permissionButton.setText(context.getString(R.string.request_error_action));
            } else {
                permissionRoot.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            permissionRoot.setVisibility(View.GONE);
        }

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context, and SINGLE_TOP
     * with CLEAR_TOP reuses an existing instance instead of stacking another; a missing activity
     * is ignored.
     */
    private void openWeatherActivity() {
        ctp.d(EdgeConstants.actionRemoveEdgeView, context);
        try {
            Intent it = new Intent(context, WeatherEdgeActivity.class);
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(it);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    private void getLocation() {
        new GeolocationTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    private void getLongTermWeather() {
        new ForecastTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Returns CITY_NOT_FOUND for a "404" cod without replacing the lists, JSON_EXCEPTION when a
     * required key is missing, and OK after replacing both lists. The raw text goes to ctk.a only
     * after every entry has parsed.
     */
    public final ResultCode parseForecast(String responseForecast) {
        try {
            JSONObject ForeConditions = new JSONObject(responseForecast);
            String code = ForeConditions.optString("cod");
            if ("404".equals(code)) {
                if (forecastList == null) {
                    forecastList = new ArrayList<>();
                }

                return ResultCode.CITY_NOT_FOUND;
            }
            List<WeatherData> parsedList = new ArrayList<>();
            JSONArray lists = ForeConditions.getJSONArray("list");
            for (int i = 0; i < lists.length(); i++) {
                WeatherData forecastItem = new WeatherData();
                JSONObject weatherItems = lists.getJSONObject(i);
                JSONObject jMain = weatherItems.getJSONObject("main");
                forecastItem.setTimeFromString(weatherItems.getString("dt"));
                forecastItem.temperature = jMain.getString("temp");
                forecastItem.description = weatherItems.optJSONArray("weather").getJSONObject(0).getString("description");
                JSONObject jWind = weatherItems.optJSONObject("wind");
                if (jWind != null) {
                    forecastItem.wind = jWind.getString("speed");
                    forecastItem.windSpeed = jWind.getDouble("deg");
                }
                forecastItem.pressure = jMain.getString("pressure");
                forecastItem.humidity = jMain.getString("humidity");
                JSONObject rainObj = weatherItems.optJSONObject("rain");
                // Snow is read only when there is no rain object at all, so {"rain":{}} gives "0"
                // without looking at snow.
                String rainVolume = "0";

                // Parse rain if exists

                if (rainObj != null) {
                    rainVolume = parseRainVolume(rainObj);
                } else {
                    // Fall back to the snow volume
                    JSONObject snowObj = weatherItems.optJSONObject("snow");
                    if (snowObj != null) {
                        rainVolume = parseRainVolume(snowObj);
                    }
                }

                forecastItem.rain = rainVolume;
                String weatherId = weatherItems.optJSONArray("weather").getJSONObject(0).getString("id");
                forecastItem.weatherId = weatherId;
                String dataStr = weatherItems.getString("dt") + "000"; // Time is in seconds, append 3 zeros to get milliseconds
                //Convert data time
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(Long.parseLong(dataStr));
                int id = Integer.parseInt(weatherId);
                // The hour is read in the device's default time zone, which decides sunny versus
                // clear night for id 800.
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                String desc = "";
                // id 800 is sunny from 07:00 to 19:59 and clear night otherwise. Every other id is
                // bucketed by hundreds: 521 / 100 = 5 gives rainy, and 803 gives cloudy. Buckets
                // not listed, such as 1xx or 4xx, leave the condition empty.
                if (id == 800) {
                    if (hour >= 7 && hour < 20) {
                        desc = context.getString(R.string.weather_sunny);
                    } else {
                        desc = context.getString(R.string.weather_clear_night);
                    }
                } else {
                    int idx = id / 100;
                    switch (idx) {
                        case 2:
                            desc = context.getString(R.string.weather_thunder);
                            break;
                        case 3:
                            desc = context.getString(R.string.weather_drizzle);
                            break;
                        case 5:
                            desc = context.getString(R.string.weather_rainy);
                            break;
                        case 6:
                            desc = context.getString(R.string.weather_snowy);
                            break;
                        case 7:
                            desc = context.getString(R.string.weather_foggy);
                            break;
                        case 8:
                            desc = context.getString(R.string.weather_cloudy);
                            break;
                    }
                }
                forecastItem.condition = desc;

                // Only add info for today and tomorrow (2 days)
                Calendar today = Calendar.getInstance();
                int currentDayOfYear = today.get(Calendar.DAY_OF_YEAR);

                int forecastDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
                Calendar tomorrow = (Calendar) today.clone();
                tomorrow.add(Calendar.DAY_OF_YEAR, 1);
                // tomorrow is computed on a clone, so a year boundary works: on the last day of
                // the year, tomorrow's day of year is 1. Entries for other days are parsed but
                // dropped.
                if (forecastDayOfYear == currentDayOfYear || forecastDayOfYear == tomorrow.get(Calendar.DAY_OF_YEAR)) {
                    parsedList.add(forecastItem);
                }
            }


            // Cache the raw forecast response
            ctk.a(prefs, WeatherSettings.lastForecast, responseForecast);

            forecastList = parsedList;
            displayList = buildDisplayItems(parsedList);
        } catch (JSONException e) {
            Log.e("JSONException Data", responseForecast);
            ckm.a(e);
            return ResultCode.JSON_EXCEPTION;
        }
        return ResultCode.OK;
    }

    /**
     * Returns a new list and leaves the field of the same name alone; callers assign the result.
     * It reads tempUnit, rainUnit, windUnit, pressureUnit and dateFormat, so loadSettings must
     * have run.
     */
    public final ArrayList<DisplayItem> buildDisplayItems(List<WeatherData> dataList) {
        ArrayList<DisplayItem> displayList = new ArrayList<>();
        // Null or empty input yields an empty list, so a rebuild before any forecast has parsed
        // shows nothing.
        if (dataList == null || dataList.size() == 0) {
            return displayList; // Empty List
        }

        for (int i = 0; i < dataList.size(); i++) {
            WeatherData data = dataList.get(i);
            DisplayItem dataToShow = new DisplayItem();
            float temp = UnitConverter.convertTemperature(Float.parseFloat(data.temperature), tempUnit);
            if (roundTemp)
                temp = Math.round(temp);
            // "0.0" always keeps one decimal while "#.#" drops a zero one: 21.0 prints as "21.0"
            // or "21", and 21.46 as "21.5" either way.
            if (showDecimal)
                dataToShow.temperature = new DecimalFormat("0.0").format(temp) + " " + tempUnit;
            else
                dataToShow.temperature = new DecimalFormat("#.#").format(temp) + " " + tempUnit;
            String rainVol = UnitConverter.formatRain(Double.parseDouble(data.rain), rainUnit);
            // The first letter of the description is capitalised, and the formatted rain is
            // appended directly, with no separator added here.
            String rainDisplay = data.description.substring(0, 1).toUpperCase() + data.description.substring(1) + rainVol;
            dataToShow.description = rainDisplay;
            double windSpeed = 0;
            // An unparsable wind string is passed to ckm.a, and the speed stays 0 before
            // conversion.
            try {
                windSpeed = Double.parseDouble(data.wind);
            } catch (Exception e) {
                ckm.a(e);
            }
            windSpeed = UnitConverter.convertSpeed(windSpeed, windUnit);
            // Beaufort mode truncates the converted speed to an int before
            // UnitConverter.toBeaufort; otherwise the speed prints with one decimal and the label
            // from getUnitLabel.
            if (windBeaufort) {
                dataToShow.wind = context.getString(R.string.wind) + ": " + UnitConverter.toBeaufort((int) windSpeed) + " " + WeatherEdgeActivity.getWindDirection(prefs, context, data);
            } else {
                dataToShow.wind = context.getString(R.string.wind) + ": " +
                        new DecimalFormat("0.0").format(windSpeed) + " " + WeatherEdgeActivity.getUnitLabel(prefs, context, "speedUnit", "m/s") + " " + WeatherEdgeActivity.getWindDirection(prefs, context, data);
            }
            double pressure = UnitConverter.convertPressure((float) Double.parseDouble(data.pressure), pressureUnit);
            dataToShow.pressure = context.getString(R.string.pressure) + ": " + new DecimalFormat("0.0").format(pressure) + " " +
                    WeatherEdgeActivity.getUnitLabel(prefs, context, "pressureUnit", "hPa");
            // If formatting data.time throws IllegalArgumentException, the row shows the
            // error_dateFormat string instead.
            try {
                dataToShow.date = dateFormat.format(data.time);
            } catch (IllegalArgumentException ignored) {
                dataToShow.date = getResources().getString(R.string.error_dateFormat);
            }
            dataToShow.icon = data.condition;
            dataToShow.humidity = context.getString(R.string.humidity) + ": " + data.humidity  + " %";
            displayList.add(dataToShow);
        }
        return displayList;
    }
    /**
     * Called from the constructor and before each rebuild on actionUpdateWeatherAdapter, so unit
     * and format changes apply to the next buildDisplayItems.
     */
    @SuppressLint("SimpleDateFormat")
    public final void loadSettings() {
        // showDecimal and roundTemp are true only when ctk.a gives 1; with both set, 21.46 rounds
        // to 21 and prints as "21.0".
        showDecimal = ctk.a(prefs, WeatherSettings.displayDecimal, 0) == 1;
        tempUnit = ctk.b(prefs, WeatherSettings.temperatureUnit, WeatherSettings.defaultTemperatureUnit);
        roundTemp = ctk.a(prefs, WeatherSettings.roundTemperature, 0) == 1;
        TimeZone timeZone = TimeZone.getDefault();  // for apply correct timezone
        String dateFormatDef = getResources().getStringArray(R.array.dateFormatsValues)[2];
        String dateFromat = ctk.b(prefs, WeatherSettings.dateFormat, dateFormatDef);
        dateFormat = new SimpleDateFormat(dateFromat);
        dateFormat.setTimeZone(timeZone);
        // windBeaufort compares the speed unit with beaufortUnit, while windUnit keeps the same
        // value for convertSpeed, so Beaufort rows still go through conversion first.
        windBeaufort = ctk.b(prefs, WeatherSettings.speedUnit, WeatherSettings.defaultSpeedUnit).equals(WeatherSettings.beaufortUnit);
        rainUnit = ctk.b(prefs, WeatherSettings.rainUnit, WeatherSettings.defaultRainUnit);
        pressureUnit = ctk.b(prefs, WeatherSettings.pressureUnit, WeatherSettings.defaultPressureUnit);
        windUnit = ctk.b(prefs, WeatherSettings.speedUnit, WeatherSettings.defaultSpeedUnit);
    }


    /**
     * Handles the four actions registered in the constructor. It uses the view's context field,
     * not the context argument, and swallows any exception, such as one from missing extras.
     */
    BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @SuppressLint("StaticFieldLeak")
        @Override
        public final void onReceive(Context context, Intent intent) {
            try {
                if (intent != null) {
                    String action = intent.getAction();
                    if (action == null) {
                        return;
                    }
                    // A forecast text from actionUpdateWeather goes through a new ForecastTask the
                    // same way as the stored one; an empty extra is ignored.
                    if (action.equals(EdgeConstants.actionUpdateWeather)) {
                        String foreCast = intent.getExtras().getString(EdgeConstants.actionUpdateWeather);
                        if (!TextUtils.isEmpty(foreCast)) {
                            new ForecastTask(WeatherEdgeView2.this.context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "cachedResponse", foreCast);
                        }
                        return;
                    }
                    if (action.equals(EdgeConstants.actionUnregisterAllCustomView)) {
                        // unregisterReceiver throws IllegalArgumentException when the receiver is
                        // no longer registered, so a repeated broadcast is ignored.
                        try {
                            WeatherEdgeView2.this.context.unregisterReceiver(WeatherEdgeView2.this.actionReceiver);
                        } catch (IllegalArgumentException ignored) {
                        }
                        return;
                    }
                    if (action.equals(EdgeConstants.actionUpdateWeatherCity)) {
                        String city = intent.getExtras().getString(EdgeConstants.actionUpdateWeatherCity);
                        if (!TextUtils.isEmpty(city) && locationText != null) {
                            locationText.setText(city);
                        }
                        return;
                    } else if (action.equals(EdgeConstants.actionUpdateWeatherAdapter)) {
                        // Rebuilds from the kept forecastList with freshly loaded settings and
                        // pushes the result into adapter, whichever one updateMainUI last
                        // attached.
                        loadSettings();
                        displayList = buildDisplayItems(forecastList);
                        adapter.setItems(displayList);
                    }
                }

            } catch (Exception ignored) {
            }
        }
    };
    Context context;

    /**
     * info_contain passes actionRemoveEdgeView and context to ctp.d, the edit button and the
     * location row both open WeatherEdgeActivity, and reload fetches the forecast again.
     */
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.info_contain:
                ctp.d(EdgeConstants.actionRemoveEdgeView, context);
                break;
            case R.id.btn_edit:
                openWeatherActivity();
                break;
            case R.id.btn_reload_view:
                getLongTermWeather();
                break;
            case R.id.btn_rq_permision:
                // The error button fetches forecast and location again only while loadingBar is
                // GONE, so taps are ignored until ProgressHideTask hides the bar a second after
                // the forecast result.
                if (loadingBar != null && loadingBar.getVisibility() == GONE) {
                    loadingBar.setVisibility(VISIBLE);
                    getLongTermWeather();
                    getLocation();
                }
                break;
            case R.id.content_location:
                openWeatherActivity();
                break;
        }
    }
    /**
     * WeatherAsyncTask subclass tying the "forecast" request to parseForecast and updateMainUI; as
     * an inner class it reads and writes the enclosing view's lists and adapter.
     */
    @SuppressLint("StaticFieldLeak")
    final class ForecastTask extends WeatherAsyncTask {

        private ForecastTask(Context context) {
            super(context);
        }

        @Override
        protected final ResultCode parseResponse(String responseForecast) {
            return parseForecast(responseForecast);
        }

        @Override
        protected final String getApiName() {
            return "forecast";
        }

        /**
         * Only status SUCCESS with code OK attaches a new WeatherEdgeAdapter over the displayList
         * that parseForecast just built, then calls du.a on recyclerView. Every other outcome
         * shows its message in the error panel and leaves the current adapter in place.
         */
        @Override
        protected final void updateMainUI(FetchResult result) {
            // Handle the result
            switch (result.status) {
                case SUCCESS:
                    ResultCode resultCode = result.code;
                    if (ResultCode.CITY_NOT_FOUND.equals(resultCode)) {
                        showError(true, R.string.msg_city_not_found);
                        Log.d(tag, "CITY_NOT_FOUND");
                    } else if (ResultCode.JSON_EXCEPTION.equals(resultCode)) {
                        showError(true, R.string.msg_err_parsing_json);
                        Log.d(tag, "JSON_EXCEPTION");
                    } else {
                        showError(false, 0);
                        adapter = new WeatherEdgeAdapter(WeatherEdgeView2.this.context, displayList);
                        recyclerView.setAdapter(adapter);
                        du.a(recyclerView);
                        Log.d(tag, "OK");

                    }
                    break;
                case TOO_MANY_REQUESTS:
                    showError(true, R.string.msg_too_many_requests);
                    Log.d("check_weather", "TOO_MANY_REQUESTS");
                    break;
                case BAD_RESPONSE:
                    showError(true, R.string.msg_connection_problem);
                    Log.d("check_weather", "BAD_RESPONSE");
                    break;
                case IO_EXCEPTION:
                    showError(true, R.string.msg_connection_not_available);
                    Log.d("check_weather", "IO_EXCEPTION");
                    break;
            }
            // Runs after every outcome, including statuses the switch does not list, and hides the
            // progress bar a second later.
            new Handler().postDelayed(new ProgressHideTask(WeatherEdgeView2.this), 1000);
        }
    }

    /**
     * Requests the "weather" API for a location name and passes it to ctk.a under lastLocation;
     * onResult reads lastLocation back through ctk.b into locationText.
     */
    @SuppressLint("StaticFieldLeak")
    final class GeolocationTask extends WeatherAsyncTask {
        public GeolocationTask(Context context) {
            super(context);
        }

        @Override
        protected final ResultCode parseResponse(String response) {
            Log.i("RESULT", response.toString());
            try {
                JSONObject CurrentConditions = new JSONObject(response);

                String code = CurrentConditions.optString("cod");
                if ("404".equals(code)) {
                    Log.e("Geolocation", "No city found");
                    return ResultCode.CITY_NOT_FOUND;
                }
                // The label is the name, plus ", " and the sys country when sys exists: name Paris
                // and country FR give "Paris, FR"; without sys it is the name alone.
                String cityName = CurrentConditions.getString("name");
                String full_Address = cityName;
                JSONObject sysObj = CurrentConditions.optJSONObject("sys");
                if (sysObj != null) {
                    String country_name = ", " + sysObj.getString("country");
                    full_Address = cityName + country_name;
                }


                ctk.a(WeatherEdgeView2.this.prefs, WeatherSettings.lastLocation, full_Address);
            } catch (JSONException e) {
                Log.e("JSONException Data", response);
                ckm.a(e);
                return ResultCode.JSON_EXCEPTION;
            }
            return ResultCode.OK;
        }

        @Override
        protected final String getApiName() {
            return "weather";
        }

        /**
         * Reads lastLocation, with defaultLocation as fallback, whatever the result, so a failed
         * lookup still shows the last value given to ctk.a. An empty value skips both the text
         * update and handleResult.
         */
        @Override
        protected final void onResult(FetchResult result) {
            String city = ctk.b(WeatherEdgeView2.this.prefs, WeatherSettings.lastLocation, WeatherSettings.defaultLocation);
            if (!city.isEmpty()) {
                locationText.setText(city + "");
                handleResult(result);
            }
        }

        /**
         * onPostExecute routes the result straight to onResult. The empty onPreExecute override
         * means any setup in WeatherAsyncTask.onPreExecute does not run for this task.
         */
        @Override
        protected final void onPostExecute(FetchResult result) {
            onResult((FetchResult) result);
        }

        @Override
        protected final void onPreExecute() {

        }
    }
}
