/*
 * Robolectric tests that drive the calendar's notes through its real screens. They cover adding a
 * note from a long press on a day, the month list and its date formats, single and multi-select
 * delete, editing, the list of all notes, and a reminder chain that runs from the alarm through
 * the broadcast and service to the notification and the screen it opens. The static App helper
 * both builds the state (notes, pages, grids) and reads it back (text, list rows, the notes
 * cursor). Because every test starts from the activity set up in startSignedOut, tests can count
 * notes from zero.
 */
package com.mineno.hindicalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mineno.hindicalendar.activity.All_Note;
import com.mineno.hindicalendar.activity.Edit_Note;
import com.mineno.hindicalendar.activity.MainActivity;
import com.mineno.hindicalendar.activity.Note;
import com.mineno.hindicalendar.activity.Show_Reminder;
import com.mineno.hindicalendar.activity.View_Note;
import com.mineno.hindicalendar.classes.Note_Model;
import com.mineno.hindicalendar.classes.Reminder_recv;
import com.mineno.hindicalendar.classes.Rem_service;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    /**
     * The MainActivity started before each test; tests use it as a context and to read the
     * activities it starts.
     */
    MainActivity main;

    /**
     * App.signOut runs before App.start, so each test's MainActivity is created in the signed-out
     * state.
     */
    @Before
    public void startSignedOut() {
        App.signOut();
        main = App.start();
    }

    @Test
    public void addNoteFromLongPressSavesTheRowWithItsColour() {
        // Page 10 of the pager and day 20 of its grid make up the cell that the asserts below
        // expect as 20-11-2020. The long-press listener is called directly with that cell's
        // position as both the position and the id.
        App.page(main, 10);
        android.widget.GridView grid = App.grid(10);
        int position = App.position(10, 20);
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(position), position, position);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.idle();
        // Confirming the dialog makes MainActivity start the Note screen, and its intent is taken
        // from the activity's shadow.
        Intent add = shadowOf(main).getNextStartedActivity();
        Note note = App.open(Note.class, add);
        assertEquals("From: 20-11-2020", App.text(note, R.id.from_date));
        assertEquals("To: 20-11-2020", App.text(note, R.id.to_date));
        ((TextView) note.findViewById(R.id.note_title)).setText("Puja");
        android.widget.GridView colors = (android.widget.GridView) note.findViewById(R.id.color_grid);
        // Picks the fifth colour, index 4, which the saved row must hold as color 4.
        colors.performItemClick(colors.getChildAt(4), 4, 4);
        note.findViewById(R.id.save).performClick();
        // The day and month are stored in separate columns as the strings "20" and "11", not as
        // one date.
        Cursor c = App.notes();
        assertEquals(1, c.getCount());
        assertEquals("Puja", c.getString(c.getColumnIndex("note_title")));
        assertEquals("20", c.getString(c.getColumnIndex("n_date")));
        assertEquals("11", c.getString(c.getColumnIndex("n_month")));
        assertEquals(4, c.getInt(c.getColumnIndex("color")));
        assertTrue(note.isFinishing());
        // the day popup shows the day's note
        App.click(10, 20);
        // Asserts that tapping the day brings up a popup showing the day's note, so the saved row
        // is read back by the calendar view.
        assertEquals("Puja", App.text(ShadowDialog.getLatestDialog(), R.id.Note));
    }

    @Test
    public void monthNotesListFormatDeleteAndMultiSelectDelete() {
        // With no notes stored, month "11" shows its empty message.
        View_Note empty = App.viewNote("11");
        assertEquals(View.VISIBLE, empty.findViewById(R.id.emptyMsg).getVisibility());
        App.addNote("20-11-2020", "First", false);
        App.addNote("21-11-2020", "Second", false);
        App.addNote("22-11-2020", "Third", false);
        // The December note checks the month filter: only the three November notes are listed for
        // "11".
        App.addNote("05-12-2020", "December", false);
        View_Note view = App.viewNote("11");
        assertEquals(View.GONE, view.findViewById(R.id.emptyMsg).getVisibility());
        assertEquals(3, App.list(view).getAdapter().getItemCount());
        assertEquals("First", App.rowText(view, 0, R.id.title));
        assertEquals("20-11-2020", App.rowText(view, 0, R.id.date));

        // a row bound to a past note and then to an upcoming one loses the past note's grey
        View_Note.MySimpleAdapter adapter = (View_Note.MySimpleAdapter) App.list(view).getAdapter();
        // A fresh holder bound to position 0, the 2020 note, takes the past-note grey.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(App.list(view), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(main.getColor(R.color.Grey_Light), ((TextView) holder.itemView.findViewById(R.id.title)).getCurrentTextColor());
        // The 2099 note is added to the adapter's in-memory list only, at index 3, and never
        // reaches the database.
        adapter.results.add(new Note_Model("0", "Upcoming", "", "05", "11", "2099"));
        adapter.onBindViewHolder(holder, 3);
        assertEquals(main.getColor(R.color.colorAccent), ((TextView) holder.itemView.findViewById(R.id.title)).getCurrentTextColor());
        // Taking the added model out again keeps the later counts equal to what is stored.
        adapter.results.remove(3);

        ((View) view.findViewById(R.id.date_format)).performClick();
        // The format dialog offers five formats. Picking index 1 turns 20-11-2020 into
        // 20-Nov-2020.
        ListView formats = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview1);
        assertEquals(5, formats.getCount());
        shadowOf(formats).performItemClick(1);
        assertEquals("20-Nov-2020", App.rowText(view, 0, R.id.date));

        // Row 2 is "Third". Once the delete is confirmed, the list drops to 2 and the store to 3,
        // because the December note is still stored.
        App.rowView(view, 2, R.id.del).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets queued work run before the list and the store are counted.
        App.idle();
        assertEquals(2, App.list(view).getAdapter().getItemCount());
        assertEquals(3, App.notes().getCount());

        // a long press starts multi-select; the action bar's delete removes the selected rows
        App.touch(App.list(view), 0, 1000);
        // The delete item is sent with a null action mode. After it is confirmed, the list goes
        // from 2 to 1 and the store from 3 to 2.
        view.onActionItemClicked(null, new RoboMenuItem(R.id.action_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.idle();
        assertEquals(1, App.list(view).getAdapter().getItemCount());
        assertEquals(2, App.notes().getCount());
    }

    @Test
    public void editNoteChangesTheTitleShownInTheMonthList() {
        App.addNote("20-11-2020", "Old", false);
        View_Note view = App.viewNote("11");
        App.rowView(view, 0, R.id.edit).performClick();
        // Edit_Note is started from the application context, so its intent is read from the
        // application's shadow and not from the activity's.
        Edit_Note edit = App.open(Edit_Note.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("Old", App.text(edit, R.id.note_title));
        assertEquals("From: 20-11-2020", App.text(edit, R.id.from_date));
        ((TextView) edit.findViewById(R.id.note_title)).setText("New");
        edit.findViewById(R.id.save).performClick();
        // Saving goes back to View_Note. One stored note afterwards shows that the edit replaced
        // the row and did not insert a new one.
        Intent back = shadowOf(edit).getNextStartedActivity();
        assertEquals(View_Note.class.getName(), back.getComponent().getClassName());
        assertEquals("New", App.rowText(App.open(View_Note.class, back), 0, R.id.title));
        assertEquals(1, App.notes().getCount());
    }

    @Test
    public void allNotesListsEveryMonthUpcomingFirst() {
        // The order asserted below puts the 2099 note first and then the past notes by date, March
        // before November, whatever the order they were added in.
        App.addNote("20-11-2020", "November", false);
        App.addNote("05-03-2020", "March", false);
        App.addNote("05-01-2099", "Upcoming", false);
        All_Note all = App.open(All_Note.class, new Intent(main, All_Note.class));
        assertEquals(3, App.list(all).getAdapter().getItemCount());
        assertEquals("Upcoming", App.rowText(all, 0, R.id.title));
        assertEquals("March", App.rowText(all, 1, R.id.title));
        assertEquals("November", App.rowText(all, 2, R.id.title));
    }

    @Test
    public void reminderFiresNotificationThatShowsTheNote() throws Exception {
        // The true flag asks for a reminder, so an alarm is scheduled for this note.
        App.addNote("05-01-2099", "Wake", true);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        // The alarm's PendingIntent holds the broadcast intent for Reminder_recv along with the
        // note's extras.
        Intent fired = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(Reminder_recv.class.getName(), fired.getComponent().getClassName());
        assertEquals("note", fired.getStringExtra("class"));
        assertEquals("Wake", fired.getStringExtra("title"));
        assertEquals("05-01-2099", fired.getStringExtra("date"));
        Cursor c = App.notes();
        // The n_id extra must equal the id of the stored row.
        assertEquals(c.getString(c.getColumnIndex("n_id")), fired.getStringExtra("n_id"));

        // Sending the intent runs Reminder_recv, which starts Rem_service. The test then calls
        // onHandleIntent itself on the created service.
        main.sendBroadcast(fired);
        App.idle();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(Rem_service.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(Rem_service.class, service).create().get().onHandleIntent(service);
        // The notification is posted under id 1, and its content intent opens Show_Reminder.
        Notification shown = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        Show_Reminder reminder = App.open(Show_Reminder.class, open);
        assertEquals("Wake", App.text(reminder, R.id.title));
        // The reminder screen shows the date as a from-to range, here one day.
        assertEquals("05-01-2099 to 05-01-2099", App.text(reminder, R.id.date));
    }

    @Test
    public void notesOutliveARestartOfTheApp() {
        App.addNote("20-11-2020", "Kept", false);
        // Starting the app a second time must still list the note for month "11".
        App.start();
        assertEquals("Kept", App.rowText(App.viewNote("11"), 0, R.id.title));
    }

    @Test
    public void theSameNoteSavedTwiceIsStoredOnce() {
        App.addNote("20-11-2020", "Twice", false);
        // The second save with the same date and title leaves a single row.
        App.addNote("20-11-2020", "Twice", false);
        assertEquals(1, App.notes().getCount());
    }

    @Test
    public void everyDateFormatOfTheDialog() {
        View_Note view = App.viewNote("01");
        // Indexes 0 to 4 match the five entries of the dialog. The month "1" is written as "01" in
        // formats 0, 3 and 4, and index 5, past the last entry, gives an empty string.
        assertEquals("30-01-2017", view.formatDate(0, "30", "1", "2017"));
        assertEquals("30-January-2017", view.formatDate(2, "30", "1", "2017"));
        assertEquals("01-30-2017", view.formatDate(3, "30", "1", "2017"));
        assertEquals("2017-01-30", view.formatDate(4, "30", "1", "2017"));
        assertEquals("", view.formatDate(5, "30", "1", "2017"));
    }
}
