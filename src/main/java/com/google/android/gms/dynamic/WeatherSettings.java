package com.google.android.gms.dynamic;

/**
 * Pref keys of the weather panels and their defaults. The city asked for is stored under
 * ctj.weatherCity; the service's base address under apiUrl (default R.string.weather_api_url).
 */
public final class WeatherSettings {
    public static final String apiUrl = "weatherApiUrl";
    public static final String lastForecast = "lastForecast";
    public static final String lastLocation = "lastLocation";
    public static final String defaultLocation = "London, GB";
    public static final String displayDecimal = "displayDecimal";
    public static final String temperatureUnit = "unit";
    public static final String defaultTemperatureUnit = "°C";
    public static final String roundTemperature = "roundTemperature";
    public static final String dateFormat = "dateFormat";
    public static final String speedUnit = "speedUnit";
    public static final String defaultSpeedUnit = "m/s";
    public static final String beaufortUnit = "bft";
    public static final String rainUnit = "rainUnit";
    public static final String defaultRainUnit = "mm";
    public static final String pressureUnit = "pressureUnit";
    public static final String defaultPressureUnit = "hPa";

    private WeatherSettings() {
    }
}
