/*
 * Loads notes into the shared notes list and shows them through show(), which installs a read-only
 * RecyclerView adapter over that list. With no signed-in Firebase user the local NoteDBHelper
 * cursor is read once, synchronously. With a user, a value listener on users/<uid> rebuilds the
 * list from scratch and calls show() each time that node changes. Both paths turn each record into
 * a Note_Model whose id is the local n_id or the Firebase child key.
 */
package com.mineno.hindicalendar.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.mineno.hindicalendar.R;
import com.mineno.hindicalendar.classes.utility;
import com.mineno.hindicalendar.adapter.NoteDBHelper;
import com.mineno.hindicalendar.classes.Note_Firebase_Model;
import com.mineno.hindicalendar.classes.Note_Model;

import java.util.ArrayList;
import java.util.List;

/**
 * Every note: the local ones upcoming first when signed out, the user's Firebase notes when signed
 * in.
 */
public class All_Note extends AppCompatActivity {
    /**
     * Shared by both load paths and by the adapter, which reads it at bind time; it is final so
     * the adapter's captured reference stays valid across rebuilds.
     */
    final List<Note_Model> notes = new ArrayList<>();
    RecyclerView list;
    TextView emptyMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view__note);
        utility.setTitleBar(this, "All Note");
        emptyMsg = (TextView) findViewById(R.id.emptyMsg);
        list = (RecyclerView) findViewById(R.id.list);
        // The layout manager must be set before rows can be laid out; the adapter itself arrives
        // later, in show().
        list.setLayoutManager(new LinearLayoutManager(this));

        // The signed-in state at creation picks the data source for this screen's whole lifetime.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            Cursor c = new NoteDBHelper(getApplicationContext()).getSortedNote();
            // On an empty cursor moveToFirst fails and isAfterLast is true, so no rows are added
            // and show() displays the empty message.
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                // Every column is read as a String, including n_year, because Note_Model takes the
                // year as text.
                notes.add(new Note_Model(c.getString(c.getColumnIndex("n_id")), c.getString(c.getColumnIndex("note_title")),
                        c.getString(c.getColumnIndex("note_detail")), c.getString(c.getColumnIndex("n_date")),
                        c.getString(c.getColumnIndex("n_month")), c.getString(c.getColumnIndex("n_year"))));
            }
            show();
        } else {
            // addValueEventListener delivers the current contents of users/<uid> at once and again
            // after every change while it stays attached; each child of that node is one note.
            FirebaseDatabase.getInstance().getReference().child("users").child(user.getUid()).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Each callback carries the whole node, so clearing first keeps repeated
                    // updates from duplicating notes.
                    notes.clear();
                    for (DataSnapshot d : dataSnapshot.getChildren()) {
                        Note_Firebase_Model n = d.getValue(Note_Firebase_Model.class);
                        // The child key becomes the note id, and the int year is turned into text
                        // with "" + n.year, for example 2020 becomes "2020".
                        notes.add(new Note_Model(d.getKey(), n.title, n.detail, n.date, n.month, "" + n.year));
                    }
                    show();
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });
        }
    }

    private void show() {
        // The empty message and the list are toggled together on every refresh.
        emptyMsg.setVisibility(notes.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter is installed on each call, so a Firebase update redraws the whole list
        // instead of notifying a change.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.note_single, parent, false);
                // Edit and delete are hidden in every row, which makes this list view-only.
                row.findViewById(R.id.edit).setVisibility(View.GONE);
                row.findViewById(R.id.del).setVisibility(View.GONE);
                // ViewHolder is abstract, so an empty anonymous subclass is enough to hold the row
                // view.
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The date line joins date, month and year with dashes, so "05", "03" and "2020"
                // show as "05-03-2020".
                Note_Model n = notes.get(position);
                ((TextView) holder.itemView.findViewById(R.id.title)).setText(n.getTitle());
                ((TextView) holder.itemView.findViewById(R.id.detail)).setText(n.getDetail());
                ((TextView) holder.itemView.findViewById(R.id.date)).setText(n.getDate() + "-" + n.getMonth() + "-" + n.getYear());
            }

            @Override
            public int getItemCount() {
                // The count is read from the shared list each time, so it matches the list as it
                // stands at bind time.
                return notes.size();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow simply closes this screen and returns to whatever opened it.
        finish();
        return true;
    }
}
