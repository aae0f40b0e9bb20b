/*
 * Shared Robolectric helpers that drive the app as a user would. They build activities through
 * their full lifecycle, flush the paused main looper, and lay views out at a fixed 1080 px width
 * so adapters create row views. Calendar pages are found in MainActivity's static viewPager by
 * their Integer tag, and cells are found by the day they show. The list helpers re-measure the
 * RecyclerView on every call, so rows reflect the adapter's current data.
 */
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
        // setup() runs create, start, postCreate, resume and visible, so the layout and its
        // listeners exist on return.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static <T extends Activity> T open(Class<T> type, android.content.Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void idle() {
        // Runs every task already due on the main looper without advancing the clock; delayed
        // tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void page(MainActivity main, int page) {
        // Passing false jumps straight to the page with no smooth-scroll animation to run; idle
        // then lets the page-change callbacks update the title views.
        MainActivity.viewPager.setCurrentItem(page, false);
        idle();
    }

    public static View pageView(int page) {
        // findViewWithTag compares with equals, so the autoboxed page number matches an Integer
        // tag.
        View view = MainActivity.viewPager.findViewWithTag(page);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        // Without a layout pass the GridView has no child views, and cell and click would get
        // null.
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    public static GridView grid(int page) {
        return (GridView) pageView(page).findViewById(R.id.calendar_grid);
    }

    public static int position(int page, int day) {
        GridView grid = grid(page);
        for (int i = 0; i < grid.getCount(); i++) {
            // Days are compared as two-digit strings, so day 1 matches 01 and day 14 matches 14;
            // the first matching index is returned.
            if (((mDetails) grid.getItemAtPosition(i)).getDay().equals(String.format("%02d", day))) {
                return i;
            }
        }
        throw new AssertionError("no day " + day);
    }

    public static View cell(int page, int day) {
        // A child's index equals its adapter position only while the grid's first visible position
        // is 0, which holds when all rows fit in the height pageView allows.
        return grid(page).getChildAt(position(page, day));
    }

    public static void click(int page, int day) {
        GridView grid = grid(page);
        int position = position(page, day);
        // The position is also passed as the row id.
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

    /** Fills Note's form as a user does and saves it. */
    public static void addNote(String date, String title, boolean reminder) {
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.mineno.hindicalendar.activity.Note.class);
        intent.putExtra("date", date);
        com.mineno.hindicalendar.activity.Note note = open(com.mineno.hindicalendar.activity.Note.class, intent);
        ((TextView) note.findViewById(R.id.note_title)).setText(title);
        ((TextView) note.findViewById(R.id.note_detail)).setText(title + " detail");
        ((android.widget.Switch) note.findViewById(R.id.reminder)).setChecked(reminder);
        GridView colors = (GridView) note.findViewById(R.id.color_grid);
        // Selects the colour at index 3 of the note's colour grid, which must have at least four
        // laid-out children.
        colors.performItemClick(colors.getChildAt(3), 3, 3);
        note.findViewById(R.id.save).performClick();
        idle();
    }

    public static android.database.Cursor notes() {
        // Reads the local note table directly, so the count leaves out notes that are kept only in
        // Firebase.
        return new com.mineno.hindicalendar.adapter.NoteDBHelper(org.robolectric.RuntimeEnvironment.getApplication()).getNote();
    }

    public static com.mineno.hindicalendar.activity.View_Note viewNote(String month) {
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.mineno.hindicalendar.activity.View_Note.class);
        intent.putExtra("month", month);
        // The year is fixed at 2020, and the month is its number as a String, such as 11 for
        // November.
        intent.putExtra("year", "2020");
        return open(com.mineno.hindicalendar.activity.View_Note.class, intent);
    }

    public static androidx.recyclerview.widget.RecyclerView list(Activity activity) {
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.list);
        // Measured and laid out on every call, so rows added, changed or removed since the last
        // call are turned into child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    public static String rowText(Activity activity, int row, int id) {
        // Row numbers are child indexes, which match adapter positions while the list is scrolled
        // to the top.
        return text(list(activity).getChildAt(row), id);
    }

    public static View rowView(Activity activity, int row, int id) {
        return list(activity).getChildAt(row).findViewById(id);
    }

    /** Touches a row of the list and lifts after the given time: a tap, or a long press. */
    public static void touch(androidx.recyclerview.widget.RecyclerView list, int row, long heldMillis) {
        View child = list.getChildAt(row);
        long t = android.os.SystemClock.uptimeMillis();
        float x = child.getLeft() + 10, y = child.getTop() + 10;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // idleFor advances the fake clock, so a hold longer than the long-press timeout runs the
        // detector's delayed long-press message before the up event arrives; 0 ms gives a tap.
        shadowOf(Looper.getMainLooper()).idleFor(heldMillis, java.util.concurrent.TimeUnit.MILLISECONDS);
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0));
    }
}
