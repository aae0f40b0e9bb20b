package com.mineno.hindicalendar.activity;

/**
 * The place that sunrise and sunset are worked out for. Its readers fill it from the "MyPrefsLoc"
 * preferences, with these values as the default.
 */
public class Search_City {
    public static double latitude = 23.2420;
    public static double longitude = 69.6669;
    public static String timezone = "Asia/Kolkata";
}
