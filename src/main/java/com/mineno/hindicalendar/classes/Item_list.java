/*
 * Value holder for one calendar day's tithi, nakshatra, chandra, date, weekday and festival text.
 * The fields are public and also readable through getters, and nothing checks them.
 */
package com.mineno.hindicalendar.classes;

public class Item_list
{
    public String tithi,nakshatr,chandra,date,day,utsav;


    public Item_list(){

    }

    /**
     * utsav comes before day in the parameters; all six are Strings, so a swapped order compiles
     * without error.
     */
    public Item_list(String tithi, String nakshatr, String chandra, String date,String utsav, String day) {
        this.tithi = tithi;
        this.nakshatr = nakshatr;
        this.chandra = chandra;
        this.utsav=utsav;
        this.date = date;
        this.day = day;
    }

    public String getTithi() {
        return tithi;
    }

    public String getNakshatr() {
        return nakshatr;
    }

    public String getChandra() {
        return chandra;
    }

    public String getUtsav() {
        return utsav;
    }


    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

}
