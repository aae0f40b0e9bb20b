/*
 * Drives a larger calendar widget: onUpdate fills today's date, weekday, month with tithi,
 * festival, and sunrise and sunset for a stored location. It also fills a note for today from
 * NoteDBHelper when no Firebase user is signed in. Views and context sit in static fields so that
 * setNote can push the same RemoteViews to every instance afterwards. A nested service is started
 * when the first instance appears and on each update, and is stopped when the last instance is
 * removed. That service listens for clock broadcasts and partially updates only the time text.
 */
package com.mineno.hindicalendar.activity;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.IBinder;
import android.text.format.DateFormat;
import android.widget.RemoteViews;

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
import com.mineno.hindicalendar.adapter.DBHelper;
import com.mineno.hindicalendar.adapter.NoteDBHelper;
import com.mineno.hindicalendar.classes.DataBeans;
import com.mineno.hindicalendar.classes.Note_Firebase_Model;
import com.mineno.hindicalendar.classes.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Widget extends AppWidgetProvider {
    private static String date;
    private static String dateInStr;

    public static DBHelper dba;
    public static NoteDBHelper dbn;
    private static String month;

    public static DataBeans nirnay;
    private static Calendar _calendar;
    private static int year;
    public static utility util;
    /**
     * Set on each onUpdate to the manager passed in by the system.
     */
    AppWidgetManager appWidgetUpdate;

    /**
     * Shared state: onUpdate sets both, setNote reads them, and UpdateTimeService.updateTime also
     * replaces views, so what setNote sends depends on which of them ran last.
     */
    public static Context con;
    public static RemoteViews views;

    static String officialSunrise;
    static String officialSunset;

    private FirebaseAuth mFirebaseAuth;
    private FirebaseUser mFirebaseUser;
    public DatabaseReference mDatabase;
    public String mUserId;


    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Called when the first instance of this widget is placed; it starts the clock service.
        context.startService(new Intent(context, UpdateTimeService.class));
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // Called when the last instance is removed; stopping the service leads to onDestroy, which
        // unregisters its time receiver.
        context.stopService(new Intent(context, UpdateTimeService.class));
    }
    @Override
    public void onUpdate(Context con, AppWidgetManager awm, int[] awi) {

        int count = awi.length;

        // Helpers are recreated on every update and kept in static fields.
        dba = new DBHelper(con);
        dbn = new NoteDBHelper(con);
        util = new utility(con);
        Widget.con = con;

        this.appWidgetUpdate = awm;
        // No offset is applied here, so this widget always shows the current day, using the same
        // two-digit padding that getdata receives in Small_widget.
        _calendar = Calendar.getInstance(Locale.getDefault());
        date = String.format("%02d", _calendar.get(Calendar.DATE));
        month = String.format("%02d", _calendar.get(Calendar.MONTH) + 1);
        year = _calendar.get(Calendar.YEAR);

        mFirebaseAuth = FirebaseAuth.getInstance();
        mFirebaseUser = mFirebaseAuth.getCurrentUser();

        for (int i = 0; i < count; i++) {

            int widgetId = awi[i];

            views = new RemoteViews(con.getPackageName(), R.layout.widget);

            PendingIntent pi = PendingIntent.getActivity(con, 0, new Intent(con, MainActivity.class), 0);
            views.setOnClickPendingIntent(R.id.l1, pi);
            nirnay = dba.getdata("" + date, "" + month, "" + year);

            dateInStr = date + "-" + month + "-" + year;
            // Shown as plain day-month-year digits, for example "05-03-" followed by the year,
            // with no month name.
            views.setTextViewText(R.id.txtdate, "" + date + "-" + month + "-" + year);

            views.setTextViewText(R.id.txtday, "" + nirnay.getN_day());
            views.setTextViewText(R.id.daksin, nirnay.getN_desi_month() + " " + nirnay.getN_tithi());
            views.setTextViewText(R.id.utsav, nirnay.getN_utsav());

            final Calendar mCalendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");



            try {
                // mCalendar is set to midnight of today in the default time zone, and the sunrise
                // and sunset calculator uses it as its date.
                mCalendar.setTime(sdf.parse(date + "-" + month + "-" + year));
            } catch (ParseException e) {
                e.printStackTrace();
            }
/* ---- Code for sunrise sunset time --- */
            SharedPreferences pref = con.getSharedPreferences("MyPrefsLoc", Context.MODE_PRIVATE);

            // Coordinates are stored as the raw long bits of a double, so they are read back with
            // longBitsToDouble. When a key is absent, the default's own bits decode to the fixed
            // fallback coordinate. The key names, including "longtitude", have to match whatever
            // writes these preferences.
            double cur_lati = Double.longBitsToDouble(pref.getLong("latitude", Double.doubleToRawLongBits(23.2420)));
            double cur_longi = Double.longBitsToDouble(pref.getLong("longtitude", Double.doubleToRawLongBits(69.6669)));

            // The loaded values are copied into Search_City's static fields, and the time zone is
            // taken from Search_City.timezone.
            Search_City.latitude = cur_lati;
            Search_City.longitude = cur_longi;

            Location location = new Location(Search_City.latitude, Search_City.longitude);
            SunriseSunsetCalculator calculator = new SunriseSunsetCalculator(location, Search_City.timezone);

            // Both results are clock strings that are parsed below with the pattern H:mm, which
            // accepts one- or two-digit hours.
            officialSunrise = calculator.getOfficialSunriseForDate(mCalendar);

            officialSunset = calculator.getOfficialSunsetForDate(mCalendar);

            Date d1 = null;
            Date d2 = null;
            try {

                SimpleDateFormat sdf1 = new SimpleDateFormat("H:mm");
                d1 = sdf1.parse(officialSunset);
                d2 = sdf1.parse(officialSunrise);
            } catch (ParseException e) {

                e.printStackTrace();
            }

            // Reformats to twelve-hour time with a marker, so "18:42" becomes "06:42 PM"; the
            // marker text follows the default locale.
            SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm aa");
            String official_sunrise = sdf1.format(d2);

            String official_sunset = sdf1.format(d1);

            views.setTextViewText(R.id.sunrise, official_sunrise);
            views.setTextViewText(R.id.sunset, official_sunset);

/*---- End code for sunrise sunset time ---*/

            mFirebaseAuth = FirebaseAuth.getInstance();
            mFirebaseUser = mFirebaseAuth.getCurrentUser();

                // Signed-out users get their note from the local note database, while signed-in
                // users trigger a Firebase read instead.
                if (mFirebaseUser == null) {

                    Cursor res = dbn.get_note("" + date, "" + month, "" + year);
                    // When there is no row for today, the note shows the fixed text and the detail
                    // line is left empty.
                    if (res.getCount() == 0) {

                        views.setTextViewText(R.id.Note, "Note not found");

                        views.setTextViewText(R.id.detail, "");
                    } else {
                        String notetitle = res.getString(res.getColumnIndex("note_title"));
                        String notetdet = res.getString(res.getColumnIndex("note_detail"));
                        String notefrmdt = res.getString(res.getColumnIndex("n_date"));
                        String notefrmdt_month = res.getString(res.getColumnIndex("n_month"));
                        int notefrmdt_year = res.getInt(res.getColumnIndex("n_year"));

                        String notetodt = res.getString(res.getColumnIndex("to_date"));
                        String notetodt_month = res.getString(res.getColumnIndex("to_month"));
                        int notetodt_year = res.getInt(res.getColumnIndex("to_year"));

                        int hr = res.getInt(res.getColumnIndex("note_hour"));
                        int min = res.getInt(res.getColumnIndex("note_min"));
                        String noteReminder = res.getString(res.getColumnIndex("reminder"));

                        // The row's fields are used to look up its id, and the note is then
                        // fetched again by that id. setNote writes the title and detail and pushes
                        // the views to every instance immediately.
                        int id = dbn.getid(notefrmdt, notefrmdt_month, notefrmdt_year, notetodt, notetodt_month, notetodt_year, hr, min, noteReminder, notetitle, notetdet);
                        Cursor resd = dbn.getdata_note("" + id);
                        resd.moveToPosition(0);
                        setNote(resd.getString(resd.getColumnIndex("note_title")), resd.getString(resd.getColumnIndex("note_detail")));
                        resd.close();
                    }
                    res.close();
                } else {

                    // Notes are read from the path users/<uid> in the Firebase Realtime Database.
                    mUserId = mFirebaseUser.getUid();
                    mDatabase = FirebaseDatabase.getInstance().getReference();

                    // A single read of this user's notes for each update.
                    mDatabase.child("users").child(mUserId).addListenerForSingleValueEvent(new ValueEventListener() {

                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            for (DataSnapshot ds : dataSnapshot.getChildren()) {
                                // Each child is deserialized into Note_Firebase_Model, and its
                                // from and to date parts are joined with slashes.
                                Note_Firebase_Model u = ds.getValue(Note_Firebase_Model.class);
                                String str_firom_date = u.date + "/" + u.month + "/" + u.year;
                                String str_to_date = u.todate + "/" + u.tomonth + "/" + u.toyear;

                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });

                }
                Cursor c = dbn.getNote();
                c.moveToFirst();

                while (!c.isAfterLast()) {

                    String date = c.getString(c.getColumnIndex("n_date"));
                    String month = c.getString(c.getColumnIndex("n_month"));
                    int year = c.getInt(c.getColumnIndex("n_year"));

                    String todt = c.getString(c.getColumnIndex("to_date"));
                    String tomonth = c.getString(c.getColumnIndex("to_month"));
                    int toyear = c.getInt(c.getColumnIndex("to_year"));

                    String dt = date + "/" + month + "/" + year;

                    String day = todt + "/" + tomonth + "/" + toyear;

                    c.moveToNext();
                }
                c.close();

            // Starting an already running service only delivers onStartCommand again. This intent
            // has no action, so it does not match UPDATE_TIME and does not redraw the time by
            // itself.
            Intent intent = new Intent(con, UpdateTimeService.class);
            con.startService(intent);
            // Full update for this instance, which replaces its whole layout with the views built
            // in this pass.
            awm.updateAppWidget(widgetId, views);
        }
    }

    /**
     * Acts only after onUpdate or the service has created views. It sends the whole shared views,
     * not just the two note texts, to every instance found through the static con.
     */
    public void setNote(String title, String detail) {
        if (views != null) {
            views.setTextViewText(R.id.Note, title);
            views.setTextViewText(R.id.detail, detail);
            AppWidgetManager awm = AppWidgetManager.getInstance(con);
            ComponentName theWidget = new ComponentName(con.getPackageName(), getClass().getName());
            int[] widgetIds = awm.getAppWidgetIds(theWidget);
            awm.updateAppWidget(widgetIds, views);
        }
    }

    /**
     * Performs the same push as setNote, but with the fixed "Note not found" text and an empty
     * detail.
     */
    private void setNotFound() {
        if (views != null) {
            views.setTextViewText(R.id.Note, "Note not found");
            views.setTextViewText(R.id.detail, "");
            AppWidgetManager awm = AppWidgetManager.getInstance(con);
            ComponentName theWidget = new ComponentName(con.getPackageName(), getClass().getName());
            int[] widgetIds = awm.getAppWidgetIds(theWidget);
            awm.updateAppWidget(widgetIds, views);
        }
    }

    /**
     * Runs while widgets exist and redraws the clock text on each minute tick, manual time change
     * or time zone change.
     */
    public static final class UpdateTimeService extends Service {

        static final String UPDATE_TIME = "com.hindi.calender.activity.Widget.UPDATE_TIME";
        static final String mTimeFormat = "hh:mm a";
        /**
         * Built once for all service instances; ACTION_TIME_TICK is delivered only to receivers
         * registered in code, as done in onCreate.
         */
        private static final IntentFilter mIntentFilter;
        static {
            mIntentFilter = new IntentFilter();
            mIntentFilter.addAction(Intent.ACTION_TIME_TICK);  // Time has changed
            mIntentFilter.addAction(Intent.ACTION_TIME_CHANGED); // Time has been changed manually
            mIntentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);//Timezone Change
        }

        // Object containing the current time info.
        private Calendar mCalendar;
        // Broadcast receiver to monitor time-related intent broadcasts.
        private final BroadcastReceiver mTimeChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Current time has changed. Update the widget clock.
                updateTime();
            }
        };

        @Override
        public void onCreate() {
            super.onCreate();
            mCalendar = Calendar.getInstance();
            // The receiver stays registered for the service's lifetime and is unregistered in
            // onDestroy. Registration and unregistration must stay paired, because
            // unregisterReceiver throws for a receiver that is not registered.
            registerReceiver(mTimeChangedReceiver, mIntentFilter);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            unregisterReceiver(mTimeChangedReceiver);
        }

        @Override
        public IBinder onBind(Intent intent) {
            // Start-only service; binding is not supported.
            return null;
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            super.onStartCommand(intent, flags, startId);
            if (intent != null) {
                String action = intent.getAction();
                // Only an explicit UPDATE_TIME action redraws right away; any other start just
                // keeps the service alive until the next tick.
                if (UPDATE_TIME.equals(action)) {
                    updateTime();
                }
            }
            // If the process is killed, the system restarts the service and redelivers the last
            // intent.
            return START_REDELIVER_INTENT;
        }

        private void updateTime() {
            mCalendar.setTimeInMillis(System.currentTimeMillis());

            // A fresh RemoteViews is built here holding only the time text. It is applied as a
            // partial update to every Widget instance, so their other texts stay.
            views = new RemoteViews(getPackageName(), R.layout.widget);

            // Formats as twelve-hour hours and minutes with a marker, so 21:07 shows as 09:07 PM.
            CharSequence currentTime = DateFormat.format(mTimeFormat, mCalendar);
            views.setTextViewText(R.id.txtTime, currentTime);

            ComponentName thisWidget = new ComponentName(this,Widget.class);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
            appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(thisWidget),views);
        }
    }

    /**
     * Resolves an implicit service intent to an explicit one. It returns null unless exactly one
     * service matches; otherwise it returns a copy of the intent with that service's package and
     * class set as its component.
     */
    public static Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) {
        
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }
        
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }
}
