/*
 * Gives read access to a prebuilt SQLite database that ships as an asset named calendar_2020.
 * createDB opens the database so the file exists, closes it, then overwrites it with the asset.
 * onCreate creates no tables, so every query depends on that copy having run. Lookups build SQL by
 * concatenating arguments into rawQuery strings and map nirnay_data rows into DataBeans. The
 * Cursor methods return a cursor already moved to its first row.
 */
package com.mineno.hindicalendar.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mineno.hindicalendar.classes.DataBeans;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {
    /**
     * The same name serves as the database file under the app's databases directory and as the
     * asset copied by copyDB.
     */
    private static String db_name = "calendar_2020";
    private static String db_table = "nirnay_data";
    private static int db_version = 1;
    private String db_path;
    private final Context con;

    public DBHelper(Context context) {
        super(context, db_name, null, db_version);
        // db_path ends with a slash, so db_path + db_name is the full file path used by checkDB
        // and copyDB.
        this.db_path = context.getDatabasePath(db_name).getParent() + "/";
        this.con = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    public void createDB() throws IOException {
        // Opening the database first makes SQLiteOpenHelper create the databases directory and
        // file, so the FileOutputStream in copyDB has somewhere to write. close() releases the
        // file before it is overwritten.
        getReadableDatabase();
        close();
        // The copy runs on every call and replaces the existing file entirely.
        copyDB();
    }

    /**
     * Reports only whether the file exists at the path; its contents are not checked.
     */
    private boolean checkDB() {
        String myPath = db_path + db_name;
        File DB = new File(myPath);
        return DB.exists();
    }

    private void copyDB() throws IOException {
        InputStream myInput = con.getAssets().open(db_name);

        String outFileName = db_path + db_name;

        OutputStream myOutput = new FileOutputStream(outFileName);

        // Copies in 1024-byte chunks until read returns -1 at the end of the asset.
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        // Only nirnay_data is dropped, and onCreate recreates nothing, so after a version change
        // the table stays absent until the asset is copied again.
        db.execSQL("DROP TABLE IF EXISTS " + db_table);
        onCreate(db);
        db.close();
    }

    /**
     * The arguments are placed unquoted into the SQL, so they must be numeric text; ("07", "03",
     * "2020") matches n_date 7. Only the first matching row is read. If no row matches, reading
     * the columns throws inside the inner try, and an empty DataBeans is returned rather than
     * null. null is returned only when the query itself fails, for example on a non-numeric
     * argument.
     */
    public DataBeans getdata(String date, String month, String year) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor;
        DataBeans nirnayobj = new DataBeans();
        try {
            cursor = db.rawQuery("SELECT * FROM " + db_table + " WHERE n_date=" + date+" AND n_month="+month+" AND n_year="+year, null);
            if (cursor == null) {
                return null;

            } else {
                cursor.moveToFirst();
                try {
                    nirnayobj.setN_fest(cursor.getInt(cursor.getColumnIndex("n_fest")));
                    nirnayobj.setN_id(cursor.getInt(cursor.getColumnIndex("n_id")));
                    nirnayobj.setN_date(cursor.getInt(cursor.getColumnIndex("n_date")));
                    nirnayobj.setN_day(cursor.getString(cursor.getColumnIndex("n_day")));
                    nirnayobj.setN_month(cursor.getString(cursor.getColumnIndex("n_month")));
                    nirnayobj.setN_year(cursor.getInt(cursor.getColumnIndex("n_year")));
                    nirnayobj.setN_tithi(cursor.getString(cursor.getColumnIndex("n_tithi")));
                    nirnayobj.setN_utsav(cursor.getString(cursor.getColumnIndex("n_utsav")));
                    nirnayobj.setN_rutu(cursor.getString(cursor.getColumnIndex("n_rutu")));
                    nirnayobj.setN_desi_year(cursor.getInt(cursor.getColumnIndex("n_desi_year")));
                    nirnayobj.setN_desi_month(cursor.getString(cursor.getColumnIndex("n_desi_month")));
                } catch (Exception e) {
                }
                cursor.close();

                return nirnayobj;
            }
        } catch (Exception e) {
            return null;
        }
    }

    public ArrayList<DataBeans> getDetails(int month, int year, int fest) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor;
        ArrayList<DataBeans> nirnayarray = new ArrayList<>();

        // fest 0 returns the whole month. fest 1 adds the filter n_fest=1 or a tithi containing
        // "15", and fest 2 adds n_fest=2 or a tithi containing "30". Any other value adds n_fest=0
        // or a tithi containing "0".
        if (fest == 0) {
            cursor = db.rawQuery("SELECT * FROM nirnay_data WHERE n_month="+month+" and n_year="+year,null);
        }else if (fest == 1) {
            cursor = db.rawQuery("SELECT * FROM nirnay_data WHERE n_month="+month+" and n_year="+year+" and ( n_fest=1 or  n_tithi like'%15%')",null);
        }else if (fest == 2) {
            cursor = db.rawQuery("SELECT * FROM nirnay_data WHERE n_month="+month+" and n_year="+year+" and ( n_fest=2 or  n_tithi like'%30%')",null);
        } else {
            cursor = db.rawQuery("SELECT * FROM nirnay_data WHERE n_month="+month+" and n_year="+year+" and ( n_fest=0 or  n_tithi like'%0%')",null);
        }
        // No matching rows gives an empty list.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                DataBeans nirnayobj = new DataBeans();
                nirnayobj.setN_fest(cursor.getInt(cursor.getColumnIndex("n_fest")));
                nirnayobj.setN_id(cursor.getInt(cursor.getColumnIndex("n_id")));
                nirnayobj.setN_date(cursor.getInt(cursor.getColumnIndex("n_date")));
                nirnayobj.setN_day(cursor.getString(cursor.getColumnIndex("n_day")));
                nirnayobj.setN_month(cursor.getString(cursor.getColumnIndex("n_month")));
                nirnayobj.setN_year(cursor.getInt(cursor.getColumnIndex("n_year")));
                nirnayobj.setN_tithi(cursor.getString(cursor.getColumnIndex("n_tithi")));
                nirnayobj.setN_utsav(cursor.getString(cursor.getColumnIndex("n_utsav")));
                nirnayobj.setN_rutu(cursor.getString(cursor.getColumnIndex("n_rutu")));
                nirnayobj.setN_desi_year(cursor.getInt(cursor.getColumnIndex("n_desi_year")));
                nirnayobj.setN_desi_month(cursor.getString(cursor.getColumnIndex("n_desi_month")));
                nirnayarray.add(nirnayobj);

            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return nirnayarray;


    }

    /**
     * Same filter as getdata, but returns every matching row with only some fields filled. n_day
     * receives the n_date column value.
     */
    public ArrayList<DataBeans> getAllData(String date, String month, String year) {
        ArrayList<DataBeans> nirnayobj = new ArrayList<>();
        String query = "SELECT * FROM " + db_table + " WHERE n_date=" + date+" AND n_month="+month+" AND n_year="+year;

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                DataBeans objt = new DataBeans();
                int fest = 0;
                // Column 0 is the first column of SELECT * in table order. A null, empty or
                // single-space value counts as 0, while other non-numeric text throws
                // NumberFormatException.
                if (cursor.getString(0) != null && !cursor.getString(0).equals(" ") && !cursor.getString(0).equals("") )
                    fest = Integer.parseInt(cursor.getString(0));
                objt.setN_fest(fest);

                objt.setN_day(cursor.getString(cursor.getColumnIndex("n_date")));
                objt.setN_year(cursor.getInt(cursor.getColumnIndex("n_year")));
                objt.setN_tithi(cursor.getString(cursor.getColumnIndex("n_tithi")));
                objt.setN_desi_month(cursor.getString(cursor.getColumnIndex("n_desi_month")));
                nirnayobj.add(objt);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return nirnayobj;
    }

    /**
     * Returns every row of the Title table.
     */
    public Cursor getTitle() {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;
        try {
            c = db.rawQuery("SELECT * FROM Title WHERE 1", null);

            if (c != null) {
                c.moveToFirst();
                return c;
            }
        } catch (Exception e) {
            db.close();
        }
        c.close();
        db.close();
        return c;
    }

    /**
     * Returns the nirnay_data rows whose note_title is set.
     */
    public Cursor getNote() {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;
        try {
            c = db.rawQuery("SELECT * FROM nirnay_data where note_title is not null", null);

            if (c != null) {
                c.moveToFirst();
                db.close();
                return c;
            }
        } catch (Exception e) {
            db.close();
        }
        c.close();
        db.close();
        return c;
    }

    /**
     * Returns the holiday rows for the given month and year, ordered by Date ascending.
     */
    public Cursor getFestival(int month , int year) {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;
        try {
            c = db.rawQuery("SELECT * FROM holiday WHERE Month=" + month + " AND Year=" + year +" ORDER BY Date Asc", null);

            if (c != null) {
                c.moveToFirst();
                db.close();
                return c;
            }
        } catch (Exception e) {
            db.close();
        }
        c.close();
        db.close();
        return c;
    }

    /**
     * Returns the date fields of rows with n_fest 1. getAmas does the same for n_fest 2, and
     * getFest returns rows whose n_fest is neither 2 nor 3, together with n_utsav.
     */
    public Cursor getPunam() {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;
        try {
            c = db.rawQuery("SELECT n_date,n_month,n_year FROM nirnay_data WHERE n_fest=1", null);
            if (c != null) {
                c.moveToFirst();
                db.close();
                return c;
            }
        } catch (Exception e) {
            db.close();
        }
        db.close();
        return c;
    }

    public Cursor getAmas() {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;
        try {
            c = db.rawQuery("SELECT n_date,n_month,n_year FROM nirnay_data WHERE n_fest=2", null);
            if (c != null) {
                c.moveToFirst();
                db.close();
                return c;
            }
        } catch (Exception e) {
            db.close();
        }
        c.close();
        db.close();
        return c;
    }

    public Cursor getFest() {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;
        try {
            c = db.rawQuery("SELECT n_date,n_month,n_year,n_utsav FROM nirnay_data where n_fest Not In (2,3)", null);
            if (c != null) {
                c.moveToFirst();
                db.close();
                return c;
            }
        } catch (Exception e) {
            db.close();
        }
        c.close();
        db.close();
        return c;
    }

}
