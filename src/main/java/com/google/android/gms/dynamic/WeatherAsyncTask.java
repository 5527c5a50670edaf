package com.google.android.gms.dynamic;

import android.content.Context;
import android.os.AsyncTask;

import com.tools.vietbm.peopledge.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the weather service for the saved city ("weather" or "forecast", from getApiName) and
 * hands the answer to parseResponse in the background. Called with ("cachedResponse", text) it
 * parses that text instead of asking. The result goes onPostExecute, onResult, handleResult,
 * updateMainUI.
 */
public abstract class WeatherAsyncTask extends AsyncTask<String, String, FetchResult> {
    private static final int TIMEOUT_MS = 10000;

    protected final Context context;

    protected WeatherAsyncTask(Context context) {
        this.context = context;
    }

    protected abstract ResultCode parseResponse(String response);

    protected abstract String getApiName();

    /** Shows the outcome; the location task has nothing to show. */
    protected void updateMainUI(FetchResult result) {
    }

    protected void onResult(FetchResult result) {
        handleResult(result);
    }

    protected void handleResult(FetchResult result) {
        updateMainUI(result);
    }

    @Override
    protected void onPostExecute(FetchResult result) {
        onResult(result);
    }

    @Override
    protected FetchResult doInBackground(String... params) {
        FetchResult result = new FetchResult();
        String response;
        if (params != null && params.length > 1 && "cachedResponse".equals(params[0])) {
            response = params[1];
            result.status = FetchResult.Status.SUCCESS;
        } else {
            response = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) provideUrl().openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                try {
                    int code = connection.getResponseCode();
                    // The service answers an unknown city with 404 and a body {"cod":"404"}: that
                    // body is parsed like any other.
                    if (code == 200 || code == 404) {
                        response = read(code == 200 ? connection.getInputStream() : connection.getErrorStream());
                        result.status = FetchResult.Status.SUCCESS;
                    } else if (code == 429) {
                        result.status = FetchResult.Status.TOO_MANY_REQUESTS;
                    } else {
                        result.status = FetchResult.Status.BAD_RESPONSE;
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                result.status = FetchResult.Status.IO_EXCEPTION;
            }
        }
        if (result.status == FetchResult.Status.SUCCESS) {
            result.code = parseResponse(response);
        }
        return result;
    }

    private URL provideUrl() throws IOException {
        PrefStore prefs = ctp.b(context);
        String base = ctk.b(prefs, WeatherSettings.apiUrl, context.getString(R.string.weather_api_url));
        String city = ctk.b(prefs, ctj.weatherCity, WeatherSettings.defaultLocation);
        return new URL(base + getApiName() + "?q=" + URLEncoder.encode(city, "UTF-8")
                + "&mode=json&appid=" + URLEncoder.encode(context.getString(R.string.weather_api_key), "UTF-8"));
    }

    private static String read(InputStream in) throws IOException {
        StringBuilder text = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
        } finally {
            reader.close();
        }
        return text.toString();
    }
}
