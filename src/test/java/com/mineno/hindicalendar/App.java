package com.mineno.hindicalendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.mineno.hindicalendar.activity.MainActivity;
import com.mineno.hindicalendar.classes.mDetails;

import org.robolectric.Robolectric;

/** Test helpers: the app started as the launcher starts it, and its month pages read back. */
public class App {

    public static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static <T extends Activity> T open(Class<T> type, android.content.Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void page(MainActivity main, int page) {
        MainActivity.viewPager.setCurrentItem(page, false);
        idle();
    }

    public static View pageView(int page) {
        View view = MainActivity.viewPager.findViewWithTag(page);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    public static GridView grid(int page) {
        return (GridView) pageView(page).findViewById(R.id.calendar_grid);
    }

    public static int position(int page, int day) {
        GridView grid = grid(page);
        for (int i = 0; i < grid.getCount(); i++) {
            if (((mDetails) grid.getItemAtPosition(i)).getDay().equals(String.format("%02d", day))) {
                return i;
            }
        }
        throw new AssertionError("no day " + day);
    }

    public static View cell(int page, int day) {
        return grid(page).getChildAt(position(page, day));
    }

    public static void click(int page, int day) {
        GridView grid = grid(page);
        int position = position(page, day);
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static void signOut() {
        FirebaseAuth.getInstance().signOut();
    }
}
