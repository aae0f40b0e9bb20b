/*
 * Shows the signed-in account's provider, email and name with the stored sync results, and lets
 * the user log out or push local notes to the Firebase Realtime Database. onCreate builds the
 * screen and reads the current user once. The sync button then either opens LoginActivity or shows
 * a progress dialog and calls SyncFromFirebase. SyncFromFirebase uploads each row from the static
 * NoteDBHelper, clears the local table, then reads users/<uid> once. From that read it saves a
 * timestamp and a child count through utility under the keys lastsync and lastsyncnote, which the
 * screen shows and logout resets. The static dbn and util are set in onCreate, so SyncFromFirebase
 * depends on onCreate having run first.
 */
package com.mineno.hindicalendar.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.mineno.hindicalendar.R;
import com.mineno.hindicalendar.adapter.CustomPager_Adapter;
import com.mineno.hindicalendar.adapter.NoteDBHelper;
import com.mineno.hindicalendar.classes.Note_Firebase_Model;
import com.mineno.hindicalendar.classes.utility;
import com.mineno.hindicalendar.widget.NewAppWidget;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Profile_Info extends AppCompatActivity {
    /**
     * Created anew on each sync tap; the Firebase callbacks dismiss whichever dialog this field
     * holds when they run.
     */
    private ProgressDialog pDialog;
    Toolbar mtoolbar;
    protected Button btnlogout, btnsync;
    protected TextView loginby, email, name, lastsync, totalnote;
    /**
     * Static and replaced on every onCreate, so SyncFromFirebase and its callback use the instance
     * from the most recently created Profile_Info.
     */
    public static utility util;
    private FirebaseAuth mFirebaseAuth;
    private FirebaseUser mFirebaseUser;
    /**
     * Static so SyncFromFirebase can reach it as Profile_Info.dbn; it stays null until onCreate
     * runs.
     */
    public static NoteDBHelper dbn;
    public DatabaseReference mDatabase;
    public String mUserId;


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_info);
        // setStatusBarColor exists only from API 21, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be
        // set for the window to paint that colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.ColorPrimaryDark));
        }

        util = new utility(getApplicationContext());
        dbn = new NoteDBHelper(this);
        mtoolbar = (Toolbar) findViewById(R.id.action);
        setSupportActionBar(mtoolbar);
        // Shows the up arrow, which onSupportNavigateUp turns into finish().
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.currentMonthdes)).setVisibility(View.GONE);
        final TextView topic = (TextView) findViewById(R.id.currentMonth);
        // Set the string to textview
        topic.setText("ऑनलाइन संश्लेषण");
        topic.setTextSize(22);
        // Loads kokila.ttf from the app's assets on each onCreate and applies it in bold to the
        // title only.
        final Typeface typeface = Typeface.createFromAsset(getAssets(), "kokila.ttf");
        topic.setTypeface(typeface, Typeface.BOLD);
        loginby = (TextView) findViewById(R.id.name);
        name = (TextView) findViewById(R.id.p_name);
        email = (TextView) findViewById(R.id.p_id);
        lastsync = (TextView) findViewById(R.id.sync);
        totalnote = (TextView) findViewById(R.id.totalnote);
        btnlogout = (Button) findViewById(R.id.btnlogout);
        btnsync = (Button) findViewById(R.id.btnsync);
        mFirebaseAuth = FirebaseAuth.getInstance();
        // Read once here; the sync button chooses between login and upload from this value, while
        // SyncFromFirebase fetches the user again.
        mFirebaseUser = mFirebaseAuth.getCurrentUser();
        if (mFirebaseUser != null) {

            // Concatenating with an empty string turns the provider list into its toString text,
            // which is compared with the literal "[facebook.com]"; any other text shows Google.
            String provider = "" + mFirebaseUser.getProviderData();
            if (provider.equalsIgnoreCase("[facebook.com]")) {
                loginby.setText("Facebook");
            } else {
                loginby.setText("Google");
            }

            email.setText("" + mFirebaseAuth.getCurrentUser().getEmail());
            name.setText("" + mFirebaseAuth.getCurrentUser().getDisplayName());
            // Both values come from utility storage, so they show the last sync result, or "Not
            // Sync" after a logout has reset them.
            totalnote.setText(""+util.getLastsync("lastsyncnote",getApplicationContext()));
            lastsync.setText(""+util.getLastsync("lastsync",getApplicationContext()));
        }


        btnlogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new AlertDialog.Builder(Profile_Info.this)
                        .setTitle("Logout")
                        .setMessage("Do you really want to Logout?")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Resetting both keys first means the next sign-in shows "Not
                                // Sync" until a new sync writes real values.
                                util.setLastSync("lastsync","Not Sync",getApplicationContext());
                                util.setLastSync("lastsyncnote","Not Sync",getApplicationContext());
                                FirebaseAuth.getInstance().signOut();
                                // Facebook SignOut
                                LoginManager.getInstance().logOut();
                                Toast.makeText(Profile_Info.this, "logout successfully…", Toast.LENGTH_SHORT).show();
                                // NEW_TASK together with CLEAR_TASK starts MainActivity in a fresh
                                // task, removing this screen and the rest of the back stack so
                                // Back cannot return to the signed-out profile.
                                Intent in = new Intent(Profile_Info.this, MainActivity.class);
                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(in);
                                // Sends NewAppWidget its ACTION_UPDATE broadcast after sign-out.
                                final Intent intent = new Intent(Profile_Info.this, NewAppWidget.class);
                                intent.setAction(NewAppWidget.ACTION_UPDATE);
                                sendBroadcast(intent);
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing
                            }
                        })
                        .show();

            }
        });
        btnsync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses the user captured in onCreate, so a sign-in made elsewhere is seen only
                // after this screen is recreated.
                if (mFirebaseUser == null) {
                    Intent intent = new Intent(Profile_Info.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    pDialog = new ProgressDialog(Profile_Info.this);
                    pDialog.setMessage("Please wait...");
                    pDialog.setCancelable(true);
                    pDialog.show();
                    mUserId = mFirebaseUser.getUid();
                    mDatabase = FirebaseDatabase.getInstance().getReference();
                    SyncFromFirebase(Profile_Info.this);

                }

            }
        });
    }

    /**
     * Uploads every local note under users/<uid>, deletes the local notes, then reads that node
     * once to store the note count and the sync time.
     */
    public  void SyncFromFirebase(final Context ctx) {
        // Upload Offline Note Information's to Firebase
        mFirebaseUser = mFirebaseAuth.getCurrentUser();
        // Reads every stored note row; the cursor is closed after the upload block whether or not
        // anything was uploaded.
        Cursor curr = Profile_Info.dbn.getNote();
        // Without a signed-in user nothing is uploaded, so the local notes are kept.
        if (curr.getCount() > 0 && curr != null && mFirebaseUser != null) {
            curr.moveToFirst();
            while (curr.isAfterLast() == false) {
                if (mFirebaseUser != null) {
                    mUserId = mFirebaseUser.getUid();
                    mDatabase = FirebaseDatabase.getInstance().getReference();
                    // Column values are passed in the positional order of the Note_Firebase_Model
                    // constructor, with year, hour, minute and colour read as ints and the rest as
                    // strings, so changing that order or a column type would misplace fields.
                    Note_Firebase_Model note_detail = new Note_Firebase_Model(curr.getString(curr.getColumnIndex("note_title")), curr.getString(curr.getColumnIndex("note_detail")), curr.getString(curr.getColumnIndex("n_date")), curr.getString(curr.getColumnIndex("n_month")), curr.getInt(curr.getColumnIndex("n_year")), curr.getString(curr.getColumnIndex("to_date")), curr.getString(curr.getColumnIndex("to_month")), curr.getInt(curr.getColumnIndex("to_year")), curr.getString(curr.getColumnIndex("reminder")), curr.getInt(curr.getColumnIndex("note_hour")), curr.getInt(curr.getColumnIndex("note_min")), curr.getInt(curr.getColumnIndex("color")));
                    // push() makes a new unique child key for each note, so syncing the same note
                    // twice stores two copies rather than overwriting one; the write's result is
                    // not awaited.
                    mDatabase.child("users").child(mUserId).push().setValue(note_detail);

                }
                curr.moveToNext();
            }

            // Delete All Offline Note Information's
            try {
                // The local table is cleared right after the writes are queued, so the notes then
                // exist only under the user's Firebase node.
                Profile_Info.dbn.delNote();
            } catch (Exception e) {
            }

        }
        curr.close();

        // Fetch Note Information's From Firebase
        if (mFirebaseUser != null) {
            mUserId = mFirebaseUser.getUid();
            mDatabase = FirebaseDatabase.getInstance().getReference();
            // A single read after the upload, so each sync stores the time and count once.
            mDatabase.child("users").child(mUserId).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override

                public void onDataChange(DataSnapshot dataSnapshot) {
                    int cnt=0;
                    // Counts every direct child of users/<uid>, so the stored count includes notes
                    // uploaded in earlier syncs; with no children it stores 0.
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        cnt++;
                    }
                    Calendar c = Calendar.getInstance();
                    // Twelve-hour clock with an AM/PM marker: an hour of 14 is shown as 02
                    // followed by PM.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
                    String formattedDate = simpleDateFormat.format(c.getTime());
                    util.setLastSync("lastsync",formattedDate,getApplicationContext());
                    util.setLastSync("lastsyncnote",String.valueOf(cnt),getApplicationContext());

                    // The dialog is cancelable, so it may already be gone.
                    if (pDialog != null  && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    Toast.makeText(Profile_Info.this, "Note Sync successfully..", Toast.LENGTH_SHORT).show();
                    // Refreshes the static grid and MainActivity's static adapter so other screens
                    // reflect the emptied local note table.
                    CustomPager_Adapter.refreshGrid();
                    MainActivity.adp.notifyDataSetChanged();
                    // Re-reads the values just saved rather than using cnt and formattedDate
                    // directly, so the screen shows what storage holds.
                    totalnote.setText(""+util.getLastsync("lastsyncnote",getApplicationContext()));
                    lastsync.setText(""+util.getLastsync("lastsync",getApplicationContext()));
                }
                @Override
                public void onCancelled(DatabaseError error) {
                    // On a cancelled read only the dialog is closed; the stored sync time and
                    // count keep their earlier values.
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
            });
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Returning true after finish() tells the support library the up action was handled.
        finish();
        return true;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onBackPressed() {
        // Delegates to the default back handling only.
        super.onBackPressed();
    }
}
