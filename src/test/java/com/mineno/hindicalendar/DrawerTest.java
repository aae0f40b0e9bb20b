/*
 * Robolectric tests of the navigation drawer's entries: month details with its three tabs and
 * prev/next buttons, the choghadiya table, the rashi and festival lists, and the share, rate, home
 * and update-check actions. choose fires a drawer item through the menu, drains the main looper
 * and returns the Intent the item started, which the test then opens with App.open. tab lays out
 * one fragment of MonthDetailActivity so its rows can be read.
 */
package com.mineno.hindicalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.mineno.hindicalendar.activity.Choghdaiya;
import com.mineno.hindicalendar.activity.Festival;
import com.mineno.hindicalendar.activity.MainActivity;
import com.mineno.hindicalendar.activity.MonthDetailActivity;
import com.mineno.hindicalendar.activity.Rashi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    static Intent choose(MainActivity main, int item) {
        NavigationView nav = (NavigationView) main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(item, 0);
        App.idle();
        // Returns null when the item started no activity.
        return shadowOf(main).getNextStartedActivity();
    }

    static RecyclerView tab(MonthDetailActivity detail, int tab) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            // Fragments are matched by their ARG_PAGE argument, and the matched fragment's root
            // view is the tab's RecyclerView itself.
            if (f.getArguments().getInt("ARG_PAGE") == tab) {
                View root = f.getView();
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                return (RecyclerView) root;
            }
        }
        // A tab whose fragment the pager has not created yet is not found, which is why the test
        // moves to tab 2 before reading it.
        throw new AssertionError("no tab " + tab);
    }

    @Test
    public void monthDetailsTabsAndSteps() {
        MainActivity main = App.start();
        App.page(main, 10);
        Intent open = choose(main, R.id.event);
        MonthDetailActivity detail = App.open(MonthDetailActivity.class, open);
        assertEquals(3, ((TabLayout) detail.findViewById(R.id.tabs)).getTabCount());
        assertEquals("November-2020", App.text(detail, R.id.currentMonth));
        // Tab 0 has 30 rows, one for each day of November.
        assertEquals(30, tab(detail, 0).getAdapter().getItemCount());
        assertEquals(1, tab(detail, 1).getAdapter().getItemCount());
        assertEquals("30-11-2020", App.text(tab(detail, 1).getChildAt(0), R.id.date));
        MonthDetailActivity.viewPager.setCurrentItem(2, false);
        App.idle();
        assertEquals("15-11-2020", App.text(tab(detail, 2).getChildAt(0), R.id.date));
        detail.findViewById(R.id.next).performClick();
        // Two next clicks from November end at December, so the second click must leave December
        // in place.
        detail.findViewById(R.id.next).performClick();
        assertEquals("December-2020", App.text(detail, R.id.currentMonth));
        // From December, eleven prev clicks reach January, so the twelfth must leave January in
        // place.
        for (int i = 0; i < 12; i++) {
            detail.findViewById(R.id.prev).performClick();
        }
        assertEquals("January-2020", App.text(detail, R.id.currentMonth));
    }

    @Test
    public void choghadiyaShowsTheColouredTable() {
        MainActivity main = App.start();
        Choghdaiya screen = App.open(Choghdaiya.class, choose(main, R.id.choghadiya));
        GridView grid = (GridView) screen.findViewById(R.id.grid);
        assertEquals(7, grid.getNumColumns());
        // 63 cells in 7 columns make 9 rows.
        assertEquals(63, grid.getCount());
        TextView amrut = (TextView) grid.getAdapter().getView(8, null, grid);
        assertEquals("अमृत", amrut.getText().toString());
        assertEquals(main.getColor(R.color.ColorPrimary), ((ColorDrawable) amrut.getBackground()).getColor());
        // the same view recycled for a plain word loses the highlight
        TextView rog = (TextView) grid.getAdapter().getView(9, amrut, grid);
        assertEquals("रोग", rog.getText().toString());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) rog.getBackground()).getColor());
        assertEquals(main.getColor(R.color.colorAccent), rog.getCurrentTextColor());
    }

    @Test
    public void rashiListsTheTwelveSigns() {
        MainActivity main = App.start();
        Rashi rashi = App.open(Rashi.class, choose(main, R.id.rashi));
        // Row 0 shows the first sign, with its letters in R.id.later.
        assertEquals(12, App.list(rashi).getAdapter().getItemCount());
        assertEquals("मेष", App.rowText(rashi, 0, R.id.Name));
        assertEquals("अ, ल, ई", App.rowText(rashi, 0, R.id.later));
    }

    @Test
    public void festivalsListHolidaysUnderMonthHeaders() {
        MainActivity main = App.start();
        Festival festival = App.open(Festival.class, choose(main, R.id.festival));
        RecyclerView list = App.list(festival);
        // Twelve month header rows plus seventeen holiday rows. Headers are bare TextViews, while
        // holiday rows hold date and utsav views.
        assertEquals(12 + 17, list.getAdapter().getItemCount());
        assertEquals("जनवरी-2020", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("26-01-2020", App.text(list.getChildAt(1), R.id.date));
        assertEquals("गणतंत्र दिवस", App.text(list.getChildAt(1), R.id.utsav));
        assertEquals("फ़रवरी-2020", ((TextView) list.getChildAt(2)).getText().toString());
    }

    @Test
    public void homeRateShareAndUpdate() throws InterruptedException {
        MainActivity main = App.start();
        Intent share = choose(main, R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hindi Calendar"));
        Intent rate = choose(main, R.id.rate);
        // Rating opens the store's details URI for the app's own package.
        assertEquals("market://details?id=com.mineno.hindicalendar", rate.getData().toString());
        Intent home = choose(main, R.id.home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Home restarts MainActivity with FLAG_ACTIVITY_CLEAR_TOP set, so any screens above it
        // would be removed.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // the store page is read in the background while the progress dialog shows
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.check_for_update, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // no version comes from the store page here, so the update dialog shows
        for (int i = 0; i < 2000 && ShadowDialog.getLatestDialog() instanceof ProgressDialog; i++) {
            Thread.sleep(20);
            App.idle();
        }
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("An Update is Available..do you want to update?", shadowOf(update).getTitle().toString());
    }
}
