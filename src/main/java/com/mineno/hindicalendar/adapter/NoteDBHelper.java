/*
 * Keeps a notes table in a SQLite database that starts as a copy of a bundled asset, and offers
 * queries to list, insert, update and delete notes. createDB must run before any query, because
 * onCreate does nothing and the note table exists only in the copied file. createDB and copyDB
 * share db_path, which the constructor sets. Each query method opens its own connection with
 * getReadableDatabase or getWritableDatabase and closes it before it returns. Methods that return
 * a Cursor call moveToFirst first, so callers get it already on its first row when there is one.
 */
package com.mineno.hindicalendar.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class NoteDBHelper extends SQLiteOpenHelper {
    /**
     * The same name is used for the database file and for the asset that copyDB opens.
     */
    static public String db_name="nirnay_note";
    static  public String db_table="note";
    /**
     * onUpgrade is empty, so raising this number runs no migration.
     */
    private static int db_version=1;
    private String db_path;
    private final Context con;

    public NoteDBHelper(Context context)
    {
        super(context, db_name, null, db_version);
        // This resolves to the file SQLiteOpenHelper opens, so createDB's existence check and
        // copyDB's target are that same file.
        this.db_path=context.getDatabasePath(db_name).getAbsolutePath();
        this.con=context;
    }

    /**
     * No schema is created here; the table comes only from the copied asset.
     */
    public void onCreate(SQLiteDatabase db) {
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void createDB() throws IOException { //create database
        // The asset is copied only while there is no notes database yet, so saved notes stay.
        if (new java.io.File(db_path).exists()) return;
        // Opening creates the database directory and an empty file. Closing releases that file
        // before copyDB overwrites it.
        this.getReadableDatabase();
        close();
        copyDB();
    }

    /**
     * Copies the asset byte for byte in 1024-byte chunks, replacing the empty file at db_path. read
     * returns -1 at end of stream, and the loop also stops on a 0 read.
     */
    private void copyDB() throws IOException {  //copy database
        InputStream myInput=con.getAssets().open(db_name);
        OutputStream myOutput=new FileOutputStream(this.db_path);
        byte[] buffer=new byte[1024];
        int length;
        while((length=myInput.read(buffer))>0){
            myOutput.write(buffer,0,length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    public Cursor getNote() {  // get data of note table
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor row=null;
        try{
            // "WHERE 1" matches every row, so this lists all notes with the highest n_id first.
            row=db.rawQuery("SELECT * FROM " +db_table+ " WHERE 1 ORDER BY "+"n_id" + " DESC " ,null);
            if(row!=null){
                row.moveToFirst();
                db.close();
                return row;
            }
        }
        catch (Exception e)
        {
            db.close();
        }
        row.close();
        db.close();
        return row;
    }


    public Cursor getSortedNote() {  // get data of note table
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor row=null;
        try{
            // The date key is built from year, month and day, e.g. 2020, "03", "05" gives
            // "2020-05"→"2020-03-05", and compared as text with DATE('NOW'). The first ORDER BY
            // key is 0 for today or later and 1 for past dates, so upcoming notes come first. The
            // second key orders by that date string ascending. The text order only matches the
            // calendar order when month and day are two digits.
            row=db.rawQuery("SELECT * FROM note ORDER BY SUBSTR(DATE('NOW'), 1)>(SUBSTR(n_year||\"-\", 1, 5)  || SUBSTR(n_month||\"-\", 1, 3) || SUBSTR (n_date, 1, 2)), (SUBSTR(n_year||\"-\", 1, 5)  || SUBSTR(n_month||\"-\", 1, 3) || SUBSTR (n_date, 1, 2))" ,null);
            if(row!=null){
                row.moveToFirst();
                db.close();
                return row;
            }
        }
        catch (Exception e)
        {
            db.close();
        }
        row.close();
        db.close();
        return row;
    }

    public Cursor getNote(String month, String year) {  // get data of note table
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor row=null;
        try{
            // Only notes with the given month and year are returned. SUBSTR(DATE('NOW'), 6) is
            // today's "MM-DD", compared with each row's "MM-DD", so within the month notes from
            // today on come before earlier days.
            row=db.rawQuery("SELECT * FROM " +db_table+ " where n_month=? and n_year=?"+ " ORDER BY SUBSTR(DATE('NOW'), 6)>(SUBSTR(n_month||\"-\", 1, 3) || SUBSTR (n_date, 1, 2)), (SUBSTR(n_month||\"-\", 1, 3) || SUBSTR (n_date, 1, 2))" ,
                    new String[]{String.valueOf(month), String.valueOf(year)});
            if(row!=null){
                row.moveToFirst();
                db.close();
                return row;
            }
        }
        catch (Exception e)
        {
            db.close();
        }
        row.close();
        db.close();
        return row;
    }

    public void setNote(String sdate, String smonth, int syear, String edate, String emonth, int eyear, int hr, int min, String reminder, String title, String detail, int clrId){ // the object details given to database
        SQLiteDatabase db=this.getWritableDatabase();
        // String.valueOf turns a null title, detail, date, month or reminder into the text "null",
        // which is what gets stored.
        String[] values = {String.valueOf(title), String.valueOf(detail),
                String.valueOf(sdate), String.valueOf(smonth), String.valueOf(syear),
                String.valueOf(edate), String.valueOf(emonth), String.valueOf(eyear),
                String.valueOf(hr), String.valueOf(min),
                String.valueOf(reminder), String.valueOf(clrId)};
        // the same values are bound once for the insert and once for the duplicate check
        Object[] args = new Object[values.length * 2];
        System.arraycopy(values, 0, args, 0, values.length);
        System.arraycopy(values, 0, args, values.length, values.length);
        // The row is inserted only when no row already matches all twelve columns, so repeating
        // the same call leaves one row. The first twelve args fill the SELECT and the second
        // twelve fill the NOT EXISTS check.
        db.execSQL("INSERT INTO "+ db_table + "(note_title, note_detail," +
                "n_date, n_month, n_year," +
                "to_date,to_month,to_year," +
                "note_hour, note_min, " +
                "reminder," +
                "color) " +
                "SELECT ?,?,?,?,?,?,?,?,?,?,?,?" +
                " WHERE NOT EXISTS (SELECT 1 FROM " + db_table + " WHERE note_title=? AND note_detail=? AND n_date=? AND n_month=? AND n_year=? AND to_date=? AND to_month=? AND to_year=? AND note_hour=? AND note_min=? AND reminder=? AND color=?)",
                args);

        db.close();
    }

    /**
     * Matches on eleven columns, without color, and returns n_id from the first matching row. With
     * no match, getInt on a cursor positioned before the first row throws, the catch closes the
     * database, and 0 is returned.
     */
    public int getid( String sdate, String smonth, int syear, String edate, String emonth, int eyear, int hr, int min, String reminder, String title, String detail){ // look up the id of the matching note
        int id=0;
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor row=null;
        try{
        db=this.getReadableDatabase();

        row=db.rawQuery("SELECT "+"n_id"+" FROM " + db_table + " WHERE note_title=?" + " AND note_detail=?" + " AND n_date=?" + " AND n_month=?" + " AND n_year=?" + " AND to_date=?" + " AND to_month=?" + " AND to_year=?" + " AND note_hour=?" + " AND note_min=?" + " AND reminder=?",
                new String[]{String.valueOf(title), String.valueOf(detail),
                        String.valueOf(sdate), String.valueOf(smonth), String.valueOf(syear),
                        String.valueOf(edate), String.valueOf(emonth), String.valueOf(eyear),
                        String.valueOf(hr), String.valueOf(min), String.valueOf(reminder)});
         if(row!=null)
        {
            row.moveToFirst();
             id = row.getInt(row.getColumnIndex("n_id"));
            db.close();
        }

        } catch (Exception ex){
            db.close();
        }
        if (row != null) {
            row.close();
        }
        db.close();
        return id;
    }


    public Cursor get_note(String n_date, String n_month, String n_year) { // retrieving or getting the data from database
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor row=null;
        try{
            // Returns every note that starts on the given day, month and year.
            row=db.rawQuery("SELECT * FROM " +db_table+ " where n_date=?  "+"AND n_month=? "+ " and n_year=?" ,
                    new String[]{String.valueOf(n_date), String.valueOf(n_month), String.valueOf(n_year)});
            if(row!=null){
                row.moveToFirst();
                db.close();
                return row;
            }
        }
        catch (Exception e)
        {
            db.close();
        }
        db.close();
        return row;
    }

    public void delNote(String id){
        SQLiteDatabase db=this.getWritableDatabase();
        // Removes only the note whose n_id equals the given id; an unknown id deletes nothing.
        db.execSQL("delete from "+db_table+ " WHERE "+"n_id"+"=?", new Object[]{String.valueOf(id)});
        db.close();
    }

    public void delNote( ){
        SQLiteDatabase db=this.getWritableDatabase();

        // Empties the note table but keeps the table itself.
        db.execSQL("delete from " +db_table );
        db.close();
    }


    public Cursor getdata_note(String id) {
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor row=null;
        try{
            // Fetches the single note with this n_id.
            row=db.rawQuery("SELECT * FROM " +db_table+ " where "+"n_id"+"=?", new String[]{String.valueOf(id)});
            if(row!=null)
            {
                row.moveToFirst();
                db.close();
                return row;
            }
        }
        catch (Exception e)
        {
            db.close();
        }

         row.close();

        db.close();
        return row;
    }


    /**
     * The end date and month arrive as ints here but are stored as strings through String.valueOf,
     * like the other values. The int id is joined straight into the WHERE clause. An id with no
     * row changes nothing.
     */
    public void editNote(int id, String sdate, String smonth, int syear, int edate, int emonth, int eyear, int hr, int min, String reminder, String title, String detail, int clrId){ // the object details given to database
        SQLiteDatabase db=this.getWritableDatabase();
        db.execSQL("update "+db_table+" SET note_title=?," +" note_detail=?,"
                + " " +"n_date=?," +"n_month=?," + " n_year=?," +
                " to_date=?," + "to_month=?," + "to_year=?," +
                "note_hour=?," + "note_min=?," +
                "reminder=?," +"color=?" +
                " Where "+"n_id"+"="+id,
                new Object[]{String.valueOf(title), String.valueOf(detail),
                        String.valueOf(sdate), String.valueOf(smonth), String.valueOf(syear),
                        String.valueOf(edate), String.valueOf(emonth), String.valueOf(eyear),
                        String.valueOf(hr), String.valueOf(min),
                        String.valueOf(reminder), String.valueOf(clrId)});

        db.close();
    }
}
