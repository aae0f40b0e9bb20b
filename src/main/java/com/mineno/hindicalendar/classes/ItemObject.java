/*
 * List entries that are either a dated event row or a month header, told apart by isRow. Instances
 * are built through createRow or createHeader, which set the fields directly, and are read back
 * through getters.
 */
package com.mineno.hindicalendar.classes;

public class ItemObject {

    String header,date,month,year,event,comment,day;
    private boolean isRow;

    public String getDate() {
        return date;
    }
    public String getMonth() {
        return month;
    }
    public String getYear() {
        return year;
    }
    public String getEvent() {
        return event;
    }
    public String getComment() {
        return comment;
    }
    public String getDay() {
        return day;
    }
    public static ItemObject createRow(String date, String month, String year, String event, String comment, String day){

        ItemObject item = new ItemObject();
        // Day and month are zero-padded to two digits, e.g. "5" becomes "05". Non-numeric input
        // throws NumberFormatException.
        item.date = String.format("%02d", Integer.parseInt(date));
        item.month = String.format("%02d", Integer.parseInt(month));
        item.year = year;
        item.event = event;
        item.comment = comment;
        item.day = day;
        item.isRow = true;
        return item;

    }
    /**
     * Only months 1 to 12 of 2020 get a header label. Any other month or year leaves header null,
     * but the item is still marked as a header.
     */
    public static ItemObject createHeader(int nMonth, int nYear){
        ItemObject item = new ItemObject();
        if(nMonth==1 && nYear==2020) {
            item.header = "जनवरी-2020";
        }
        else if(nMonth==2 && nYear==2020) {
            item.header="\u092b\u093c\u0930\u0935\u0930\u0940-2020";
        }
        else if(nMonth==3 && nYear==2020) {
            item.header="मार्च-2020";
        }
        else if(nMonth==4 && nYear==2020){
            item.header="अप्रैल-2020";
        }
        else if(nMonth==5 && nYear==2020){
            item.header="मई-2020";
        }
        else if(nMonth==6 && nYear==2020){
            item.header= "जून-2020";
        }
        else if(nMonth==7 && nYear==2020){
            item.header= "जुलाई-2020";
        }
        else if(nMonth==8 && nYear==2020){
            item.header="अगस्त-2020";
        }
        else if(nMonth==9 && nYear==2020){
            item.header="सितंबर-2020";
        }
        else if(nMonth==10 && nYear==2020){
            item.header="अक्टूबर-2020";
        }
        else if(nMonth==11 && nYear==2020){
            item.header="नवंबर-2020";
        }
        else if(nMonth==12 && nYear==2020){
            item.header="दिसंबर-2020";
        }

        item.isRow = false;
        return item;

    }
    //getters
    public String getHeader() {
        return header;
    }
    public boolean isRow(){
        return isRow;
    }
}
