/*
 * Shows a swipeable month calendar with a navigation drawer, banner and interstitial ads, an app
 * update check and a note upload to Firebase. onCreate opens the two local databases, runs the
 * first-run or upgrade check, and builds a grid adapter that the pager adapter wraps. It then
 * opens the page that getpos derives from today's date, where pages 0 to 11 stand for January to
 * December 2020, and a title cursor keeps the header texts in step with the shown page. Several
 * fields are public static, so other classes can reach the grid adapter, pager, database helpers
 * and header views, and they outlive any one instance of the activity. Drawer items start other
 * screens, GetLatestVersion compares the installed version with the store page, and
 * SyncFromFirebase pushes local notes under the user's node, deletes them locally, then records
 * the sync time and the remote note count.
 */
package com.mineno.hindicalendar.activity;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.mineno.hindicalendar.R;
import com.mineno.hindicalendar.adapter.CustomPager_Adapter;
import com.mineno.hindicalendar.adapter.DBHelper;
import com.mineno.hindicalendar.adapter.GridCell_Adapter;
import com.mineno.hindicalendar.adapter.NoteDBHelper;
import com.mineno.hindicalendar.classes.DataBeans;
import com.mineno.hindicalendar.classes.Note_Firebase_Model;
import com.mineno.hindicalendar.classes.utility;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.jsoup.Jsoup;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Kept so that repeated edge swipes or taps reuse one visible toast: a new one is made only
     * when none exists or the last one is no longer shown.
     */
    Toast toast;
    public RelativeLayout l1;
    // Calendar Adapter
    private static GridCell_Adapter adapter;
    private String date;
   public static TextView currentMonthdes;
   public static TextView detail;
   public static DataBeans nirnay;
    // Current Month
    private static int month;
    // Current Year
    private static int year;
    public static int firstCount = 0;
    ArrayList<DataBeans> detailList;
    static long count = 0;
    private static Calendar _calendar;

    private DrawerLayout drawer;
    public static ViewPager viewPager;
    static ActionBar actionBar;
    public static CustomPager_Adapter adp;
    public static DBHelper dbHelper;
    /**
     * Static, so the first getData call for today runs once per process and not again when the
     * activity is recreated, for example through the drawer's home item.
     */
    private static Boolean set = false;
    public static utility util;
    public static NoteDBHelper noteDBHelper;
    public static String cls;
    /**
     * Armed by the first back press and cleared by a Handler 2000 ms later; a second press while
     * it is set leaves the activity.
     */
    boolean doubleBackToExitPressedOnce = false;
    Toolbar toolbar;
    ImageButton homeAction;
    ImageView btnsync;
    String yyyy,dd,mm;
    public AlarmManager alarmManager;
    public PendingIntent pendingIntent;
    private NavigationView navigationView;
    private static GridView calendarView;
    private FirebaseUser mFirebaseUser;
    public String mUserId;
    public DatabaseReference mDatabase;
    private FirebaseAuth mFirebaseAuth;
    public int i = 0;
    private InterstitialAd interstitial;
    AdRequest adRequest;
    static TextView mTitleTextView;


    /**
     * The order matters: the databases must exist before checkFirstRun and getTitle query
     * dbHelper, and the title cursor must be positioned before the pager is moved to today's page.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mFirebaseAuth = FirebaseAuth.getInstance();
        mFirebaseUser = mFirebaseAuth.getCurrentUser();
        mTitleTextView = (TextView) findViewById(R.id.currentMonth);
        currentMonthdes = (TextView) findViewById(R.id.currentMonthdes);
        util = new utility(getApplicationContext());
        util.InterstitialAds();
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        calendarView = (GridView) findViewById(R.id.calendar_grid);
        _calendar = Calendar.getInstance(Locale.getDefault());
        // Zero-padded to two digits, so day 5 becomes "05" as getData expects.
        date = String.format("%02d", _calendar.get(Calendar.DAY_OF_MONTH));
        // Calendar.MONTH counts from zero, so July gives 6 and month is stored as 7.
        month = _calendar.get(Calendar.MONTH) + 1;
        year = _calendar.get(Calendar.YEAR);
        // Coloring the status bar needs API 21 or later, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.ColorPrimaryDark));
        }
        // Both helpers use the application context, so they do not hold on to this activity.
        dbHelper = new DBHelper(getApplicationContext());
        noteDBHelper = new NoteDBHelper(getApplicationContext());
        // An IOException from either createDB is only printed, and start-up carries on.
        try {
            dbHelper.createDB();
            noteDBHelper.createDB();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Check for first run or upgrade
        checkFirstRun();
        // mUserId and mDatabase are set only for a signed-in user; otherwise they stay null until
        // a later sync sets them.
        if (mFirebaseUser != null) {
            mUserId = mFirebaseUser.getUid();
            mDatabase = FirebaseDatabase.getInstance().getReference();

        }

        final AdRequest adRequest = new AdRequest.Builder()
                .build();
        AdView ad = findViewById(R.id.adView);
        ad.loadAd(adRequest);

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        l1=(RelativeLayout)findViewById(R.id.R1);

        // The grid adapter starts with today's month and year, and the pager adapter wraps it
        // together with the layout l1.
        adapter = new GridCell_Adapter(getApplicationContext(), R.id.calendar_day_gridcell, month, year, null,calendarView, l1);
        adapter.notifyDataSetChanged();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        adp = new CustomPager_Adapter(this, adapter, l1);
        viewPager.setAdapter(adp);

        // Computed once and captured for both the title cursor and the initial setCurrentItem
        // call.
        final int getpos = getpos(month, year);
        System.out.println("====current month  " + month + "   ==== current year " + year);
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View view, float position) {
                // Each page turns around the Y axis in step with its offset from the centre. A
                // page one step to the right (position 1) is turned -30 degrees, and one to the
                // left is turned +30.
                view.setRotationY(position * -30.0f);

            }
        });

        setupnavigationDrawer();

        // Row n of the title cursor belongs to pager page n: column 1 gives the month title and
        // column 2 its description. The cursor stays open because the page listener reuses it.
        final Cursor cursor = dbHelper.getTitle();
        // The header is filled here because setCurrentItem(0) on a pager already at 0 selects no
        // new page, so onPageSelected would never set it for January.
        cursor.moveToPosition(getpos);
        mTitleTextView.setText(cursor.getString(1));
        currentMonthdes.setText(cursor.getString(2));

       viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every page change asks the shared utility to show an interstitial.
                utility.displayInterstitial();
                // The first and last pages show the same end-of-data notice, since there is no
                // page to move to past them.
                if (viewPager.getCurrentItem() == 0) {

                    if (toast == null || !toast.getView().isShown()) {
                        toast = Toast.makeText(MainActivity.this, "आगे डेटा नहीं है, हम नए डेटा को जल्द ही अपडेट करेंगे|", Toast.LENGTH_SHORT);
                        toast.show();
                    }

                } else if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) {

                    if (toast == null || !toast.getView().isShown()) {
                        toast = Toast.makeText(MainActivity.this, "आगे डेटा नहीं है, हम नए डेटा को जल्द ही अपडेट करेंगे|", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
                // The header follows the page through the same row-per-page mapping used at
                // start-up.
                cursor.moveToPosition(position);
                mTitleTextView.setText(cursor.getString(1));
                currentMonthdes.setText(cursor.getString(2));

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // Jumps to today's page once the listener is attached, so a non-zero position also goes
        // through onPageSelected.
        viewPager.setCurrentItem(getpos);

        // getData loads today's details. Any exception becomes a short "Data Not Found here"
        // toast, and set stays false so a later onCreate tries again.
        if (!set) {

            try {
                GridCell_Adapter.getData(date, String.format("%02d", month), "" + year, MainActivity.this);
                set = true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Data Not Found here", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The next and previous items move the pager one page with animation, and show the
        // end-of-data notice instead when already on the last or first page.
        int id = item.getItemId();

        switch (id) {

            case R.id.next:
                if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) {
                    if (toast == null || !toast.getView().isShown()) {
                        toast = Toast.makeText(this, "आगे डेटा नहीं है, हम नए डेटा को जल्द ही अपडेट करेंगे|", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                } else {
                    // getItem(1) is the current index plus one, for example page 4 to page 5.
                    viewPager.setCurrentItem(getItem(1), true);
                }
                return true;

            case R.id.previous:
                if (viewPager.getCurrentItem() == 0) {
                    if (toast == null || !toast.getView().isShown()) {
                        toast = Toast.makeText(this, "आगे डेटा नहीं है, हम नए डेटा को जल्द ही अपडेट करेंगे|", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                } else {
                    viewPager.setCurrentItem(getItem(-1), true);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Gives the installed versionName that GetLatestVersion.onPostExecute compares with the
     * version read from the store page.
     */
    private String getCurrentVersion() {
        PackageManager pm = this.getPackageManager();
        PackageInfo pInfo = null;
        try {
            pInfo = pm.getPackageInfo(this.getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return pInfo.versionName;
    }

    /**
     * A field, not a local, because GetLatestVersion shows it in onPreExecute and dismisses it in
     * onPostExecute.
     */
    private ProgressDialog pD;
    /**
     * Fills the drawer header first, then wires item clicks and the toolbar toggle that opens and
     * closes the drawer.
     */
    private void setupnavigationDrawer() {

        getProfileInformation();

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.home:
                       // Restarts this activity with its own intent. CLEAR_TOP clears anything
                       // stacked above it, and the static set flag keeps getData from running
                       // again.
                       Intent refresh = getIntent();
                        refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(refresh);
                        drawer.closeDrawers();
                        break;
                    case R.id.rate:
                        // Opens the store app through the market scheme with this package's id.
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MainActivity.this.getPackageName()));
                        startActivity(i);
                        break;
                    case R.id.share:
                        // Shares the app name and a store link through a chooser; any exception is
                        // swallowed, so a failed share does nothing.
                        try {
                            String link = "https://play.google.com/store/apps/details?id=";
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " " + "\n" + link + getPackageName());
                            startActivity(Intent.createChooser(intent, "Share via"));
                        }
                        catch (Exception s) {
                        }
                        break;
                    case R.id.choghadiya:
                        startActivity(new Intent(MainActivity.this,Choghdaiya.class));
                        drawer.closeDrawers();
                        return true;
                    case R.id.event:
                        // Page index maps to month number, so position 6 gives month 7. The year
                        // is fixed at 2020 to match getpos.
                        int cposition = viewPager.getCurrentItem();
                        util.month=cposition+1;
                        util.year=2020;
                        startActivity(new Intent(MainActivity.this,MonthDetailActivity.class));
                        drawer.closeDrawers();
                        return true;
                    case R.id.rashi:
                        startActivity(new Intent(MainActivity.this,Rashi.class));
                        drawer.closeDrawers();
                        return true;
                    case R.id.all_note:
                        startActivity(new Intent(MainActivity.this,All_Note.class));
                        drawer.closeDrawers();
                        break;
                    case R.id.festival:
                        startActivity(new Intent(MainActivity.this,Festival.class));
                        drawer.closeDrawers();
                        break;
                    case R.id.check_for_update:
                        // The store page is read in the background, and onPostExecute compares
                        // the versions, so the screen stays responsive meanwhile.
                        new GetLatestVersion().execute();
                        return true;
                }
                // Whichever branch runs, the next statement leaves the selected item checked.
                if (menuItem.isChecked()) {
                    menuItem.setChecked(false);

                } else {
                    menuItem.setChecked(true);
                }
                menuItem.setChecked(true);

                return true;
            }
        });

        // Passing the toolbar puts the drawer icon on it. The two overrides only call through to
        // the parent class.
        final ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

            }
        };

        drawer.setDrawerListener(actionBarDrawerToggle);
        // Makes the toolbar icon match whether the drawer is open or closed right now.
        actionBarDrawerToggle.syncState();

    }

    /**
     * Runs the store-page read off the main thread. The progress dialog is shown before the read
     * and dismissed after it, both on the UI thread.
     */
    class GetLatestVersion extends AsyncTask<String, String, String> {

        String latestVersion;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pD = new ProgressDialog(MainActivity.this);
            pD.setMessage("Please wait...");
            // Cancelable, so the user can dismiss the wait dialog while the read is still running.
            pD.setCancelable(true);
            pD.show();
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                //It retrieves the latest version by scraping the content of current version from play store at runtime
                latestVersion = Jsoup.connect("http://play.google.com/store/apps/details?id=" + getPackageName()).get().getElementsByAttributeValue("itemprop", "softwareVersion").first().text();

            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the connection fails, or no element carries that itemprop, the exception is
            // printed and latestVersion stays null.
            return latestVersion;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the UI thread, so it can dismiss the dialog and show a dialog or a toast.
            String currentVersion = getCurrentVersion();

            if ((pD != null) && pD.isShowing()) {
                pD.dismiss();
            }

            // Compares against the field latestVersion, which is the same value that
            // doInBackground returned as result.
            if (!currentVersion.equals(latestVersion)) {
                System.out.println("latest version :" + latestVersion);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
                alertDialogBuilder.setTitle("An Update is Available..do you want to update?");
                alertDialogBuilder.setPositiveButton("Update",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int arg1) {
                                String appPackageName = getPackageName();
                                // Prefers the store app. When no activity handles the market
                                // scheme, it falls back to the store web page.
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                                dialog.dismiss();
                            }
                        });
                alertDialogBuilder.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                // The dialog cannot be dismissed outside its buttons, so the user must pick Update
                // or Cancel.
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.show();
            } else {
                Toast.makeText(MainActivity.this, "No update available", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Decides from the stored version code whether this is a first run, an upgrade or a plain
     * start. If the package info cannot be read, it returns before touching the preferences.
     */
    void checkFirstRun() {
        int currentVersionCode = 0;
        SharedPreferences sharedPreferences;
        try {
            currentVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

            return;
        }
        // Get saved version code
        sharedPreferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // -1 is the default when nothing is stored yet, and marks a first run.
        int savedVersionCode = sharedPreferences.getInt("version_code", -1);

        // Check for first run or upgrade
        if (currentVersionCode == savedVersionCode) {
            return;
        } else if (savedVersionCode == -1) {

            setNotification(dbHelper.getPunam(), "Punam");
            setNotification(dbHelper.getAmas(), "Amas");
            setNotification(dbHelper.getFest(), "fest");

        } else if (currentVersionCode > savedVersionCode) {

            setNotification(dbHelper.getPunam(), "Punam");
            setNotification(dbHelper.getAmas(), "Amas");
            setNotification(dbHelper.getFest(), "fest");

        }
        // Update the shared preferences with the current version code
        sharedPreferences.edit().putInt("version_code", currentVersionCode).commit();
    }

    /**
     * Walks every row of the given cursor from first to last, reading its n_date, n_month and
     * n_year columns.
     */
    private void setNotification(Cursor cursor, String type) {

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Calendar c2 = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
            String date = simpleDateFormat.format(c2.getTime());
            String date2 = cursor.getInt(cursor.getColumnIndex("n_date")) + "-" + cursor.getInt(cursor.getColumnIndex("n_month")) + "-" + cursor.getInt(cursor.getColumnIndex("n_year"));
            cursor.moveToNext();
        }
    }


    /**
     * Returns the page index offset from the current one, where i is +1 for next and -1 for
     * previous.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * The first press closes the drawer if it is open, arms the flag and shows a hint toast. Only
     * a second press within two seconds reaches the default back handling.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "ऐप को बंद करने के फिर से बटन टैप करें", Toast.LENGTH_SHORT).show();

        // The Handler is created on the main thread, so the reset runs there 2000 ms later.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);

    }

    /**
     * Maps a month of 2020 to its pager page, one less than the month. For example, mm 7 and yy
     * 2020 gives page 6. Any other year, or a month outside 1 to 12, leaves pos at 0, and the
     * static month then keeps the value it already had.
     */
    private int getpos(int mm, int yy) {
        int pos = 0;
        if (mm == 1 && yy == 2020) {
            pos = 0;
            month = 1;
        } else if (mm == 2 && yy == 2020) {
            pos = 1;
            month = 2;
        } else if (mm == 3 && yy == 2020) {
            pos = 2;
            month = 3;
        } else if (mm == 4 && yy == 2020) {
            pos = 3;
            month = 4;
        } else if (mm == 5 && yy == 2020) {
            pos = 4;
            month = 5;
        } else if (mm == 6 && yy == 2020) {
            pos = 5;
            month = 6;
        } else if (mm == 7 && yy == 2020) {
            pos = 6;
            month = 7;
        } else if (mm == 8 && yy == 2020) {
            pos = 7;
            month = 8;
        } else if (mm == 9 && yy == 2020) {
            pos = 8;
            month = 9;
        } else if (mm == 10 && yy == 2020) {
            pos = 9;
            month = 10;
        } else if (mm == 11 && yy == 2020) {
            pos = 10;
            month = 11;
        }else if (mm == 12 && yy == 2020) {
            pos = 11;
            month = 12;
        }
        return pos;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Redraws the calendar grid each time the activity comes back to the front.
        adapter.notifyDataSetChanged();

    }

    TextView email;
    /**
     * Wires the drawer header's sync icon and name label and fills in the label. Any exception,
     * such as a missing header view, is printed and the header is left as it is.
     */
    private void getProfileInformation() {
        try {
            View headerView = navigationView.getHeaderView(0);
            FirebaseAuth mAuth = FirebaseAuth.getInstance();
            FirebaseUser user = mAuth.getCurrentUser();

            email = (TextView) headerView.findViewById(R.id.email);
            btnsync=(ImageView) headerView.findViewById(R.id.btnsync);
            btnsync.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the user read in onCreate. Without one it opens the login screen; with
                    // one it shows a wait dialog and starts the upload.
                    if (mFirebaseUser == null) {
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Kept in the pDialog field so that the Firebase read callbacks in
                        // SyncFromFirebase can dismiss it.
                        pDialog = new ProgressDialog(MainActivity.this);
                        pDialog.setMessage("Please wait...");
                        pDialog.setCancelable(true);
                        pDialog.show();
                        mUserId = mFirebaseUser.getUid();
                        mDatabase = FirebaseDatabase.getInstance().getReference();
                        MainActivity.this.SyncFromFirebase(MainActivity.this);
                    }
                }
            });
            email.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mFirebaseUser == null) {

                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        startActivity(intent);

                    } else {

                        Intent intent = new Intent(MainActivity.this, Profile_Info.class);
                        startActivity(intent);
                    }
                }
            });

            // The label shows the Firebase display name if there is one. Otherwise it shows the
            // name stored under "fb_name" when a Facebook token and profile exist, or "Not Sign
            // in".
            if (mFirebaseUser != null) {
                if (mFirebaseUser.getDisplayName() != null){
                    email.setText("" + mFirebaseUser.getDisplayName());

                }
            } else {
                if (AccessToken.getCurrentAccessToken() != null && Profile.getCurrentProfile() != null) {
                    email.setText("" + util.getLastsync("fb_name", getApplicationContext()));
                } else {
                    email.setText("Not Sign in");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ProgressDialog pDialog;
    /**
     * Reads the current user again, uploads each local note to Firebase, deletes the local notes,
     * and then reads the user's node once to record the result.
     */
    public void SyncFromFirebase(Context context) {
        mFirebaseUser = mFirebaseAuth.getCurrentUser();
        final Cursor note = noteDBHelper.getNote();
        // Without a signed-in user nothing is uploaded, so the local notes are kept.
        if (note.getCount() > 0 && note != null && mFirebaseUser != null) {
            // Builds one model per row from the note table's columns, in the order the
            // Note_Firebase_Model constructor takes them.
            note.moveToFirst();
            while (!note.isAfterLast()) {
                if (mFirebaseUser != null) {
                    mUserId = mFirebaseUser.getUid();
                    mDatabase = FirebaseDatabase.getInstance().getReference();
                    Note_Firebase_Model note_detail = new Note_Firebase_Model(note.getString(note.getColumnIndex("note_title"))
                            , note.getString(note.getColumnIndex("note_detail"))
                            , note.getString(note.getColumnIndex("n_date"))
                            , note.getString(note.getColumnIndex("n_month"))
                            , note.getInt(note.getColumnIndex("n_year"))
                            , note.getString(note.getColumnIndex("to_date"))
                            , note.getString(note.getColumnIndex("to_month"))
                            , note.getInt(note.getColumnIndex("to_year"))
                            , note.getString(note.getColumnIndex("reminder"))
                            , note.getInt(note.getColumnIndex("note_hour"))
                            , note.getInt(note.getColumnIndex("note_min"))
                            , note.getInt(note.getColumnIndex("color"))
                    );
                    // push() creates a new unique child key, so each upload adds entries under
                    // users/uid instead of overwriting earlier ones.
                    mDatabase.child("users").child(mUserId).push().setValue(note_detail);

                }
                note.moveToNext();

            }
            try {
                // Runs after the loop has queued every row for upload; any exception from the
                // delete is ignored.
                noteDBHelper.delNote();
            } catch (Exception e) {

            }
        }
        // Closed on every path, including when nothing was uploaded.
        note.close();
        if (mFirebaseUser != null) {
            mUserId = mFirebaseUser.getUid();
            mDatabase = FirebaseDatabase.getInstance().getReference();
            // A single read after the upload: it stores the sync time and note count once and
            // refreshes the pager.
            mDatabase.child("users").child(mUserId).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Counts the direct children of the user's node, one for each pushed note, so
                    // three stored notes give a count of 3.
                    int count = 0;
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        count++;
                    }
                    Calendar c2 = Calendar.getInstance();
                    // With this pattern, a sync at 3:30 PM on day 5 of month 7 is stored as
                    // "05-07-2020 03:30 PM", using the 12-hour clock.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
                    String date = simpleDateFormat.format(c2.getTime());
                    util.setLastSync("lastsync", date, getApplicationContext());
                    util.setLastSync("lastsyncnote", String.valueOf(count), getApplicationContext());
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    Toast.makeText(MainActivity.this, "Note Sync successfully..", Toast.LENGTH_SHORT).show();

                    // Rebuilds the grid and then the pager, so the calendar reflects the changed
                    // note data.
                    CustomPager_Adapter.refreshGrid();
                    adp.notifyDataSetChanged();

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // On a cancelled read only the wait dialog is closed, and no sync time or
                    // count is stored.
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
            });
        }
    }

}
