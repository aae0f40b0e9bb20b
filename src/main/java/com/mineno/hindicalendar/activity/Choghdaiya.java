package com.mineno.hindicalendar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mineno.hindicalendar.R;
import com.mineno.hindicalendar.adapter.DayChoghdaiyaGridViewCustomAdapter;

/**
 * The day's choghadiya table: the weekdays and their eight periods in 7 columns.
 */
public class Choghdaiya extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choghdaiya);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.currentMonth)).setText("चौघड़िया");
        findViewById(R.id.currentMonthdes).setVisibility(View.GONE);
        ((GridView) findViewById(R.id.grid)).setAdapter(new DayChoghdaiyaGridViewCustomAdapter(this));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
