/*
 * Renders a compact calendar widget for a day offset from today, filling the date, weekday, month
 * with tithi and festival texts from the DBHelper row for that day. Each onUpdate recomputes the
 * shown day from the current clock plus shift. The two arrow actions feed back through onReceive,
 * which adjusts shift and reruns onUpdate over every placed instance.
 */
package com.mineno.hindicalendar.activity;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.mineno.hindicalendar.R;
import com.mineno.hindicalendar.adapter.DBHelper;
import com.mineno.hindicalendar.adapter.NoteDBHelper;
import com.mineno.hindicalendar.classes.DataBeans;
import com.mineno.hindicalendar.classes.utility;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Home-screen widget showing today's date, day, month with tithi and festival from DBHelper. Its
 * next and prev buttons send broadcasts back to this same provider class, which steps the shown
 * day by one.
 */
public class Small_widget extends AppWidgetProvider {
    /**
     * Static, so these values are shared by every instance of this provider and persist between
     * broadcasts while the process stays alive.
     */
    private static String date;
    private static String dateInStr;

    public static DBHelper dba;
    public static NoteDBHelper dbn;
    private static String month;

    public static DataBeans nirnay;
    private static Calendar _calendar;
    private static int year;
    public static utility util;

    public static String ACTION_WIDGET_NEXT = "ActionReceiverNext";
    public static String ACTION_WIDGET_PREV = "ActionReceiverPrev";
    /** Days between today and the day shown, stepped by the next and prev buttons. */
    private static int shift;
    @Override
    public void onUpdate(Context con, AppWidgetManager awm, int[] awi) {

        int count = awi.length;

        dba = new DBHelper(con);
        dbn = new NoteDBHelper(con);
        util = new utility(con);

        _calendar = Calendar.getInstance(Locale.getDefault());
        // Calendar.add rolls month and year as needed, so a shift of -1 on the first of a month
        // yields the last day of the previous month.
        _calendar.add(Calendar.DATE, shift);
        // Zero-padded to two digits, so day 5 becomes "05". MONTH is zero-based, hence the +1, so
        // the third month gives "03". These padded strings are the key passed to getdata.
        date = String.format("%02d", _calendar.get(Calendar.DATE));
        month = String.format("%02d", _calendar.get(Calendar.MONTH) + 1);
        year = _calendar.get(Calendar.YEAR);

        for (int i = 0; i < count; i++) {

            int widgetId = awi[i];

            RemoteViews views = new RemoteViews(con.getPackageName(), R.layout.small_widget);

            views.setOnClickPendingIntent(R.id.l1, PendingIntent.getActivity(con, 0, new Intent(con, MainActivity.class), 0));

            // Both buttons use request code 0, but their intents differ by action, so Android
            // keeps them as two separate PendingIntents. FLAG_UPDATE_CURRENT refreshes an existing
            // one rather than creating a duplicate.
            views.setOnClickPendingIntent(R.id.next, getPendingSelfIntent(con, ACTION_WIDGET_NEXT));
            views.setOnClickPendingIntent(R.id.prev, getPendingSelfIntent(con, ACTION_WIDGET_PREV));

            nirnay = dba.getdata("" + date, "" + month, "" + year);

            dateInStr = date + "-" + month + "-" + year;

            Date my_date = null;
            DateFormat dateFormatter = new SimpleDateFormat("MM-dd-yyyy");
            DateFormat displayFormat = new SimpleDateFormat("dd-MMM-yyyy");
            try {
                // The padded parts are joined month first to match this pattern, then reformatted
                // below as day, short month name in the default locale, and year, so month "03"
                // and day "05" show as 05-Mar- followed by the year.
                my_date = dateFormatter.parse(month + "-" + date + "-" + year);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            views.setTextViewText(R.id.txtdate, displayFormat.format(my_date));
            views.setTextViewText(R.id.txtday, "" + nirnay.getN_day());
            views.setTextViewText(R.id.daksin, nirnay.getN_desi_month() + " " + nirnay.getN_tithi());
            views.setTextViewText(R.id.utsav, nirnay.getN_utsav());


            final Calendar mCalendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

            try {
                mCalendar.setTime(sdf.parse(date + "-" + month + "-" + year));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            awm.updateAppWidget(widgetId, views);

        }
    }


    @Override
    public void onReceive(Context con, Intent intent) {
        // super handles the standard widget broadcasts, which reach onUpdate on their own; only
        // the two button actions are handled here.
        super.onReceive(con, intent);
        if (ACTION_WIDGET_NEXT.equals(intent.getAction()) || ACTION_WIDGET_PREV.equals(intent.getAction())) {
            // Next adds one day and prev subtracts one; the sign is chosen by comparing the action
            // a second time.
            shift += ACTION_WIDGET_NEXT.equals(intent.getAction()) ? 1 : -1;
            AppWidgetManager awm = AppWidgetManager.getInstance(con);
            // Redraws every instance of this provider, since shift is shared by all of them.
            onUpdate(con, awm, awm.getAppWidgetIds(new ComponentName(con, Small_widget.class)));
        }
    }

    /**
     * Builds a broadcast aimed at the runtime class of this provider that carries only the given
     * action, which onReceive then matches.
     */
    protected PendingIntent getPendingSelfIntent(Context context, String action) {
        Intent intent = new Intent(context, getClass());
        intent.setAction(action);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


}
