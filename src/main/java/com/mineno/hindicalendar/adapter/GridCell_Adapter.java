/*
 * Builds the cells of one month's calendar grid for a GridView and shows a day's details in a
 * popup. The constructor fills a list of mDetails, one per cell, through printMonth, reading each
 * day's calendar record from DBHelper. getView binds each cell to a recycled layout and installs
 * click and long-click listeners on the whole grid. A click calls getData, which builds a Dialog
 * with the day's record, sunrise and sunset from stored coordinates, and the note for that day
 * from Firebase or the local NoteDBHelper; refresh later rewrites that dialog's views for another
 * day. Most fields are static, so helpers, views and the Firebase user set by the newest adapter
 * or the latest getData call are shared by every instance and by the static methods.
 */
package com.mineno.hindicalendar.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator;
import com.luckycatlabs.sunrisesunset.dto.Location;
import com.mineno.hindicalendar.R;
import com.mineno.hindicalendar.activity.Note;
import com.mineno.hindicalendar.activity.Search_City;
import com.mineno.hindicalendar.classes.DataBeans;
import com.mineno.hindicalendar.classes.Note_Firebase_Model;
import com.mineno.hindicalendar.classes.mDetails;
import com.mineno.hindicalendar.classes.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

/**
 * The list holds one mDetails per grid cell in row order, padded so each day falls under its
 * weekday column; it is filled once, in the constructor, so getCount does not change afterwards.
 */
public class GridCell_Adapter extends BaseAdapter {

    /**
     * Static and replaced by every constructor; getData, refresh and getNote all read notes
     * through whichever helper the newest adapter created.
     */
    public static NoteDBHelper noteDBHelper;
    /**
     * Context of the newest adapter; the static getData and refresh use it for assets, shared
     * preferences and starting the Note activity, even when getData is given a different context.
     */
    private static Context _context;
    private final List<mDetails> list; // list of cells
    private final String[] weekdays = new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    private static final String[] months = {"January", "February", "March",
            "April", "May", "June", "July", "August", "September",
            "October", "November", "December"};
    /**
     * February is stored as 28; printMonth adds the leap day itself.
     */
    private final int[] daysOfMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30,
            31, 30, 31};
    View AllTextview;
    /**
     * The latest DataBeans read from dbHelper; printMonth, printdate, getData and refresh each
     * overwrite it.
     */
    public static DataBeans nirnay;
    public static utility util;
    public static DBHelper dbHelper;
    public static FirebaseUser mFirebaseUser;
    public static FirebaseAuth mFirebaseAuth;
    public static DatabaseReference mDatabase;
    public static String mUserId;
    int backposition = -1;
    String selectedItem;
    Calendar calendar;
    String date_month_year;
    /**
     * Assigned only inside the item-click listener from AllTextview; printdate writes to detail
     * and curday, so it needs a prior click to have set them.
     */
    public static TextView detail, curday, curdayeng, currentMonthdes;
    /**
     * The popup from the latest getData call; refresh writes into its views, so it needs getData
     * to have run first.
     */
    static Dialog dialog;
    private int daysInMonth;
    /**
     * Calculator output, parsed with the pattern H:mm and shown again as hh:mm aa.
     */
    static String officialSunrise;
    static String officialSunset;
    private int currentDayOfMonth;
    private int currentWeekDay;
    private String curMonth;
    /**
     * Static year of the newest adapter; getView uses it in the myday tag, while the gridcell tag
     * uses each cell's own year.
     */
    private static int year;
    private final SimpleDateFormat dateFormatter = new SimpleDateFormat(
            "dd-MMM-yyyy");
    GridView grid;
    RelativeLayout GridViewItems, BackSelectedItem, layout;
    CustomPager_Adapter customPagerAdapter;
    /**
     * Views of the current popup, looked up by getData and rewritten by refresh.
     */
    static TextView daystr, dayeng, note, n_detail, datestr, tithi, utsav, rutu, sunset, sunrise;
    static String dateStr, tag_date;

    /**
     * month is 1-based (1 for January) because printMonth subtracts one. Every day's database
     * lookup happens here, during construction, before any cell is bound.
     */
    public GridCell_Adapter(Context context, int index, int month, int year,
                            View AllTextview, GridView grid, RelativeLayout layout) {
        GridCell_Adapter._context = context;
        // Sets a static field on the Note activity before any note screen is opened from this
        // grid.
        Note.cls = "main";
        this.AllTextview = AllTextview;
        this.list = new ArrayList<mDetails>();
        calendar = Calendar.getInstance();
        // Today's day number; printMonth marks it current only in today's month and year.
        setCurrentDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
        setCurrentWeekDay(calendar.get(Calendar.DAY_OF_WEEK));
        this.grid = grid;
        GridCell_Adapter.year = year;
        // These three helpers are static, so a new adapter replaces the ones any older adapter or
        // static call was using.
        util = new utility(_context);
        noteDBHelper = new NoteDBHelper(_context);
        dbHelper = new DBHelper(_context);
        this.layout=layout;
        // ++++++++ Print Month
        printMonth(month, year);
        // ++++++++ Find Number of Events

        HashMap<String, Integer> eventsPerMonthMap = findNumberOfEventsPerMonth(
                year, month);

        // The user is read once here; getData, refresh and getNote take the Firebase path when it
        // is non-null and the local NoteDBHelper path when no one is signed in.
        mFirebaseAuth = FirebaseAuth.getInstance();
        mFirebaseUser = mFirebaseAuth.getCurrentUser();

    }


    /**
     * Takes a 0-based index, 0 for January to 11 for December; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getMonthAsString(int i) {
        return months[i];
    }

    /**
     * Index 0 is Sunday, matching Calendar.DAY_OF_WEEK minus one.
     */
    private String getWeekDayAsString(int i) {
        return weekdays[i];
    }

    /**
     * 0-based index; February returns 28 whatever the year.
     */
    public int getNumberOfDaysOfMonth(int i) {
        return daysOfMonth[i];
    }

    public mDetails getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * mm is 1-based, yy a full year. Adds leading filler up to the first day's weekday, one cell
     * per day, trailing filler up to a full week, then one extra row when 36 or fewer cells were
     * added. Example: a 30-day month starting on a Saturday gives 6 fillers plus 30 days, 36
     * cells, and the trailing loop tops it up to 42, so no extra row. A 28-day month starting on
     * Sunday gives 28 cells, no trailing filler, then seven more, 35 in all.
     */
    private void printMonth(int mm, int yy) {

        int daysInPrevMonth = 0;
        int prevMonth = 0;
        int prevYear = 0;
        int nextMonth = 0;
        int nextYear = 0;

        // 0-based, as the month arrays and GregorianCalendar expect; the day cells store
        // currentMonth + 1 instead.
        int currentMonth = mm - 1;
        String currentMonthName = getMonthAsString(currentMonth);
        daysInMonth = getNumberOfDaysOfMonth(currentMonth);

        GregorianCalendar cal = new GregorianCalendar(yy, currentMonth, 1);

        int week;
        // Month and year of the filler cells before and after this month
        if (currentMonth == 11) {
            prevMonth = currentMonth - 1;
            daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
            nextMonth = 0;
            prevYear = yy;

            nextYear = yy + 1;

        } else if (currentMonth == 0) {
            prevMonth = 11;
            prevYear = yy - 1;
            nextYear = yy;
            daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
            nextMonth = 1;
        } else {
            prevMonth = currentMonth - 1;
            nextMonth = currentMonth + 1;
            nextYear = yy;
            prevYear = yy;
            daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
        }

        // Weekday of the first day of the month, 0 for Sunday
        week = cal.get(Calendar.DAY_OF_WEEK) - 1;

        // isLeapYear gets the calendar's own year, which is yy, so only February of a leap year
        // gets a 29th cell.
        if (cal.isLeapYear(cal.get(Calendar.YEAR))) {
            if (mm == 2) {
                ++daysInMonth;
                ++daysInPrevMonth;
            }
        }

        // Counts cells added; since list starts empty and printMonth runs once per adapter, it
        // ends equal to list.size().
        int count = 0;
        // Empty cells before the first day of the month
        for (int i = 0; i < week; i++) {
            count = count + 1;

            // A filler carries day 0, empty texts and the same fest value 100 used when a day's
            // lookup fails.
            mDetails details = new mDetails(0, "", "", 100, false, false, prevMonth, prevYear);
            list.add(details);
        }

        // Current Month Days
        for (int i = 1; i <= daysInMonth; i++) {
            // A day whose lookup below throws keeps its cell, without details, so the days after
            // it stay under their weekdays.
            count = count + 1;

            mDetails details;
            try {
                // Day, 1-based month and year are passed as unpadded strings, e.g. "5", "3" and
                // the year.
                nirnay = dbHelper.getdata("" + i, "" + mm, "" + yy);
                // The current flag needs today's day number plus the system clock's month and
                // year; the Sunday flag uses week, which started at the first day's weekday.
                // Example: a month starting on Wednesday has week 3 for day 1, so day 5 has week 7
                // and is flagged as Sunday.
                details = new mDetails(i, nirnay.getN_desi_month(), nirnay.getN_tithi(), nirnay.getN_fest(), i == getCurrentDayOfMonth() && mm == calendar.get(Calendar.MONTH) + 1 && yy == calendar.get(Calendar.YEAR), week % 7 == 0, currentMonth + 1, yy);
                list.add(details);
                week++;
            } catch (Exception e) {
                list.add(new mDetails(i, "", "", 100, false, week % 7 == 0, currentMonth + 1, yy));
                week++;
            }

        }

        // Empty cells after the last day of the month
        for (int i = 0; i < list.size() % 7; i++) {
            count = count + 1;

            mDetails details = new mDetails(0, "", "", 100, false, false, nextMonth, nextYear);
            list.add(details);
        }

        // i runs from 36 to 42 inclusive, so this adds seven cells, one whole row.
        if (count <= 36) {
            for (int i = 36; i <= 42; i++) {
                mDetails details = new mDetails(0, "", "", 100, false, false, nextMonth, nextYear);
                list.add(details);

            }
        }

    }

    /**
     * Neither argument is read; a new empty map is returned on every call.
     */
    private HashMap<String, Integer> findNumberOfEventsPerMonth(int year,
                                                                int month) {
        HashMap<String, Integer> map = new HashMap<String, Integer>();

        return map;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Stored as the tag of each inflated cell so a recycled view gets its holder back.
     */
    private class ViewHolder {
        TextView gridcell, myday;
        TextView tithi_gridcell;

        ImageView imgnote;
    }

    /**
     * Each call binds one cell and also replaces the grid's click and long-click listeners; those
     * listeners look up list by the clicked position, not by the cell being bound here.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // inflate the layout
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = ((LayoutInflater) _context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.screen_gridcell, parent, false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The holder's views are looked up again on every bind, for recycled views as well as new
        // ones.
        holder.gridcell = (TextView) convertView
                .findViewById(R.id.calendar_day_gridcell);

        holder.tithi_gridcell = (TextView) convertView
                .findViewById(R.id.tithi_day_gridcell);

        holder.myday = (TextView) convertView.findViewById(R.id.num_events_per_day);

        holder.imgnote = (ImageView) convertView.findViewById(R.id.Imgnote);

        grid.setFocusable(false);

        mDetails details = list.get(position);

        try {
            // A cell whose day text is "00" shows no number.
            if (details.getDay().equals("00")) {

                holder.myday.setText("");
            } else {

                holder.myday.setText("" + details.getDay());
            }

            // This tag takes the adapter's static year, not the cell's own year.
            holder.myday.setTag(details.getDay() + "-" + details.getMonth() + "-" + year);

            holder.gridcell.setText(details.getDetails());

            holder.tithi_gridcell.setText(details.getTithi());

        } catch (Exception e) {
        }

        // All colouring and styling of the cell is left to util.setFest, driven by the fest value
        // and the current and Sunday flags.
        util.setFest(holder.gridcell, holder.myday, holder.tithi_gridcell, details.getFest(), details.isCurrent(), details.isSun(), convertView);

        // Built from the displayed day text, so a blank cell's tag begins with "-".
        holder.gridcell.setTag(holder.myday.getText() + "-" + details.getMonth() + "-" + details.getYear());
        try {
            // Any exception from the note lookup is shown as a long toast instead of breaking the
            // bind.
            getNote(details.getDay(), details.getMonth(), details.getYear() + "", holder.imgnote);
        } catch (Exception e) {
            Toast.makeText(_context, "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        // A long press stores the cell's date in utility.clickdate, updates the header through
        // printdate and offers an Add Note button that opens Note with that date.
        grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                mDetails details = list.get(position);

                date_month_year = details.getDay() + "-" + details.getMonth() + "-"
                        + details.getYear();
                tag_date=date_month_year;
                // The button handler reads this static field when pressed, so it gets whatever
                // date was stored last.
                utility.clickdate=tag_date;

              String[] temp = date_month_year.split("-");
                try {
                    dateFormatter.parse(date_month_year);
                } catch (ParseException e) {
                }
                try {
                    // Fails, and is ignored, when no item click has yet set detail and curday.
                    printdate(temp[0], temp[1], temp[2]);
                } catch (Exception e){}

                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(_context)
                        .setPositiveButton("Add Note", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                 Intent ii=new Intent(_context,Note.class);
                                ii.putExtra("date",utility.clickdate);
                                _context.startActivity(ii);

                            }
                        });

                final AlertDialog dialog = alertDialogBuilder.create();
                LayoutInflater factory = LayoutInflater.from(_context);
                final View customTitle = factory.inflate(R.layout.custom_titlebar, null);
                dialog.setCustomTitle(customTitle);
                dialog.setMessage("" +utility.clickdate);
                dialog.show();


                // Fetched after show, because AlertDialog only creates its buttons when it is
                // first shown.
                Button s = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                s.setTextColor(ContextCompat.getColor(_context, R.color.ColorPrimary));

                return true;
            }
        });

        // A tap opens the day popup through getData and then updates the header through printdate.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                mDetails details = list.get(position);

                // The day is zero-padded to two digits while month and year stay as stored: day 7
                // of month 3 gives "07-3-" followed by the year. A day that is not a number makes
                // parseInt throw outside the try below.
                String date_month_year = String.format("%02d", Integer.parseInt(details.getDay()))
                        + "-" + details.getMonth() + "-" + details.getYear();
                String temp[] = date_month_year.split("-");
                try {
                    dateFormatter.parse(date_month_year);
                } catch (ParseException e) {
                }
                try {

                    // Header views are looked up on each tap; printdate writes to them.
                    detail = (TextView) AllTextview.findViewById(R.id.detail);
                    curday = (TextView) AllTextview.findViewById(R.id.day);
                    curdayeng = (TextView) AllTextview.findViewById(R.id.txteng);

                    // getData catches its own exceptions, so printdate still runs when the popup
                    // cannot be built.
                    getData(temp[0], temp[1], temp[2], _context);
                    printdate(temp[0], temp[1], temp[2]);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        return convertView;
    }

    /**
     * Needs detail and curday from an earlier item click; without them, or without a record for
     * the day, it throws, and both listeners catch that.
     */
    public void printdate(String day, String month, String year) {
        detail.setText(day + "-" + month + "-" + year);
        nirnay = dbHelper.getdata(day, month, year);


        curday.setText(nirnay.getN_day());
        curday.setTypeface(util.font_kokila);

    }




    /**
     * Everything runs inside one try, so a missing record, a bad date or a failed view lookup
     * shows the "Sorry! Data Not Available" toast and leaves the dialog unshown.
     */
    public static void getData(String day,String month,String year,final Context context) {

        try {

         nirnay = dbHelper.getdata(day, month, year);

         // A new Dialog per call replaces the static one, and refresh writes into the newest.
         dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_popup);

            dateStr = day + "-" + month + "-" + year;
            rutu = (TextView) dialog.findViewById(R.id.daksin);
            utsav = (TextView) dialog.findViewById(R.id.utsav);
            note = (TextView) dialog.findViewById(R.id.Note);
            n_detail = (TextView) dialog.findViewById(R.id.detail);
            daystr = (TextView) dialog.findViewById(R.id.txtday);
            dayeng = (TextView) dialog.findViewById(R.id.txteng);
            datestr = (TextView) dialog.findViewById(R.id.txtdate);
            sunset = (TextView) dialog.findViewById(R.id.sunset);
            sunrise = (TextView) dialog.findViewById(R.id.sunrise);
            tithi = (TextView) dialog.findViewById(R.id.tithi);

            ImageView addButton = (ImageView) dialog.findViewById(R.id.add_but);
            LinearLayout linear_utsav = (LinearLayout) dialog.findViewById(R.id.Linear_utsav);
            // Loaded from the assets of the static _context, not the context argument, on every
            // call.
            Typeface typeface = Typeface.createFromAsset(_context.getAssets(),
                    "kokila.ttf");
            sunset.setTypeface(typeface);

            sunrise.setTypeface(typeface);
            datestr.setText(day  + "-" + month + "-" + year);
            daystr.setText(""+nirnay.getN_day());
            rutu.setText(nirnay.getN_rutu());

            utsav.setText(nirnay.getN_utsav());

            tithi.setText( nirnay.getN_desi_month() + "\n" + nirnay.getN_tithi());

            // The festival row is hidden when the day has no festival text.
            if (nirnay.getN_utsav().length() == 0) {
                linear_utsav.setVisibility(View.GONE);
            }
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            // SimpleDateFormat is lenient by default, so unpadded day and month values such as
            // "7-3-" plus a year still parse.
            cal.setTime(sdf.parse(day + "-" + month + "-" + year));
            final SharedPreferences getPrefs = _context
                    .getSharedPreferences("MyPrefsLoc", Context.MODE_PRIVATE);
            // Coordinates are stored as the raw long bits of doubles under the keys "latitude" and
            // "longtitude"; the defaults are used when a key is absent.
            double slatitude = Double.longBitsToDouble(getPrefs.getLong("latitude", Double.doubleToLongBits(23.2420)));

            double longititude = Double.longBitsToDouble(getPrefs.getLong("longtitude", Double.doubleToLongBits(69.6669)));
            // These static fields are what refresh reads later for its sunrise and sunset.
            Search_City.latitude = slatitude;
            Search_City.longitude = longititude;

            Location location = new Location(Search_City.latitude, Search_City.longitude);
            SunriseSunsetCalculator calculator = new SunriseSunsetCalculator(location, Search_City.timezone);
            officialSunrise = calculator.getOfficialSunriseForDate(cal);
            officialSunset = calculator.getOfficialSunsetForDate(cal);
            Date sunset1 = null;
            Date sunrise1 = null;

            // If parsing fails, sunrise1 and sunset1 stay null and the format calls below throw,
            // which the outer catch turns into the toast.
            try {
                SimpleDateFormat time = new SimpleDateFormat("H:mm");

                sunset1 = time.parse(officialSunset);
                sunrise1 = time.parse(officialSunrise);

            } catch (ParseException ex) {
                ex.printStackTrace();
            }
            // Converts 24-hour output to 12-hour display: "6:05" becomes "06:05" followed by the
            // AM marker.
            SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm aa");
            sunrise.setText("" + displayFormat.format(sunrise1));
            sunset.setText("" + displayFormat.format(sunset1));

// Signed-in users have their notes read from users/<uid> in Firebase; signed-out users from the
// local NoteDBHelper.
if(mFirebaseUser!=null){
    mUserId = mFirebaseUser.getUid();
    mDatabase = FirebaseDatabase.getInstance().getReference();
    // A single read of this user's notes for each popup.
    mDatabase.child("users").child(mUserId)
            .addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    for (DataSnapshot d : dataSnapshot.getChildren()) {
                        Note_Firebase_Model n = d.getValue(Note_Firebase_Model.class);

                        String scdate = n.date + "/" + n.month + "/" + n.year;
                        String endate = n.todate + "/" + n.tomonth + "/" + n.toyear;
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
}else {
    // On a match, the row's fields find the note id through getid, and title and detail are then
    // loaded by that id.
    Cursor res = noteDBHelper.get_note(day, month, year);

    // No matching row shows "No notes" with an empty detail.
    if (res.getCount() != 0) {

        String s_title = res.getString(res.getColumnIndex("note_title"));

        String s_ntext = res.getString(res.getColumnIndex("note_detail"));
        String s_date = res.getString(res.getColumnIndex("n_date"));
        String s_month = res.getString(res.getColumnIndex("n_month"));
        int s_yr = res.getInt(res.getColumnIndex("n_year"));
        String e_date = res.getString(res.getColumnIndex("to_date"));
        String e_month = res.getString(res.getColumnIndex("to_month"));
        int e_yr = res.getInt(res.getColumnIndex("to_year"));

        int s_hour = res.getInt(res.getColumnIndex("note_hour"));
        int s_min = res.getInt(res.getColumnIndex("note_min"));

        String rem = res.getString(res.getColumnIndex("reminder"));

        int note_id = noteDBHelper.getid(s_date, s_month, s_yr, e_date, e_month, e_yr, s_hour, s_min, rem, s_title, s_ntext);

        Cursor rs = noteDBHelper.getdata_note("" + note_id);
        rs.moveToPosition(0);
        note.setText(rs.getString(rs.getColumnIndex("note_title")));
        n_detail.setText(rs.getString(rs.getColumnIndex("note_detail")));
        rs.close();
    } else {
        note.setText("No notes");
        n_detail.setText("");
    }
    res.close();


    Cursor rs = noteDBHelper.getNote();
    rs.moveToFirst();

    while (rs.isAfterLast() == false) {

        String s_date = rs.getString(rs.getColumnIndex("n_date"));
        String s_month = rs.getString(rs.getColumnIndex("n_month"));
        int s_yr = rs.getInt(rs.getColumnIndex("n_year"));
        String e_date = rs.getString(rs.getColumnIndex("to_date"));
        String e_month = rs.getString(rs.getColumnIndex("to_month"));
        int e_yr = rs.getInt(rs.getColumnIndex("to_year"));

        String scdate = s_date + "/" + s_month + "/" + s_yr;
        String endate = e_date + "/" + e_month + "/" + e_yr;

        rs.moveToNext();
    }
    rs.close();

}


            // Opens Note with the date text shown in the popup.
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent ii = new Intent(_context, Note.class);
                    ii.putExtra("date", datestr.getText());
                    _context.startActivity(ii);

                }

            });



            // Shown last, so a failure at any step above leaves it unshown.
            dialog.show();
        } catch (Exception ex) {            ex.printStackTrace();

            Toast.makeText(context, "Sorry! Data Not Available", Toast.LENGTH_SHORT).show();
        }
    }




    /**
     * Re-fills the open popup for another day. currentMonth fills the month slot and
     * currentYear the year slot. getData must have run first, because the static views are used
     * without checks. Unlike getData, failures here reach the caller, apart from the date parse
     * and the first sunrise attempt.
     */
    public static void refresh(String currentDay,String currentMonth,
                               String currentYear) {
        // Keeps dateStr in step with the date shown in the popup.
        dateStr = currentDay+ "-" + currentMonth+ "-" + currentYear;

        datestr.setText(currentDay + "-" + currentMonth + "-" + currentYear);
        // No catch here, so a missing record throws to the caller.
        nirnay = dbHelper.getdata(currentDay, currentMonth, currentYear);

        daystr.setText(nirnay.getN_day());
        rutu.setText(nirnay.getN_rutu());
        utsav.setText(nirnay.getN_utsav());


        if(mFirebaseUser!=null)// user signed in with Firebase
        {
            mUserId = mFirebaseUser.getUid();
            mDatabase = FirebaseDatabase.getInstance().getReference();
            // Matches children whose date child equals currentDay; a match whose month differs
            // sets "No notes", a match in the same month leaves the note text as it was, and no
            // match at all sets "No notes".
            mDatabase.child("users").child(mUserId)
                .orderByChild("date").equalTo(currentDay)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if(dataSnapshot.getValue()!=null){
                        for (DataSnapshot d : dataSnapshot.getChildren()) {
                            Note_Firebase_Model n = d.getValue(Note_Firebase_Model.class);
                            String match_month="" + n.month;
                            if (!match_month.equals(currentMonth)) {
                                note.setText("No notes");
                                n_detail.setText("");
                            }

                        }

                        }else{
                            note.setText("No notes");
                            n_detail.setText("");

                        }
                    }
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }

                });
            mDatabase.child("users").child(mUserId)
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            for (DataSnapshot d : dataSnapshot.getChildren()) {
                                if(d.exists()) {
                                    Note_Firebase_Model n = d.getValue(Note_Firebase_Model.class);

                                    String scdate = n.date + "/" + n.month + "/" + n.year;
                                    String endate = n.todate + "/" + n.tomonth + "/" + n.toyear;
                                } else {
                                    note.setText("No notes");
                                    n_detail.setText("");
                                }
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });



        }else {//for offline user
            // Same lookup as getData, but on a hit the note views are not rewritten and keep their
            // earlier text; only a miss sets "No notes".
            Cursor res = noteDBHelper.get_note(currentDay, currentMonth, currentYear);

            if (res.getCount() != 0) {

                String s_title = res.getString(res.getColumnIndex("note_title"));

                String s_ntext = res.getString(res.getColumnIndex("note_detail"));
                String s_date = res.getString(res.getColumnIndex("n_date"));
                String s_month = res.getString(res.getColumnIndex("n_month"));
                int s_yr = res.getInt(res.getColumnIndex("n_year"));
                String e_date = res.getString(res.getColumnIndex("to_date"));
                String e_month = res.getString(res.getColumnIndex("to_month"));
                int e_yr = res.getInt(res.getColumnIndex("to_year"));

                int s_hour = res.getInt(res.getColumnIndex("note_hour"));
                int s_min = res.getInt(res.getColumnIndex("note_min"));

                String rem = res.getString(res.getColumnIndex("reminder"));

                int note_id = noteDBHelper.getid(s_date, s_month, s_yr, e_date, e_month, e_yr, s_hour, s_min, rem, s_title, s_ntext);

                Cursor rs = noteDBHelper.getdata_note("" + note_id);
                rs.moveToPosition(0);
                rs.close();
            } else {
                note.setText("No notes");
                n_detail.setText("");
            }
            res.close();


            Cursor rs = noteDBHelper.getNote();
            rs.moveToFirst();

            while (rs.isAfterLast() == false) {

                String s_date = rs.getString(rs.getColumnIndex("n_date"));
                String s_month = rs.getString(rs.getColumnIndex("n_month"));
                int s_yr = rs.getInt(rs.getColumnIndex("n_year"));
                String e_date = rs.getString(rs.getColumnIndex("to_date"));
                String e_month = rs.getString(rs.getColumnIndex("to_month"));
                int e_yr = rs.getInt(rs.getColumnIndex("to_year"));

                String scdate = s_date + "/" + s_month + "/" + s_yr;
                String endate = e_date + "/" + e_month + "/" + e_yr;

                rs.moveToNext();
            }
            rs.close();
        }

        // If the parse below fails, cal keeps the current time, so sunrise and sunset are computed
        // for today.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
       try {
           cal.setTime(sdf.parse(currentDay+ "-" + currentMonth + "-" + currentYear));
       }catch(ParseException e) {
           e.printStackTrace();
       }
        // Uses the Search_City coordinates, which getData last set from preferences.
        try{
            Location location = new Location(Search_City.latitude, Search_City.longitude);
            SunriseSunsetCalculator calculator = new SunriseSunsetCalculator(location, Search_City.timezone);
            officialSunrise = calculator.getOfficialSunriseForDate(cal);
            officialSunset = calculator.getOfficialSunsetForDate(cal);

        }catch(Exception e) {
            // Retry with the longitude stored in the preferences
            final SharedPreferences getPrefs = _context
                    .getSharedPreferences("MyPrefsLoc", Context.MODE_PRIVATE);
            Double.longBitsToDouble(getPrefs.getLong("latitude", Double.doubleToLongBits(23.2420)));

            double longititude = Double.longBitsToDouble(getPrefs.getLong("longtitude", Double.doubleToLongBits(69.6669)));
            Search_City.longitude = longititude;

            Location location = new Location(Search_City.latitude, Search_City.longitude);
            SunriseSunsetCalculator calculator = new SunriseSunsetCalculator(location, Search_City.timezone);
            officialSunrise = calculator.getOfficialSunriseForDate(cal);
            officialSunset = calculator.getOfficialSunsetForDate(cal);
        }
        // Same parse and display as getData, but here a parse failure leaves nulls and the format
        // calls throw to the caller.
        Date sunset1 = null;
        Date sunrise1 = null;

        try {
            SimpleDateFormat time = new SimpleDateFormat("H:mm");

            sunset1 = time.parse(officialSunset);
            sunrise1 = time.parse(officialSunrise);

        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm aa");
        sunrise.setText(""+displayFormat.format(sunrise1));
        sunset.setText(""+displayFormat.format(sunset1));

    }

    /**
     * The day of month captured at construction; printMonth compares it with each day to flag
     * today's cell.
     */
    public int getCurrentDayOfMonth() {
        return currentDayOfMonth;
    }

    public void setCurrentDayOfMonth(int currentDayOfMonth) {
        this.currentDayOfMonth = currentDayOfMonth;
    }

    public void setCurrentWeekDay(int currentWeekDay) {
        this.currentWeekDay = currentWeekDay;
    }

    public int getCurrentWeekDay() {
        return currentWeekDay;
    }

    public String getcurMonth() {
        return curMonth;
    }

    public void setcurMonth(String currentMonth) {
        this.curMonth = currentMonth;
    }




    /**
     * getView calls this for every cell it binds. On the signed-in path, each call reads the
     * user's node once.
     */
    public void getNote(String day,String month,String year,ImageView icon) {



        // On the signed-in path each call starts its own asynchronous single read of the whole
        // user node; the offline path reads every local note row synchronously, so both cost one
        // full read per bound cell.
        if(mFirebaseUser!=null){
            mUserId = mFirebaseUser.getUid();
            mDatabase = FirebaseDatabase.getInstance().getReference();
            mDatabase.child("users").child(mUserId)
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            for (DataSnapshot d : dataSnapshot.getChildren()) {
                                Note_Firebase_Model n = d.getValue(Note_Firebase_Model.class);
                                int icon_id=n.color;
                                String scdate = n.date + "/" + n.month + "/" + n.year;
                                String endate = n.todate + "/" + n.tomonth + "/" + n.toyear;
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });
        }else {
            Cursor rs = noteDBHelper.getNote();
            rs.moveToFirst();

            while (rs.isAfterLast() == false) {

                String s_date = rs.getString(rs.getColumnIndex("n_date"));
                String s_month = rs.getString(rs.getColumnIndex("n_month"));
                int s_yr = rs.getInt(rs.getColumnIndex("n_year"));
                String e_date = rs.getString(rs.getColumnIndex("to_date"));
                String e_month = rs.getString(rs.getColumnIndex("to_month"));
                int e_yr = rs.getInt(rs.getColumnIndex("to_year"));

                int s_color = rs.getInt(rs.getColumnIndex("color"));
                String scdate = s_date + "/" + s_month + "/" + s_yr;
                String endate = e_date + "/" + e_month + "/" + e_yr;

                rs.moveToNext();
            }
            rs.close();
        }

    }

}
