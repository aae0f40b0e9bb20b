/*
 * Serializable holder for two separate sets of values: one calendar day (date, weekday, month,
 * year, tithi, nakshatra, chandra, utsav, rutu, festival flag and desi month/year) and one temple
 * entry (name, address, phone, pin). Each set is filled by its own constructor, or by setters
 * after the no-argument constructor, and the fields of the other set keep their defaults. All
 * access goes through plain getters and setters with no checks.
 */
package com.mineno.hindicalendar.classes;

import java.io.Serializable;

public class DataBeans implements Serializable {

    /**
     * When the temple constructor is used, these ints stay 0.
     */
    private int n_id,n_date, n_year,n_fest,n_desi_year;
    private String n_chandra,n_day,n_month,n_tithi,n_nakshatra,n_utsav,n_rutu,n_desi_month,n_daksin;

    public String getMandirPhone() {
        return mandirPhone;
    }

    public void setMandirPhone(String mandirPhone) {
        this.mandirPhone = mandirPhone;
    }

    public String getMandirName() {

        return mandirName;
    }

    public void setMandirName(String mandirName) {
        this.mandirName = mandirName;
    }

    public String getMandirAddress() {
        return mandirAddress;
    }

    public void setMandirAddress(String mandirAddress) {
        this.mandirAddress = mandirAddress;
    }

    public String getMandirPin() {
        return mandirPin;
    }

    public void setMandirPin(String mandirPin) {
        this.mandirPin = mandirPin;
    }

    /**
     * When the calendar constructor is used, these stay null.
     */
    private String mandirName, mandirAddress, mandirPhone, mandirPin;

    public DataBeans() {
    }

    /**
     * The parameters come in the order name, address, pin, phone. Callers must keep that order,
     * since pin and phone are both Strings and would be swapped without any error.
     */
    public DataBeans(String mandirName, String mandirAddress, String mandirPin,  String mandirPhone) {
        this.mandirName = mandirName;
        this.mandirAddress = mandirAddress;
        this.mandirPhone=mandirPhone;
        this.mandirPin = mandirPin;
    }




    public int getN_fest() {
        return n_fest;
    }

    public void setN_fest(int n_fest) {
        this.n_fest = n_fest;
    }

    /**
     * n_fest comes first, before n_id, and two ints sit next to each other in the list. A swapped
     * argument compiles without error.
     */
    public DataBeans(int n_fest, int n_id, int n_date, String n_day, String n_month, int n_year, String n_tithi, String n_nakshatra, String n_chandra, String n_utsav, String n_rutu, int n_desi_year, String n_desi_month)
    {

        this.n_fest=n_fest;
        this.n_id=n_id;
        this.n_date=n_date;
        this.n_day=n_day;
        this.n_month=n_month;
        this.n_year=n_year;
        this.n_tithi=n_tithi;
        this.n_nakshatra=n_nakshatra;
        this.n_chandra=n_chandra;
        this.n_utsav=n_utsav;
        this.n_rutu=n_rutu;
        this.n_desi_year=n_desi_year;
        this.n_desi_month=n_desi_month;



    }




    public String getN_desi_month() {
        return n_desi_month;
    }

    public void setN_desi_month(String n_desi_month) {
        this.n_desi_month = n_desi_month;
    }

    public int getN_id() {
        return n_id;
    }

    public void setN_id(int n_id) {
        this.n_id = n_id;
    }

    public int getN_date() {
        return n_date;
    }

    public void setN_date(int n_date) {
        this.n_date = n_date;
    }

    public String getN_day() {
        return n_day;
    }

    public void setN_day(String n_day) {
        this.n_day = n_day;
    }

    public String getN_month() {
        return n_month;
    }

    public void setN_month(String n_month) {
        this.n_month = n_month;
    }

    public int getN_year() {
        return n_year;
    }

    public void setN_year(int n_year) {
        this.n_year = n_year;
    }

    public String getN_tithi() {
        return n_tithi;
    }

    public void setN_tithi(String n_tithi) {
        this.n_tithi = n_tithi;
    }

    public String getN_nakshatra() {
        return n_nakshatra;
    }

    public void setN_nakshatra(String n_nakshatra) {
        this.n_nakshatra = n_nakshatra;
    }

    public String getN_chandra() {
        return n_chandra;
    }

    public void setN_chandra(String n_chandra) {
        this.n_chandra = n_chandra;
    }

    public String getN_utsav() {
        return n_utsav;
    }

    public void setN_utsav(String n_utsav) {
        this.n_utsav = n_utsav;
    }

    public String getN_rutu() {
        return n_rutu;
    }

    public void setN_rutu(String n_rutu) {
        this.n_rutu = n_rutu;
    }

    public int getN_desi_year() {
        return n_desi_year;
    }

    public void setN_desi_year(int n_desi_year) {
        this.n_desi_year = n_desi_year;
    }
}
