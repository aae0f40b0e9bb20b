package com.mineno.hindicalendar.classes;

/**
 * One row of a note list: the local n_id or the Firebase key, with the note's title, detail and
 * from date.
 */
public class Note_Model {
    private String id, title, detail, date, month, year;

    public Note_Model(String title, String detail) {
        this.title = title;
        this.detail = detail;
    }

    public Note_Model(String id, String title, String detail, String date, String month, String year) {
        this.id = id;
        this.title = title;
        this.detail = detail;
        this.date = date;
        this.month = month;
        this.year = year;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getDate() {
        return date;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }
}
