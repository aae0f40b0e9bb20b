/*
 * The note form, driven by two Calendars: from holds the start date and time, and to holds the end
 * date. onCreate reads an optional date extra into from, clones it into to and wires the pickers;
 * each picker changes these fields and calls showDates to refresh the labels. The save button
 * checks the title, then calls save(), which builds a Note_Firebase_Model through model(), stores
 * it locally or in Firebase, and passes the new id to saved() for the reminder, widget refresh and
 * navigation. Edit_Note extends this class, reusing its package-private fields and helpers and
 * overriding save().
 */
package com.mineno.hindicalendar.activity;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.mineno.hindicalendar.R;
import com.mineno.hindicalendar.classes.utility;
import com.mineno.hindicalendar.adapter.ColorPicker_Adapter;
import com.mineno.hindicalendar.adapter.NoteDBHelper;
import com.mineno.hindicalendar.classes.Note_Firebase_Model;
import com.mineno.hindicalendar.classes.Reminder_recv;
import com.mineno.hindicalendar.widget.NewAppWidget;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Adds a note: title, detail, from and to date, time, reminder and colour. It is saved locally
 * when no user is signed in, and under users/<uid> in Firebase otherwise.
 */
public class Note extends AppCompatActivity {
    /**
     * Where saving returns to: "viewnote" opens View_Note for the note's month, "main" goes back
     * to the calendar.
     */
    public static String cls;
    /**
     * One pattern serves both for parsing the incoming date extra and for showing the from and to
     * labels.
     */
    final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
    EditText title, detail;
    TextView fromDate, toDate, time;
    Switch reminder;
    GridView colorGrid;
    /**
     * to is only assigned in onCreate, as a clone of from, so the two never share one object.
     */
    Calendar from = Calendar.getInstance(), to;
    /**
     * Holds the selected position in the colour grid, and that position is what gets stored with
     * the note.
     */
    int color = 0;
    NoteDBHelper noteDBHelper;
    /**
     * Read once at creation; it decides local or Firebase storage for this form's whole life.
     */
    FirebaseUser mFirebaseUser;
    DatabaseReference mDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);
        utility.setTitleBar(this, "Note");
        noteDBHelper = new NoteDBHelper(getApplicationContext());
        mFirebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        mDatabase = FirebaseDatabase.getInstance().getReference();

        title = (EditText) findViewById(R.id.note_title);
        detail = (EditText) findViewById(R.id.note_detail);
        fromDate = (TextView) findViewById(R.id.from_date);
        toDate = (TextView) findViewById(R.id.to_date);
        time = (TextView) findViewById(R.id.note_time);
        reminder = (Switch) findViewById(R.id.reminder);
        colorGrid = (GridView) findViewById(R.id.color_grid);
        colorGrid.setAdapter(new ColorPicker_Adapter(this));
        colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position becomes the note's colour.
                setColor(position);
            }
        });

        // The calendar passes the day as "dd-MM-yyyy"; without it the note starts today.
        CharSequence date = getIntent().getCharSequenceExtra("date");
        if (date != null) {
            try {
                // Parsing yields midnight of that day, then the current hour is applied and the
                // minute stays 0; "15-08-2020" opened at 14:37 gives 15-08-2020 14:00. A parse
                // failure skips both steps and leaves from at the current moment.
                from.setTime(dateFormat.parse(date.toString()));
                from.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // to starts on the same day as from, as its own independent copy.
        to = (Calendar) from.clone();
        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(from);
            }
        });
        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(to);
            }
        });
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only from receives a time; false shows the picker in 12-hour mode.
                new TimePickerDialog(Note.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        from.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        from.set(Calendar.MINUTE, minute);
                        showDates();
                    }
                }, from.get(Calendar.HOUR_OF_DAY), from.get(Calendar.MINUTE), false).show();
            }
        });
        ((Button) findViewById(R.id.save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A title of only spaces counts as empty; the detail may be left blank.
                if (title.getText().toString().trim().length() == 0) {
                    Toast.makeText(Note.this, "Enter a title", Toast.LENGTH_SHORT).show();
                } else {
                    save();
                }
            }
        });
        // Applies the default colour and fills the labels before any user input.
        setColor(color);
        showDates();
    }

    /**
     * Stores the index, then sets every currently laid-out grid child to 40% opacity except the
     * one whose view id equals that index, which stays fully opaque.
     */
    void setColor(int position) {
        color = position;
        for (int i = 0; i < colorGrid.getChildCount(); i++) {
            colorGrid.getChildAt(i).setAlpha(colorGrid.getChildAt(i).getId() == position ? 1f : 0.4f);
        }
    }

    private void pickDate(final Calendar day) {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is 0-based, the same as Calendar's, so it can be set
                // directly.
                day.set(year, month, dayOfMonth);
                // The to date follows the from date until it is set on its own.
                if (day == from && to.before(from)) {
                    // For example, with to on 12-03, picking 15-03 for from moves to up to 15-03,
                    // but picking 11-03 leaves to at 12-03. The clone also copies from's time.
                    to = (Calendar) from.clone();
                }
                showDates();
            }
        }, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).show();
    }

    void showDates() {
        fromDate.setText("From: " + dateFormat.format(from.getTime()));
        toDate.setText("To: " + dateFormat.format(to.getTime()));
        // The time shown is from's, in 12-hour form; 14:05 shows as "02:05 PM".
        time.setText("Time: " + new SimpleDateFormat("hh:mm a").format(from.getTime()));
    }

    static String twoDigits(int value) {
        // Pads to at least two digits, so 5 becomes "05" while 12 stays "12"; stored days and
        // months always use this form.
        return String.format("%02d", value);
    }

    Note_Firebase_Model model() {
        // Calendar's month is 0-based, hence the +1; year, hour, minute and colour stay ints while
        // days and months become padded text.
        return new Note_Firebase_Model(title.getText().toString(), detail.getText().toString(),
                twoDigits(from.get(Calendar.DAY_OF_MONTH)), twoDigits(from.get(Calendar.MONTH) + 1), from.get(Calendar.YEAR),
                twoDigits(to.get(Calendar.DAY_OF_MONTH)), twoDigits(to.get(Calendar.MONTH) + 1), to.get(Calendar.YEAR),
                reminder.isChecked() ? "on" : "off", from.get(Calendar.HOUR_OF_DAY), from.get(Calendar.MINUTE), color);
    }

    /**
     * Stores a new note, in the notes table when signed out and as a new child of users/<uid>
     * when signed in.
     */
    void save() {
        Note_Firebase_Model n = model();
        String id;
        if (mFirebaseUser == null) {
            noteDBHelper.setNote(n.date, n.month, n.year, n.todate, n.tomonth, n.toyear, n.hour, n.min, n.reminder, n.title, n.detail, n.color);
            // The new row's n_id is found by looking it up with the same field values just
            // written; the colour is not part of that lookup.
            id = "" + noteDBHelper.getid(n.date, n.month, n.year, n.todate, n.tomonth, n.toyear, n.hour, n.min, n.reminder, n.title, n.detail);
        } else {
            // push() makes a new child with a unique key generated on the device, so the key is
            // known before the write finishes.
            DatabaseReference ref = mDatabase.child("users").child(mFirebaseUser.getUid()).push();
            // The write runs asynchronously and nothing waits for it to complete before saved()
            // runs.
            ref.setValue(n);
            id = ref.getKey();
        }
        saved(id, n);
    }

    /**
     * Schedules the reminder, asks the month widget to reload and returns as cls says.
     */
    void saved(String id, Note_Firebase_Model n) {
        // With the reminder off, no alarm is set or changed.
        if (reminder.isChecked()) {
            Intent alarm = new Intent(this, Reminder_recv.class);
            alarm.putExtra("class", "note");
            alarm.putExtra("n_id", id);
            alarm.putExtra("date", n.date + "-" + n.month + "-" + n.year);
            alarm.putExtra("title", n.title);
            // Each note id gives its own request code, so notes keep separate alarms;
            // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent for the same
            // note.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, id.hashCode(), alarm, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // Zeroing the seconds makes the alarm fire at the start of the chosen minute.
            from.set(Calendar.SECOND, 0);
            // RTC_WAKEUP uses wall-clock time and wakes the device; a start time already in the
            // past makes the alarm fire right away.
            alarmManager.set(AlarmManager.RTC_WAKEUP, from.getTimeInMillis(), pendingIntent);
        }
        Intent update = new Intent(this, NewAppWidget.class);
        // The explicit intent with ACTION_UPDATE targets only the app's month widget, so it
        // reloads its notes.
        update.setAction(NewAppWidget.ACTION_UPDATE);
        sendBroadcast(update);
        Toast.makeText(this, "Note saved", Toast.LENGTH_SHORT).show();
        // cls is static and shared by every form; any value other than "viewnote", including null,
        // just closes the form and returns to the previous screen.
        if ("viewnote".equals(cls)) {
            Intent list = new Intent(this, View_Note.class);
            list.putExtra("month", n.month);
            list.putExtra("year", "" + n.year);
            // If View_Note is already in the back stack, CLEAR_TOP closes the screens above it
            // instead of stacking a second list.
            list.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(list);
        }
        // The form closes in every case once the note has been stored.
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
