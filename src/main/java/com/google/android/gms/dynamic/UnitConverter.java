package com.google.android.gms.dynamic;

import java.util.Locale;

/**
 * Converts the service's standard units (kelvin, m/s, hPa, mm) into the unit labels the user
 * chose.
 */
public final class UnitConverter {
    private static final double[] BEAUFORT_LIMITS = {0.3, 1.6, 3.4, 5.5, 8.0, 10.8, 13.9, 17.2, 20.8, 24.5, 28.5, 32.7};
    private static final String[] BEAUFORT_NAMES = {"Calm", "Light air", "Light breeze", "Gentle breeze",
            "Moderate breeze", "Fresh breeze", "Strong breeze", "High wind", "Gale", "Strong gale", "Storm",
            "Violent storm", "Hurricane"};

    private UnitConverter() {
    }

    public static float convertTemperature(float kelvin, String unit) {
        if ("°C".equals(unit)) {
            return kelvin - 273.15f;
        }
        if ("°F".equals(unit)) {
            return (kelvin - 273.15f) * 9f / 5f + 32f;
        }
        return kelvin;
    }

    /** Text to append to the description: empty without rain, else e.g. " (1.5 mm)". */
    public static String formatRain(double mm, String unit) {
        if (mm <= 0) {
            return "";
        }
        if ("in".equals(unit)) {
            return String.format(Locale.ENGLISH, " (%.2f in)", mm / 25.4);
        }
        return String.format(Locale.ENGLISH, " (%.1f mm)", mm);
    }

    /** From m/s; "bft" gives the Beaufort number. */
    public static double convertSpeed(double metersPerSecond, String unit) {
        if ("km/h".equals(unit)) {
            return metersPerSecond * 3.6;
        }
        if ("mph".equals(unit)) {
            return metersPerSecond * 2.23693629;
        }
        if ("kn".equals(unit)) {
            return metersPerSecond * 1.94384449;
        }
        if (WeatherSettings.beaufortUnit.equals(unit)) {
            int force = 0;
            while (force < BEAUFORT_LIMITS.length && metersPerSecond >= BEAUFORT_LIMITS[force]) {
                force++;
            }
            return force;
        }
        return metersPerSecond;
    }

    public static String toBeaufort(int force) {
        return BEAUFORT_NAMES[Math.max(0, Math.min(force, BEAUFORT_NAMES.length - 1))];
    }

    public static double convertPressure(float hPa, String unit) {
        if ("kPa".equals(unit)) {
            return hPa / 10.0;
        }
        if ("mm Hg".equals(unit)) {
            return hPa * 0.750061561;
        }
        if ("in Hg".equals(unit)) {
            return hPa * 0.0295299831;
        }
        return hPa;
    }
}
