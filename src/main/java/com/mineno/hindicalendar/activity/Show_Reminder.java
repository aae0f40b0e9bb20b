/*
 * Shows one note, read-only, named by the String extra "ID". With no signed-in Firebase user the
 * row comes from NoteDBHelper at once; otherwise a single read of users/<uid>/<id> fills the
 * screen when it arrives. Both paths format the range as "date-month-year to date-month-year" and
 * pass it to show().
 */
package com.mineno.hindicalendar.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.mineno.hindicalendar.R;
import com.mineno.hindicalendar.classes.utility;
import com.mineno.hindicalendar.adapter.NoteDBHelper;
import com.mineno.hindicalendar.classes.Note_Firebase_Model;

/**
 * Opened from a reminder's notification: shows the note whose n_id (or Firebase key) is "ID".
 */
public class Show_Reminder extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_reminder);
        utility.setTitleBar(this, "Reminder");
        // The layout shares the edit and delete buttons with the note rows; they are hidden here
        // because this screen only displays the note.
        findViewById(R.id.edit).setVisibility(View.GONE);
        findViewById(R.id.del).setVisibility(View.GONE);

        // Read as a String on both paths; the local path passes it straight to getdata_note.
        String id = getIntent().getStringExtra("ID");
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            Cursor c = new NoteDBHelper(getApplicationContext()).getdata_note(id);
            // When no row matches, the views keep their layout defaults.
            if (c.getCount() > 0) {
                // The years are read as ints, so a range shows as, for example, "05-03-2020 to
                // 07-03-2020".
                show(c.getString(c.getColumnIndex("note_title")), c.getString(c.getColumnIndex("note_detail")),
                        c.getString(c.getColumnIndex("n_date")) + "-" + c.getString(c.getColumnIndex("n_month")) + "-" + c.getInt(c.getColumnIndex("n_year"))
                                + " to " + c.getString(c.getColumnIndex("to_date")) + "-" + c.getString(c.getColumnIndex("to_month")) + "-" + c.getInt(c.getColumnIndex("to_year")));
            }
        } else {
            // A one-time read, so later changes to the note do not update this screen.
            FirebaseDatabase.getInstance().getReference().child("users").child(user.getUid()).child(id).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // A deleted note leaves the screen blank rather than failing.
                    if (dataSnapshot.exists()) {
                        Note_Firebase_Model n = dataSnapshot.getValue(Note_Firebase_Model.class);
                        show(n.title, n.detail, n.date + "-" + n.month + "-" + n.year + " to " + n.todate + "-" + n.tomonth + "-" + n.toyear);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });
        }
    }

    /**
     * Sets the three text views from the values that either load path has prepared.
     */
    private void show(String title, String detail, String dates) {
        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.detail)).setText(detail);
        ((TextView) findViewById(R.id.date)).setText(dates);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
