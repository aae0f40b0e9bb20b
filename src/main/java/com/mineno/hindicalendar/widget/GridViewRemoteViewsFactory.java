/*
 * Supplies the cells of a home-screen widget's month grid. The constructor reads the date, month
 * and year extras and opens the calendar and note databases; printMonth turns the month into a
 * list of mDetails cells with leading and trailing blanks, rebuilt by onCreate and
 * onDataSetChanged. getViewAt renders one cell from that list and passes its fest code and flags
 * to utility.setFestWidget. With a signed-in Firebase user, each getViewAt also starts a read of
 * that user's notes into shared preferences, which getNote reads; otherwise getNote walks the
 * local note cursor c.
 */
package com.mineno.hindicalendar.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.mineno.hindicalendar.R;
import com.mineno.hindicalendar.adapter.DBHelper;
import com.mineno.hindicalendar.adapter.NoteDBHelper;
import com.mineno.hindicalendar.classes.CustomTypefaceSpan;
import com.mineno.hindicalendar.classes.DataBeans;
import com.mineno.hindicalendar.classes.Note_Firebase_Model;
import com.mineno.hindicalendar.classes.mDetails;
import com.mineno.hindicalendar.classes.utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class GridViewRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    public static final String months[]={"January","February","March","April","May","June","July","August","September","October","November","December"};
    public static final String weekdays[]={"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    /**
     * Days per month by 0-based index; February is 28 and printMonth adds the leap day.
     */
    public final int daysOfMonth[] = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    public Calendar _calendar;
    /**
     * curMonth is the 1-based month parsed from the "month" extra.
     */
    public int curMonth,daysInMonth,currentWeekDay;
    /**
     * currentDayOfMonth holds the "date" extra, e.g. "05", which printMonth parses to flag today's
     * cell.
     */
    public String currentDayOfMonth,date,month,year;
    private int mAppWidgetId;
    public ArrayList<mDetails> datalist;
    public DBHelper dba;
    public NoteDBHelper dbn;
    public Context context;
    Cursor c;
    DataBeans dataBeans;
    ArrayList<DataBeans> dataList;
    public utility util;
    /**
     * Refilled by the Firebase listener in getViewAt and replaced by getNote's read from
     * preferences.
     */
    public ArrayList<Note_Firebase_Model> noteList = new ArrayList<>();
    /**
     * Static, so every factory shares it and each new factory resets it.
     */
    public static List<String> colorNoteList;
    public Intent intent;
    public String mUserId;
    public FirebaseUser mFirebaseUser;
    public DatabaseReference mDatabase;
    public FirebaseAuth mFirebaseAuth;
    RemoteViews remoteView;
    RemoteViews rv;
    public GridViewRemoteViewsFactory(Context context, Intent intent) {
        this.context = context;
        util = new utility(this.context);
        colorNoteList = new ArrayList<>();
        rv = new RemoteViews(context.getPackageName(), R.layout.month_grid_widget);
        mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        currentDayOfMonth = intent.getStringExtra("date");
        month = intent.getStringExtra("month");
        year = intent.getStringExtra("year");
        // The "month" and "year" extras must be numeric strings, or parseInt throws here.
        curMonth = Integer.parseInt(month);
        datalist = new ArrayList<>();
        dba = new DBHelper(context);
        dbn = new NoteDBHelper(context);
        try {
            dbn.createDB();
            dba.createDB();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mFirebaseAuth = FirebaseAuth.getInstance();
        mFirebaseUser = mFirebaseAuth.getCurrentUser();
        mDatabase = FirebaseDatabase.getInstance().getReference();
        // The list is built here and again in onCreate, which clears it first so cells are not
        // doubled.
        datalist.clear();
        printMonth(curMonth, Integer.parseInt(year));
    }

    public static String getMonthAsString(int i) {
        return months[i];
    }

    private String getWeekDayAsString(int i) {
        return weekdays[i];
    }

    public int getNumberOfDaysOfMonth(int i) {
        return daysOfMonth[i];
    }

    /**
     * Builds the grid for month mm (1-based) of year yy as whole weeks starting on Sunday.
     * Example: a 30-day month starting on Wednesday gets 3 blank cells, 30 day cells, 2 blanks to
     * reach 35, then 7 more, for 42.
     */
    private void printMonth(int mm, int yy) {
        int trailingSpaces = 0;
        int daysInPrevMonth = 0;
        int prevMonth = 0;
        int prevYear = 0;
        int nextMonth = 0;
        int nextYear = 0;
        // m is the 0-based month used for the tables and GregorianCalendar.
        int m = mm - 1;
        String currentMonthName = getMonthAsString(m);
        daysInMonth = getNumberOfDaysOfMonth(m);
        GregorianCalendar cal = new GregorianCalendar(yy, m, 1);
        // December and January wrap the neighbouring month and year: for December the next cell
        // month is 0 in yy + 1, for January the previous is 11 in yy - 1.
        if (m == 11) {
            prevMonth = m - 1;
            daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
            nextMonth = 0;
            prevYear = yy;
            nextYear = yy + 1;
        } else if (m == 0) {
            prevMonth = 11;
            prevYear = yy - 1;
            nextYear = yy;
            daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
            nextMonth = 1;
        } else {
            prevMonth = m - 1;
            nextMonth = m + 1;
            nextYear = yy;
            prevYear = yy;
            daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
        }
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so this is the column of the 1st and the number
        // of leading blanks: a month starting on Wednesday gives 4 - 1 = 3. It shadows the field
        // of the same name.
        int currentWeekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
        trailingSpaces = currentWeekDay;
        // cal's year is yy, so a leap February gets 29 days.
        if (cal.isLeapYear(cal.get(Calendar.YEAR)) && mm == 2) {
            ++daysInMonth;
        }
        int count = 0;
        for (int i = 0; i < trailingSpaces; i++) {
            ++count;
            // Blank cells use day 0 and fest code 100.
            mDetails dt = new mDetails(0, "", "", 100, false, false, prevMonth, prevYear);
            datalist.add(dt);
        }
        for (int i = 1; i <= daysInMonth; i++) {
            ++count;
            // A day whose database lookup throws keeps its cell, without details, so the days
            // after it stay under their weekdays.
            try {
                dataBeans = dba.getdata("" + i, "" + mm, "" + yy);
                // A column index divisible by 7 is the Sunday column, matching the weekdays order.
                boolean sun = (currentWeekDay % 7) == 0;
                // Only the day number is compared, against the "date" extra.
                boolean isToday = i == Integer.parseInt(currentDayOfMonth);
                String desiMonth = dataBeans.getN_desi_month();
                String tithi = dataBeans.getN_tithi();
                int fest = dataBeans.getN_fest();
                mDetails dt = new mDetails(i, desiMonth, tithi, fest, isToday, sun, m + 1, yy);
                datalist.add(dt);
                currentWeekDay++;
            } catch (Exception e) {
                datalist.add(new mDetails(i, "", "", 100, false, (currentWeekDay % 7) == 0, m + 1, yy));
                currentWeekDay++;
            }
        }
        // One mDetails object fills every trailing cell, so all those cells share it.
        mDetails dt = new mDetails(0, "", "", 100, false, false, nextMonth, nextYear);
        // The bound is read again after each add, so the loop pads to a multiple of 7: size 33
        // gives 33 % 7 = 5, one add makes 34 with remainder 6, another makes 35 with 0 and the
        // loop stops at i = 2.
        for (int i = 0; i < datalist.size() % 7; i++) {
            ++count;
            datalist.add(dt);
        }
        // count equals the list size here; a grid of 35 cells or fewer gets 7 more blanks, the
        // loop running for i = 36 through 42, so 35 becomes 42 and a 28-cell February becomes 35.
        if (count <= 36) {
            for (int i = 36; i <= 42; i++) {
                datalist.add(dt);
            }
        }
    }

    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public int getViewTypeCount() {
        return 7;
    }

    @Override
    public long getItemId(int arg0) {
        // The position serves as the id.
        return arg0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public void onCreate() {
        // Rebuilds the list and opens the note cursor c, which getNote and onDataSetChanged need.
        datalist.clear();
        printMonth(curMonth, Integer.parseInt(year));
        c = dbn.getNote();
    }

    @Override
    public void onDataSetChanged() {
        // Closes the old cursor before querying again; onCreate must have opened c first.
        datalist.clear();
        printMonth(curMonth, Integer.parseInt(year));
        c.close();
        c = dbn.getNote();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        System.out.println("grid size in getView  :" + datalist.size());
        remoteView = new RemoteViews(context.getPackageName(), R.layout.month_grid_widget);
        // Get the data item for this position
        mDetails item = datalist.get(position);
        // The tithi text is drawn in the kokila.ttf asset font, loaded on every call.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "kokila.ttf");
        SpannableString ss = new SpannableString(item.getTithi());
        ss.setSpan(new CustomTypefaceSpan("", typeface), 0, ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Lookup view for data population
        if (item.getDay().equals("00")) {
            remoteView.setTextViewText(R.id.date, "");
        } else {
            remoteView.setTextViewText(R.id.date, item.getDay());
        }
        remoteView.setTextViewText(R.id.tithi, item.getDetails());
        remoteView.setTextViewText(R.id.tithi_day, ss);
        if (mFirebaseUser != null) {
            mUserId = mFirebaseUser.getUid();
            // Each call reads users/<uid> once. The snapshot's notes are copied and written to
            // the "noteList" preference that getNote reads.
            mDatabase.child("users").child(mUserId).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    noteList.clear();
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        Note_Firebase_Model mdl = postSnapshot.getValue(Note_Firebase_Model.class);
                        Note_Firebase_Model model = new Note_Firebase_Model();
                        model.setDate(mdl.date);
                        model.setTodate(mdl.todate);
                        model.setMonth(mdl.month);
                        model.setTomonth(mdl.tomonth);
                        model.setYear(mdl.year);
                        model.setToyear(mdl.toyear);
                        model.setColor(mdl.color);
                        model.setTitle(mdl.title);
                        noteList.add(model);
                    }
                    setNoteList(noteList,context);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }
        // The Firebase read above completes later, so this call sees only the notes stored by an
        // earlier read.
        getNote(item.getDay(),item.getMonth(),item.getYear()+"",R.id.note,context,remoteView);
        // The fest code and the today and Sunday flags go to utility.setFestWidget with the cell's
        // view ids.
        util.setFestWidget(R.id.grid_widget_layout, R.id.date, R.id.tithi, R.id.tithi_day, item.getFest(), item.isCurrent(), item.isSun(), remoteView);
        return remoteView;
    }

    @Override
    public void onDestroy() {
        // Releases the cursor opened by onCreate.
        c.close();
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the host show its default loading view.
        return null;
    }

    // Walks the stored notes and builds each note's from/to date strings; nothing is applied to the cell.
    public void getNote(String d, String m, String y, int type, Context _context,RemoteViews views) {
        // Signed-in users read the list stored under "noteList", defaulting to an empty serialized
        // list when the key is absent.
        if (mFirebaseUser != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(_context);
            try {
                noteList = (ArrayList<Note_Firebase_Model>) ObjectSerializer.deserialize(
                        preferences.getString("noteList", ObjectSerializer.serialize(new ArrayList<Note_Firebase_Model>())));
                System.out.println("noteList Size **** " + noteList.size());
                for (int x = 0; x < noteList.size(); x++) {
                    Note_Firebase_Model model = noteList.get(x);
                    int color = model.color;
                    String from = model.getDate() + "/" + model.getMonth() + "/" + model.getYear();
                    String to = model.todate + "/" + model.tomonth + "/" + model.toyear;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // The signed-out branch leaves the shared cursor past its last row; each call moves it
            // back to the first row.
            c.moveToFirst();
            while (!c.isAfterLast()) {
                String n_date = c.getString(c.getColumnIndex("n_date")), n_month = c.getString(c.getColumnIndex("n_month"));
                int n_year = c.getInt(c.getColumnIndex("n_year"));
                String to_date = c.getString(c.getColumnIndex("to_date")), to_month = c.getString(c.getColumnIndex("to_month"));
                int to_year = c.getInt(c.getColumnIndex("to_year")), color = c.getInt(c.getColumnIndex("color"));
                String from = n_date + "/" + n_month + "/" + n_year;
                String to = to_date + "/" + to_month + "/" + to_year;
                c.moveToNext();
            }
        }
    }
    /**
     * Serializes the list into the "noteList" preference and commits synchronously; if serializing
     * throws, the commit still runs without that put, so the old value stays.
     */
    public static void setNoteList(ArrayList<Note_Firebase_Model> newlist, Context _context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(_context);
        SharedPreferences.Editor editor = preferences.edit();
        try {
            editor.putString("noteList", ObjectSerializer.serialize(newlist));
        } catch (IOException e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public static int getNoteList(String s, Context _context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(_context);
        try {
            String emptyString = ObjectSerializer.serialize(new ArrayList<Note_Firebase_Model>());
            String list = preferences.getString("noteList", emptyString);
            ArrayList<Note_Firebase_Model> noteList = (ArrayList<Note_Firebase_Model>) ObjectSerializer.deserialize(list);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns the int stored under key s, or 0 if there is none.
        return preferences.getInt(s, 0);
    }
}
