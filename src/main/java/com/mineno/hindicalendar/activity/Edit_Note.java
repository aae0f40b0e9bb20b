/*
 * Reuses Note's form, fields and saved() but edits an existing note instead of adding one. After
 * Note.onCreate has set everything up, it loads the note named by the "ID" extra and copies it
 * into the form through fill(). Locally the row is read synchronously; with Firebase a single
 * asynchronous read fills the form later, so Note's defaults show until the data arrives. The
 * save() override writes back to the same row or key, then hands off to Note.saved() for the
 * reminder, widget refresh and navigation.
 */
package com.mineno.hindicalendar.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.mineno.hindicalendar.R;
import com.mineno.hindicalendar.classes.Note_Firebase_Model;

import java.util.Calendar;

/**
 * Note's form filled with the note that View_Note passes as "ID": the local n_id (an int) when
 * signed out, the Firebase key (a String) when signed in. Saving changes that note.
 */
public class Edit_Note extends Note {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first because it sets the layout and initialises noteDBHelper, mFirebaseUser,
        // mDatabase, from and to, all of which are used below.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.currentMonth)).setText("Edit Note");
        if (mFirebaseUser == null) {
            // The local id arrives as an int extra and defaults to 0 when absent; getdata_note
            // takes it as text.
            Cursor c = noteDBHelper.getdata_note("" + getIntent().getIntExtra("ID", 0));
            // With no matching row the form keeps Note's defaults (today's date and an empty
            // title).
            if (c.getCount() > 0) {
                fill(new Note_Firebase_Model(c.getString(c.getColumnIndex("note_title")), c.getString(c.getColumnIndex("note_detail")),
                        c.getString(c.getColumnIndex("n_date")), c.getString(c.getColumnIndex("n_month")), c.getInt(c.getColumnIndex("n_year")),
                        c.getString(c.getColumnIndex("to_date")), c.getString(c.getColumnIndex("to_month")), c.getInt(c.getColumnIndex("to_year")),
                        c.getString(c.getColumnIndex("reminder")), c.getInt(c.getColumnIndex("note_hour")), c.getInt(c.getColumnIndex("note_min")),
                        c.getInt(c.getColumnIndex("color"))));
            }
        } else {
            // A single read is enough, because the form is edited locally from here on.
            noteRef().addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot.exists()) {
                        fill(dataSnapshot.getValue(Note_Firebase_Model.class));
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });
        }
    }

    private DatabaseReference noteRef() {
        // Reads "ID" as a String, so it is only meaningful on the signed-in path, where the id is
        // a Firebase key.
        return mDatabase.child("users").child(mFirebaseUser.getUid()).child(getIntent().getStringExtra("ID"));
    }

    private void fill(Note_Firebase_Model n) {
        title.setText(n.title);
        detail.setText(n.detail);
        // Months are stored 1-based as text while Calendar months are 0-based; for example "03"
        // becomes 2, which is March. Hour and minute go onto from because only the start carries a
        // time.
        from.set(n.year, Integer.parseInt(n.month) - 1, Integer.parseInt(n.date), n.hour, n.min);
        // Cloning replaces the to that Note.onCreate made, so the end keeps from's time of day and
        // only its date is changed on the next line.
        to = (Calendar) from.clone();
        to.set(n.toyear, Integer.parseInt(n.tomonth) - 1, Integer.parseInt(n.todate));
        // The reminder is stored as "on" or "off"; any other value, including null, leaves the
        // switch off.
        reminder.setChecked("on".equals(n.reminder));
        setColor(n.color);
        // The date and time labels are refreshed only after from and to are both set.
        showDates();
    }

    @Override
    void save() {
        Note_Firebase_Model n = model();
        String id;
        if (mFirebaseUser == null) {
            int row = getIntent().getIntExtra("ID", 0);
            // Overwrites the row in place; the end day and month are passed as ints taken from the
            // to Calendar, not as the padded strings in the model.
            noteDBHelper.editNote(row, n.date, n.month, n.year, to.get(Calendar.DAY_OF_MONTH), to.get(Calendar.MONTH) + 1, n.toyear, n.hour, n.min, n.reminder, n.title, n.detail, n.color);
            // The id is kept as text so saved() derives the alarm's request code the same way as
            // when the note was created, and the alarm for this note is replaced rather than
            // duplicated.
            id = "" + row;
        } else {
            // setValue replaces the whole note node under its existing key, so every field is
            // written again.
            noteRef().setValue(n);
            id = getIntent().getStringExtra("ID");
        }
        saved(id, n);
    }
}
