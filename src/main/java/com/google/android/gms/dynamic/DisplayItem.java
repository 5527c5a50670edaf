package com.google.android.gms.dynamic;

/**
 * One forecast row as the weather lists show it; every field is ready-made text. icon is drawn
 * with the weather font.
 */
public final class DisplayItem {
    public String date;
    public String temperature;
    public String description;
    public String icon;
    public String wind;
    public String pressure;
    public String humidity;
}
