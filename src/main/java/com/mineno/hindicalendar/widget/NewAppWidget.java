/*
 * Draws the month-calendar home-screen widget. updateAppWidget computes today's date, fills the
 * header and binds the grid to MonthWidgetService with date, month and year extras, once per
 * widget id from onUpdate. onReceive recomputes today's date on every broadcast and, for the
 * "update" action, rebinds the grid of every instance and asks the factories to reload before the
 * standard widget handling runs. All state lives in static fields, so each call overwrites what
 * the last one set.
 */
package com.mineno.hindicalendar.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.mineno.hindicalendar.R;
import com.mineno.hindicalendar.activity.MainActivity;
import com.mineno.hindicalendar.adapter.DBHelper;
import com.mineno.hindicalendar.classes.ItemObject;
import com.mineno.hindicalendar.classes.mDetails;
import com.mineno.hindicalendar.classes.utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Implementation of App Widget functionality.
 */
public class NewAppWidget extends AppWidgetProvider {
    public static Calendar _calendar;
    public static String date, month, monthHeader;
    /**
     * widgetId keeps the id from the latest updateAppWidget call, not one per widget.
     */
    public static int year,curMonth, widgetId,currentDayOfMonth,currentWeekDay;
    /**
     * ACTION_UPDATE is the action onReceive handles itself.
     */
    public static String ACTION_PREV = "action_prev";
    public static String ACTION_NEXT = "action_next";
    public static String ACTION_UPDATE = "update";
    public static utility util;
    public static DBHelper dba;
    public static AppWidgetManager appWidgetManager;
    public static ArrayList<mDetails> dataBeansList;
    public static FirebaseAuth mFirebaseAuth;
    public static FirebaseUser mFirebaseUser;
    public static String mUserId;
    public static DatabaseReference mDatabase;
    /**
     * Runs for one widget id; every call resets the static date fields, database helper and
     * Firebase references.
     */
    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {
        dba = new DBHelper(context);
        util = new utility(context);
        try {
            dba.createDB();
        } catch (IOException e) {
            e.printStackTrace();
        }
        _calendar = Calendar.getInstance(Locale.getDefault());
        // Day and month are zero-padded strings, e.g. March gives MONTH 2, plus 1, "03"; the
        // factory parses them back to numbers.
        date = String.format("%02d", _calendar.get(Calendar.DAY_OF_MONTH));
        month = String.format("%02d", _calendar.get(Calendar.MONTH) + 1);
        year = _calendar.get(Calendar.YEAR);
        dataBeansList = new ArrayList<>();
        curMonth = Integer.parseInt(month);
        // curMonth is the numeric month parsed back from the padded string.
        monthHeader = ItemObject.createHeader(curMonth, year).getHeader();

        mFirebaseAuth = FirebaseAuth.getInstance();
        mFirebaseUser = mFirebaseAuth.getCurrentUser();
        mDatabase = FirebaseDatabase.getInstance().getReference();
        try
        {
            widgetId=appWidgetId;
            Intent intent = new Intent(context, MonthWidgetService.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intent.putExtra("date", date);
            intent.putExtra("month", month);
            intent.putExtra("year", year + "");
            // Extras do not count when intents are compared, so this per-widget data URI keeps
            // each widget's adapter intent distinct.
            intent.setData(Uri.fromParts("content", String.valueOf(appWidgetId), null));
            // Stores the id under "widgetId"; with several widgets it holds the last one updated.
            SharedPreferences.Editor widget = PreferenceManager.getDefaultSharedPreferences(context).edit();
            widget.putInt("widgetId", widgetId);
            widget.commit();
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.new_app_widget);
            views.setTextViewText(R.id.month, monthHeader);
            views.setRemoteAdapter(R.id.calendar_grid, intent);
            // Both arrow buttons open MainActivity with request code 0.
            views.setOnClickPendingIntent(R.id.previous, PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0));
            views.setOnClickPendingIntent(R.id.next, PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0));
            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }catch (Exception e)
        {
            // Any failure while building the views is printed and that widget keeps its last
            // views.
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // Today's date is recomputed on every broadcast, before the action is checked.
        _calendar = Calendar.getInstance(Locale.getDefault());
        date = String.format("%02d", _calendar.get(Calendar.DAY_OF_MONTH));
        month = String.format("%02d", _calendar.get(Calendar.MONTH) + 1);
        year = _calendar.get(Calendar.YEAR);
        // Only the "update" action rebinds the grid here; other actions go straight to
        // super.onReceive.
        if (intent.getAction().equals(ACTION_UPDATE)) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.new_app_widget);
            ComponentName thisWidget = new ComponentName(context, NewAppWidget.class);
            int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(thisWidget);
            // The adapter intent carries today's date, month and year as strings, as in
            // updateAppWidget.
            Intent svcIntent = new Intent(context, MonthWidgetService.class);
            svcIntent.putExtra("date", date);
            svcIntent.putExtra("month", month);
            svcIntent.putExtra("year", year + "");
            views.setRemoteAdapter(R.id.calendar_grid, svcIntent);
            // A partial update, so the month header and the arrows' click handlers stay.
            appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, views);
            // Triggers onDataSetChanged in the grid factories so the cells are rebuilt.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.calendar_grid);
        }
        // AppWidgetProvider routes the standard widget broadcasts, such as APPWIDGET_UPDATE to
        // onUpdate.
        super.onReceive(context, intent);
    }
}
