/*
 * Holds one calendar-grid cell: day and month as two-digit strings, year, two text lines, a fest
 * code and flags for today and Sunday. It is Serializable, so it can be written with Java
 * serialization.
 */
package com.mineno.hindicalendar.classes;

import java.io.Serializable;

public class mDetails implements Serializable
{
	private String day,details,month,tithi;
	private int fest,year;
	private boolean current,sun;
	public mDetails()
	{
		
	}
	public mDetails(int day,String details,String tithi,int fest,boolean current,boolean sun,int month,int year)
	{
		// Two-digit padding: 5 becomes "05", and day 0, used for placeholder cells, becomes "00",
		// which the widget shows as a blank date.
		this.day = String.format("%02d", day);
		this.details=details;
		this.tithi=tithi;
		this.fest=fest;
		this.current=current;
		this.sun=sun;
		// Month is padded the same way, 3 to "03"; the setters store their string unchanged.
		this.month = String.format("%02d", month);
		this.year=year;
	}
	public String getDay() {
		return day;
	}
	public void setDay(String day) {
		this.day = day;
	}
	public String getDetails() {
		return details;
	}
	public void setDetails(String details) {
		this.details = details;
	}
	public String getTithi() {
		return tithi;
	}
	public int getFest() {
		return fest;
	}
	public void setFest(int fest) {
		this.fest = fest;
	}
	public boolean isCurrent() {
		return current;
	}
	public void setCurrent(boolean current) {
		this.current = current;
	}
	public boolean isSun() {
		return sun;
	}
	public void setSun(boolean sun) {
		this.sun = sun;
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
	public void setTithi(String tithi) {
		this.tithi = tithi;
	}
}
