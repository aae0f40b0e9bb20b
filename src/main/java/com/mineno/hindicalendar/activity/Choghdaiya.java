/*
 * Shows a fixed grid titled in Hindi, filled by DayChoghdaiyaGridViewCustomAdapter, with no state
 * or input of its own.
 */
package com.mineno.hindicalendar.activity;

import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.mineno.hindicalendar.R;
import com.mineno.hindicalendar.classes.utility;
import com.mineno.hindicalendar.adapter.DayChoghdaiyaGridViewCustomAdapter;

/**
 * The day's choghadiya table: the weekdays and their eight periods in 7 columns.
 */
public class Choghdaiya extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choghdaiya);
        utility.setTitleBar(this, "चौघड़िया");
        ((GridView) findViewById(R.id.grid)).setAdapter(new DayChoghdaiyaGridViewCustomAdapter(this));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells the support library the up action was handled here by closing the
        // screen.
        finish();
        return true;
    }
}
