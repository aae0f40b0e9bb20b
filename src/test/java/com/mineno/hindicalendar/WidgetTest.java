/*
 * Robolectric tests of the home-screen widgets, hosted through the shadow AppWidgetManager after
 * the app has been started once. They check the small widget's date stepping, the full widget's
 * date, note, sunrise and sunset, the clock service's time text, the month grid factory's cells
 * and images, and the update broadcast of the month widget. Notes are added through App.addNote,
 * and each new widget instance reads them when it is created.
 */
package com.mineno.hindicalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import com.mineno.hindicalendar.activity.Small_widget;
import com.mineno.hindicalendar.activity.Widget;
import com.mineno.hindicalendar.adapter.DBHelper;
import com.mineno.hindicalendar.classes.mDetails;
import com.mineno.hindicalendar.widget.GridViewRemoteViewsFactory;
import com.mineno.hindicalendar.widget.NewAppWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * Shadow of the application's AppWidgetManager. createWidget builds a provider instance and
     * its view, and getViewFor returns that view.
     */
    ShadowAppWidgetManager host;

    @Before
    public void installed() {
        // the app has been opened once, so its databases are in place
        App.signOut();
        App.start();
        host = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void smallWidgetAndWidgetShowToday() {
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        int small = host.createWidget(Small_widget.class, R.layout.small_widget);
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(new Date()), App.text(host.getViewFor(small), R.id.txtdate));
        assertEquals("null", App.text(host.getViewFor(small), R.id.txtday));
        // next and prev step the shown day
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // App.idle runs after each arrow click so that the click is handled before the date is
        // read. Next and then prev bring the widget back to today.
        host.getViewFor(small).findViewById(R.id.next).performClick();
        App.idle();
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(tomorrow.getTime()), App.text(host.getViewFor(small), R.id.txtdate));
        host.getViewFor(small).findViewById(R.id.prev).performClick();
        App.idle();
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(new Date()), App.text(host.getViewFor(small), R.id.txtdate));
        int big = host.createWidget(Widget.class, R.layout.widget);
        View view = host.getViewFor(big);
        assertEquals(today, App.text(view, R.id.txtdate));
        assertEquals("Note not found", App.text(view, R.id.Note));
        // Both patterns accept either case of the AM and PM markers.
        assertTrue(App.text(view, R.id.sunrise).matches("\\d\\d:\\d\\d (AM|am)"));
        assertTrue(App.text(view, R.id.sunset).matches("\\d\\d:\\d\\d (PM|pm)"));
        App.addNote(today, "Today", false);
        // A new widget is created after the note is added, and it shows the note's title and a
        // detail of the title followed by " detail".
        view = host.getViewFor(host.createWidget(Widget.class, R.layout.widget));
        assertEquals("Today", App.text(view, R.id.Note));
        assertEquals("Today detail", App.text(view, R.id.detail));
    }

    @Test
    public void clockServiceWritesTheTime() {
        host.createWidget(Widget.class, R.layout.widget);
        Widget.UpdateTimeService service = Robolectric.buildService(Widget.UpdateTimeService.class).create().get();
        // The intent carries the UPDATE_TIME action string, and the start id is 1.
        service.onStartCommand(new Intent("com.hindi.calender.activity.Widget.UPDATE_TIME"), 0, 1);
        // the views the service hands to the widget manager for every Widget
        View view = Widget.views.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
        // The regex takes both upper-case and lower-case markers.
        assertTrue(App.text(view, R.id.txtTime).matches("\\d\\d:\\d\\d (AM|PM|am|pm)"));
    }

    @Test
    public void monthGridFactoryGivesNovemberCells() {
        // Date, month and year are passed as strings, with the month written as "11".
        Intent intent = new Intent().putExtra("date", "17").putExtra("month", "11").putExtra("year", "2020");
        GridViewRemoteViewsFactory factory = new GridViewRemoteViewsFactory(RuntimeEnvironment.getApplication(), intent);
        factory.onCreate();
        // 35 or 42 cells, which is five or six rows of seven.
        assertTrue(factory.getCount() == 35 || factory.getCount() == 42);
        assertEquals("01", factory.datalist.get(0).getDay());
        // Cell 9 holds day 10, because the asserted grid puts day "01" at index 0.
        RemoteViews cell = factory.getViewAt(9);
        View view = cell.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("10", App.text(view, R.id.date));
        // The month name and the tithi prefix are checked as Hindi text.
        assertEquals("आश्विन", App.text(view, R.id.tithi));
        assertTrue(App.text(view, R.id.tithi_day).startsWith("कृष्ण "));
        // a day whose lookup fails keeps its cell, so the days after it keep their weekdays
        new DBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL("DROP TABLE nirnay_data");
        // After the table is dropped, day 30 still sits at index 29.
        factory.onDataSetChanged();
        assertEquals("01", factory.datalist.get(0).getDay());
        assertEquals("30", factory.datalist.get(29).getDay());
    }

    @Test
    public void monthGridFactoryShowsEidImageForIdUlFitr() {
        Intent intent = new Intent().putExtra("date", "17").putExtra("month", "05").putExtra("year", "2020");
        GridViewRemoteViewsFactory factory = new GridViewRemoteViewsFactory(RuntimeEnvironment.getApplication(), intent);
        factory.onCreate();
        int position = 0;
        // Searches for day 25 instead of using a fixed index, since the factory picks where the
        // month's days begin.
        while (!factory.datalist.get(position).getDay().equals("25")) {
            position++;
        }
        View view = factory.getViewAt(position).apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
        // Compares the resource id the tithi background was made from with the Eid drawable.
        assertEquals(R.drawable.ramjan_ead, shadowOf(view.findViewById(R.id.tithi).getBackground()).getCreatedFromResId());
    }

    @Test
    public void updateBroadcastReloadsTheMonthWidget() {
        // Makes the host re-inflate the views on each update, so the check at the end reads the
        // views of the latest update.
        host.setAlwaysRecreateViewsDuringUpdate(true);
        int id = host.createWidget(NewAppWidget.class, R.layout.new_app_widget);
        // Clearing the static month first means the assert below can pass only if the broadcast
        // sets it again.
        NewAppWidget.month = null;
        Intent update = new Intent(RuntimeEnvironment.getApplication(), NewAppWidget.class).setAction(NewAppWidget.ACTION_UPDATE);
        RuntimeEnvironment.getApplication().sendBroadcast(update);
        App.idle();
        // The month is expected as two digits, for example "05".
        assertEquals(new SimpleDateFormat("MM").format(new Date()), NewAppWidget.month);
        // the grid is rebound without losing the arrows' click handlers
        assertTrue(host.getViewFor(id).findViewById(R.id.next).hasOnClickListeners());
    }
}
