/*
 * Robolectric tests for the account flows: signing in with Google or Facebook through the login
 * screen, the profile screen, logging out, and moving notes between the local database and the
 * Firebase tree under users/<uid>. signIn drives the drawer header into LoginActivity and back to
 * a fresh MainActivity. children reads the remote note count, and App supplies the screen and note
 * helpers. The @After hook signs out of both services, so every test starts signed out.
 */
package com.mineno.hindicalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.mineno.hindicalendar.activity.Edit_Note;
import com.mineno.hindicalendar.activity.LoginActivity;
import com.mineno.hindicalendar.activity.MainActivity;
import com.mineno.hindicalendar.activity.Profile_Info;
import com.mineno.hindicalendar.activity.View_Note;
import com.mineno.hindicalendar.classes.utility;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @After
    public void signOut() {
        App.signOut();
        com.facebook.login.LoginManager.getInstance().logOut();
    }

    static TextView header(MainActivity main, int id) {
        // The drawer's header is its first header view. The R.id.email text there both shows the
        // signed-in name and, when clicked, opens the login or profile screen.
        return (TextView) ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(id);
    }

    static MainActivity signIn(int button) {
        MainActivity main = App.start();
        header(main, R.id.email).performClick();
        // Clicking the header starts LoginActivity through an Intent that the shadow records;
        // opening that Intent builds the screen the way the app would.
        LoginActivity login = App.open(LoginActivity.class, shadowOf(main).getNextStartedActivity());
        login.findViewById(button).performClick();
        if (button == R.id.google_sign_in) {
            Intent started = shadowOf(login).getNextStartedActivity();
            // The Google path first starts another activity, so the test answers that request with
            // RESULT_OK and hands the request Intent back as the result data.
            shadowOf(login).receiveResult(started, Activity.RESULT_OK, started);
        }
        App.idle();
        // Once the looper has drained, LoginActivity must have started MainActivity; that Intent
        // is opened to return the signed-in screen.
        Intent back = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        return App.open(MainActivity.class, back);
    }

    static int children(String uid) {
        final int[] count = {0};
        // The one-element array lets the anonymous listener change the count. The count is read
        // right after the listener is added, so it reflects the tree only if onDataChange has
        // already run, and it stays 0 when the read is cancelled.
        FirebaseDatabase.getInstance().getReference().child("users").child(uid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot d : dataSnapshot.getChildren()) {
                    count[0]++;
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        return count[0];
    }

    @Test
    public void signInWithGoogleThenFacebookShowsTheUser() {
        MainActivity main = signIn(R.id.google_sign_in);
        assertEquals("Google User", header(main, R.id.email).getText().toString());
        header(main, R.id.email).performClick();
        Profile_Info profile = App.open(Profile_Info.class, shadowOf(main).getNextStartedActivity());
        // The profile shows the provider name, the account email and the display name.
        assertEquals("Google", App.text(profile, R.id.name));
        assertEquals("local-google@localhost", App.text(profile, R.id.p_id));
        assertEquals("Google User", App.text(profile, R.id.p_name));
        // Signing out here lets the second signIn start from a signed-out header.
        signOut();

        main = signIn(R.id.facebook_sign_in);
        assertEquals("Facebook User", header(main, R.id.email).getText().toString());
        // Facebook sign-in also stores the name under the fb_name preference key.
        assertEquals("Facebook User", utility.getLastsync("fb_name", main));
        header(main, R.id.email).performClick();
        assertEquals("Facebook", App.text(App.open(Profile_Info.class, shadowOf(main).getNextStartedActivity()), R.id.name));
    }

    @Test
    public void logoutResetsSyncAndSignsOut() {
        MainActivity main = signIn(R.id.google_sign_in);
        header(main, R.id.email).performClick();
        Profile_Info profile = App.open(Profile_Info.class, shadowOf(main).getNextStartedActivity());
        // Logout first asks for confirmation; the next line presses the dialog's positive button.
        profile.findViewById(R.id.btnlogout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("Not Sync", utility.getLastsync("lastsync", profile));
        assertEquals("Not Sync", utility.getLastsync("lastsyncnote", profile));
        // After logout the profile starts MainActivity, whose header must read Not Sign in.
        MainActivity restarted = App.open(MainActivity.class, shadowOf(profile).getNextStartedActivity());
        assertEquals("Not Sign in", header(restarted, R.id.email).getText().toString());
    }

    @Test
    public void syncUploadsLocalNotesAndSignedInNotesWork() {
        App.start();
        // Notes added before sign-in go to the local table, which App.notes reads.
        App.addNote("20-11-2020", "One", false);
        App.addNote("21-11-2020", "Two", false);
        MainActivity main = signIn(R.id.google_sign_in);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.btnsync).performClick();
        App.idle();
        assertEquals(2, children(uid));
        // Syncing moves the notes: two children appear remotely, the local table is emptied, and
        // lastsyncnote holds the count.
        assertEquals(0, App.notes().getCount());
        assertEquals("2", utility.getLastsync("lastsyncnote", main));
        header(main, R.id.email).performClick();
        Profile_Info profile = App.open(Profile_Info.class, shadowOf(main).getNextStartedActivity());
        assertEquals("2", App.text(profile, R.id.totalnote));
        // A second sync, this time from the profile, runs while both notes are already remote.
        profile.findViewById(R.id.btnsync).performClick();
        App.idle();

        // signed in: add, list, edit and delete through Firebase
        App.addNote("22-11-2020", "Three", false);
        App.idle();
        // each sync counted the notes once; a later note leaves the count as it was
        assertEquals("2", utility.getLastsync("lastsyncnote", main));
        // Month 11 of 2020 lists the two synced notes and then Three, so row 2 is the new note.
        View_Note view = App.viewNote("11");
        assertEquals(3, App.list(view).getAdapter().getItemCount());
        assertEquals("Three", App.rowText(view, 2, R.id.title));
        App.rowView(view, 2, R.id.edit).performClick();
        // The edit row starts Edit_Note from the application context, so the Intent is recorded on
        // the application's shadow rather than on View_Note's.
        Edit_Note edit = App.open(Edit_Note.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("Three", App.text(edit, R.id.note_title));
        ((TextView) edit.findViewById(R.id.note_title)).setText("Third");
        edit.findViewById(R.id.save).performClick();
        App.idle();
        assertEquals("Third", App.rowText(view, 2, R.id.title));
        App.rowView(view, 0, R.id.del).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.idle();
        // Confirming the delete of row 0 removes one remote child, leaving 2 of the 3.
        assertEquals(2, children(uid));
        assertEquals(2, App.list(view).getAdapter().getItemCount());
        // multi-select both notes and delete them
        App.touch(App.list(view), 0, 1000);
        // Row 0 was held for 1000 ms, which is past the long-press timeout, and that starts
        // multi-select; this 0 ms touch on row 1 is a tap that adds it to the selection.
        App.touch(App.list(view), 1, 0);
        // The menu action is invoked directly, with a null ActionMode and a fake item.
        view.onActionItemClicked(null, new RoboMenuItem(R.id.action_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.idle();
        assertEquals(0, children(uid));
        assertEquals(0, App.list(view).getAdapter().getItemCount());
    }

    @Test
    public void syncAfterSigningOutElsewhereKeepsTheLocalNotes() {
        // Signing out of Firebase without going through the screen leaves MainActivity as it was
        // when sync is pressed; the new local note must survive that sync.
        MainActivity main = signIn(R.id.google_sign_in);
        App.signOut();
        App.addNote("20-11-2020", "Local", false);
        ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.btnsync).performClick();
        App.idle();
        assertEquals(1, App.notes().getCount());
    }
}
