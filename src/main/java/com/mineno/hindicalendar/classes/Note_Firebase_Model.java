/*
 * Plain mutable record of one note: title and detail, a from date held as date and month strings
 * plus an int year, a to date in the same three parts, a reminder string with hour and minute, and
 * a colour int. Callers can fill it through the twelve-argument constructor, by direct field
 * access, or through the few setters. Getters exist only for date, month and year.
 */
package com.mineno.hindicalendar.classes;

import java.io.Serializable;

/**
 * One note as it is stored under users/<uid>/<key> in the Firebase database. The public fields
 * are what is stored and read back.
 */
public class Note_Firebase_Model implements Serializable {
    public String title, detail, date, month;
    public int year;
    public String todate, tomonth;
    public int toyear;
    public String reminder;
    public int hour, min, color;

    /**
     * Firebase's DataSnapshot.getValue(Class) needs this public no-argument constructor so it can
     * create the object before it sets the fields.
     */
    public Note_Firebase_Model() {
    }

    /**
     * Arguments follow field order. Title, detail, date, month, todate, tomonth and reminder are
     * all Strings, so swapping two of them still compiles.
     */
    public Note_Firebase_Model(String title, String detail, String date, String month, int year, String todate, String tomonth, int toyear, String reminder, int hour, int min, int color) {
        this.title = title;
        this.detail = detail;
        this.date = date;
        this.month = month;
        this.year = year;
        this.todate = todate;
        this.tomonth = tomonth;
        this.toyear = toyear;
        this.reminder = reminder;
        this.hour = hour;
        this.min = min;
        this.color = color;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setTodate(String todate) {
        this.todate = todate;
    }

    public void setTomonth(String tomonth) {
        this.tomonth = tomonth;
    }

    public void setToyear(int toyear) {
        this.toyear = toyear;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
