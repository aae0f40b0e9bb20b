/*
 * Lists the twelve rashi signs, each with its number and starting letters, in a vertical
 * RecyclerView under a toolbar with a Hindi title and a banner ad. The three parallel arrays go
 * unchanged to Rashi_CustomList, which the RecyclerView uses to build its rows.
 */
package com.mineno.hindicalendar.activity;

import android.annotation.TargetApi;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mineno.hindicalendar.R;
import com.mineno.hindicalendar.adapter.Rashi_CustomList;
import com.mineno.hindicalendar.classes.utility;

public class Rashi extends AppCompatActivity {
    /**
     * id, name and letters are parallel: index i of each describes the same sign, so all three must
     * keep 12 entries in the same order.
     */
    String[] id = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    String[] name = {"मेष", "वृषभ", "मिथुन", "कर्क", "सिंह", "कन्या", "तुला", "वृश्चिक", "धनू", "मकर", "कुंभ", "मीन"};
    /**
     * Each entry holds the starting letters for the sign at the same index, separated by a comma
     * and a space.
     */
    String[] letters = {"अ, ल, ई", "ब, व, ऊ", "क, छ, घ", "ड, ह", "म, ट", "प, ठ, ण", "र, त", "न, य", "भ, ध, फ, ढ", "ख, ज", "ग, स, श, ष", "द, च, थ, झ"};
    /**
     * Set when the Rashi class is first initialised, so it keeps whatever MainActivity.util held
     * then and does not follow later changes to that field.
     */
    public static utility util = MainActivity.util;

    RecyclerView recyclerView;

    RecyclerView.LayoutManager layout_manager;
    ActionBar actionBar;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The font is loaded before setContentView but applied only to the title below.
        final Typeface typeface = Typeface.createFromAsset(getAssets(), "kokila.ttf");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.ColorPrimaryDark));
        }

        setContentView(R.layout.activity_rashi);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.currentMonthdes)).setVisibility(View.GONE);
        final TextView topic = (TextView) findViewById(R.id.currentMonth);
        topic.setText(getString(R.string.rashi));
        topic.setTextSize(22);
        topic.setTypeface(typeface, Typeface.BOLD);

        // Each onCreate builds a fresh AdRequest and loads one banner into the layout's AdView.
        AdView mAdView2 = (AdView) findViewById(R.id.adView);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView2.loadAd(adRequest2);


        // The adapter receives the arrays themselves, so their length and order decide how many
        // rows appear and which values share a row.
        Rashi_CustomList adapter = new Rashi_CustomList(this, id, name,letters);

        recyclerView = (RecyclerView) findViewById(R.id.list);

        // LinearLayoutManager defaults to a vertical list, giving one sign per row.
        layout_manager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layout_manager);

        recyclerView.setAdapter(adapter);

    }
    @Override
    public boolean onSupportNavigateUp() {
        // Returning true after finish() marks the up action as handled.
        finish();
        return true;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
