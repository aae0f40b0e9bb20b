/*
 * Robolectric tests of the month screen in MainActivity, where page 10 of the static viewPager is
 * November 2020. The tests read that month's title, grid cells, festival and Sunday styling, and
 * the day popup. They also cover the long-press add-note dialog, the previous and next menu items
 * at the ends of the pager, and the two-press back exit. Cells are found through App by their
 * two-digit day, after App.page has moved the pager and drained the looper.
 */
package com.mineno.hindicalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.mineno.hindicalendar.activity.MainActivity;
import com.mineno.hindicalendar.activity.Note;
import com.mineno.hindicalendar.adapter.DBHelper;
import com.mineno.hindicalendar.adapter.GridCell_Adapter;
import com.mineno.hindicalendar.classes.mDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    @Test
    public void monthShowsTitleGridFestivalsAndSundays() {
        MainActivity main = App.start();
        // Pages count months from January 2020 at 0, so 10 is November and 11 is December, as the
        // menu test also checks.
        App.page(main, 10);
        assertEquals("नवंबर 2020", App.text(main, R.id.currentMonth));
        assertEquals("आश्विन - कार्तिक", App.text(main, R.id.currentMonthdes));
        View page = App.pageView(10);
        assertTrue(((TextView) page.findViewById(R.id.detail)).getText().toString().endsWith("-11-2020"));
        View first = App.cell(10, 1);
        assertEquals("01", App.text(first, R.id.num_events_per_day));
        assertEquals("आश्विन", App.text(first, R.id.calendar_day_gridcell));
        // 1 Nov 2020 is a Sunday: its texts take the Sunday colour
        assertEquals(main.getColor(R.color.sun), ((TextView) first.findViewById(R.id.num_events_per_day)).getCurrentTextColor());
        // 2 Nov 2020 is a Monday, so its number keeps the accent colour.
        assertEquals(main.getColor(R.color.colorAccent), ((TextView) App.cell(10, 2).findViewById(R.id.num_events_per_day)).getCurrentTextColor());
        // Diwali, 14 Nov: the festival image stands in place of the desi month
        View diwali = App.cell(10, 14);
        assertEquals("", App.text(diwali, R.id.calendar_day_gridcell));
        assertEquals(View.GONE, diwali.findViewById(R.id.tithi_day_gridcell).getVisibility());
        // A ColorDrawable would be a plain fill; the festival cell carries some other drawable.
        assertFalse(diwali.findViewById(R.id.calendar_day_gridcell).getBackground() instanceof ColorDrawable);
        // Replacing every run of digits with 14 checks only the wording before the number, not the
        // number itself.
        assertEquals("कृष्ण 14", App.text(App.cell(10, 13), R.id.tithi_day_gridcell).replaceAll("\\d+", "14"));
        // today's day number is marked only in today's month, never in 2020's
        int today = Math.min(30, java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH));
        assertFalse(((mDetails) App.grid(10).getItemAtPosition(App.position(10, today))).isCurrent());
    }

    @Test
    public void aDayWhoseLookupFailsKeepsItsCell() {
        MainActivity main = App.start();
        // Dropping nirnay_data makes the adapter's lookups fail while it builds November, yet the
        // cells must still hold days 01 to 30.
        new DBHelper(main).getWritableDatabase().execSQL("DROP TABLE nirnay_data");
        GridCell_Adapter november = new GridCell_Adapter(main, 10, 11, 2020, null, null, null);
        // 1 Nov 2020 is a Sunday, so the days fill the grid from its first cell
        assertEquals("01", november.getItem(0).getDay());
        assertEquals("30", november.getItem(29).getDay());
    }

    @Test
    public void menuPagesAndToastsAtTheEnds() {
        MainActivity main = App.start();
        // At page 0 the previous item cannot move the pager, so it stays at 0 and a toast is shown
        // instead.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.previous));
        assertEquals(0, MainActivity.viewPager.getCurrentItem());
        assertNotNull(ShadowToast.getLatestToast());
        main.onOptionsItemSelected(new RoboMenuItem(R.id.next));
        App.idle();
        assertEquals(1, MainActivity.viewPager.getCurrentItem());
        assertEquals("फ़रवरी 2020", App.text(main, R.id.currentMonth));
        // a fresh screen: the edge check reads the last toast's view, which Robolectric's toasts lack
        main = App.start();
        // Clearing earlier toasts makes the next latest toast the one shown on reaching the last
        // page.
        ShadowToast.reset();
        App.page(main, 11);
        assertEquals("दिसंबर 2020", App.text(main, R.id.currentMonth));
        assertEquals("आगे डेटा नहीं है, हम नए डेटा को जल्द ही अपडेट करेंगे|", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapOnDiwaliOpensTheDayPopup() {
        MainActivity main = App.start();
        App.page(main, 10);
        App.click(10, 14);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("14-11-2020", App.text(popup, R.id.txtdate));
        assertEquals("शनिवार", App.text(popup, R.id.txtday));
        assertEquals("दिवाली", App.text(popup, R.id.utsav));
        assertEquals(View.VISIBLE, popup.findViewById(R.id.Linear_utsav).getVisibility());
        assertTrue(App.text(popup, R.id.tithi).startsWith("आश्विन\nकृष्ण "));
        // The patterns accept AM or am, because the case of the marker depends on the locale's
        // time formatting.
        assertTrue(App.text(popup, R.id.sunrise), App.text(popup, R.id.sunrise).matches("07:\\d\\d (AM|am)"));
        assertTrue(App.text(popup, R.id.sunset), App.text(popup, R.id.sunset).matches("06:\\d\\d (PM|pm)"));
        // A fresh test database has no notes for that day.
        assertEquals("No notes", App.text(popup, R.id.Note));
        // a day without a festival hides the festival row
        App.click(10, 10);
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.Linear_utsav).getVisibility());
    }

    @Test
    public void longPressOffersAddNoteForThatDay() {
        MainActivity main = App.start();
        App.page(main, 10);
        GridView grid = App.grid(10);
        int position = App.position(10, 20);
        // The long-click listener is called directly with the cell's view and position, instead of
        // through a timed touch.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(position), position, position);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("20-11-2020", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.idle();
        assertEquals(Note.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = App.start();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // 2500 ms is past the two-second window, so the next press counts as a first press again;
        // the press after it, with no time passing, exits.
        shadowOf(Looper.getMainLooper()).idleFor(2500, TimeUnit.MILLISECONDS);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
