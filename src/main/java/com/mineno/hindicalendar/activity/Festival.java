/*
 * Builds a flat list for 2020 in display order: for each month 1 to 12, a header item followed by
 * that month's rows from DBHelper.getFestival. Everything is read synchronously in onCreate. One
 * inline adapter then tells headers from rows by view type, inflating a different layout for each
 * and filling it in onBindViewHolder.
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

import com.mineno.hindicalendar.R;
import com.mineno.hindicalendar.classes.utility;
import com.mineno.hindicalendar.adapter.DBHelper;
import com.mineno.hindicalendar.classes.ItemObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The public holidays of 2020, each month's under a header with the month's name.
 */
public class Festival extends AppCompatActivity {
    /**
     * Mixes header and row items in the order they are shown; the adapter's position maps straight
     * onto this list.
     */
    final List<ItemObject> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the note-list layout, which supplies the RecyclerView with id list; its
        // empty-message view is left untouched here.
        setContentView(R.layout.activity_view__note);
        utility.setTitleBar(this, "त्योहार");

        DBHelper dba = new DBHelper(getApplicationContext());
        for (int month = 1; month <= 12; month++) {
            // A header is added for every month, even one whose query returns no festivals.
            items.add(ItemObject.createHeader(month, 2020));
            Cursor c = dba.getFestival(month, 2020);
            // An empty cursor adds nothing, so that month shows only its header.
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                items.add(ItemObject.createRow(c.getString(c.getColumnIndex("Date")), c.getString(c.getColumnIndex("Month")),
                        c.getString(c.getColumnIndex("Year")), c.getString(c.getColumnIndex("Name")),
                        c.getString(c.getColumnIndex("Comment")), c.getString(c.getColumnIndex("Day"))));
            }
        }
        RecyclerView list = (RecyclerView) findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                // 1 marks a row and 0 a header; onCreateViewHolder depends on exactly these values
                // to pick the layout.
                return items.get(position).isRow() ? 1 : 0;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The header layout's root must be a TextView, because onBindViewHolder casts the
                // whole item view to TextView.
                View view = LayoutInflater.from(parent.getContext()).inflate(viewType == 1 ? R.layout.detail_singal : R.layout.textview, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ItemObject item = items.get(position);
                View view = holder.itemView;
                // Rows fill four fields: the dashed date, the event name, the comment and the
                // weekday.
                if (item.isRow()) {
                    ((TextView) view.findViewById(R.id.date)).setText(item.getDate() + "-" + item.getMonth() + "-" + item.getYear());
                    ((TextView) view.findViewById(R.id.utsav)).setText(item.getEvent());
                    ((TextView) view.findViewById(R.id.tithi)).setText(item.getComment());
                    ((TextView) view.findViewById(R.id.day)).setText(item.getDay());
                } else {
                    ((TextView) view).setText(item.getHeader());
                    // Header colours are set again on every bind, so a recycled header view always
                    // looks the same.
                    view.setBackgroundResource(R.color.ColorPrimary);
                    ((TextView) view).setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public int getItemCount() {
                // The total counts headers and rows together, which is at least 12 because every
                // month has a header.
                return items.size();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
