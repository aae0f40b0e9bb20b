/*
 * Drives a twelve-page ViewPager of month grids. For each page, instantiateItem inflates the
 * calendar layout and rebinds the static detail, curday and curdayeng views to it. It then maps
 * the position to a month through getpos, builds a GridCell_Adapter for that month and shows
 * today's day number in that month through printdate. The views and adapter1 are static and
 * overwritten by each page created, so printdate and refreshGrid act on the page instantiated most
 * recently. The constructor must run first, because it sets util, dba and mContext.
 */
package com.mineno.hindicalendar.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mineno.hindicalendar.R;
import com.mineno.hindicalendar.activity.View_Note;
import com.mineno.hindicalendar.classes.DataBeans;
import com.mineno.hindicalendar.classes.ExpandableHeightGridView;
import com.mineno.hindicalendar.classes.utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CustomPager_Adapter extends PagerAdapter {
    /**
     * These static fields are shared by every instance, so constructing a new pager adapter
     * replaces them for all.
     */
    private static Context mContext;
    private Calendar _calendar;
    String month;
    private int date1, year;
    private static GridCell_Adapter adapter1;
    public static utility util;
    public static TextView detail ,curday , curdayeng;
    public static ArrayList<DataBeans> dataList;
    private ImageView Edit;
    ExpandableHeightGridView exGridView;
    LayoutInflater inflater;
    RelativeLayout layout;
    public static DataBeans nirnay;
    public static DBHelper dba;
    public static NoteDBHelper dbn;

    public CustomPager_Adapter(Context context, GridCell_Adapter adapter, RelativeLayout layout) {
        this.layout = layout;
        util = new utility(context);
        mContext = context;
        adapter1 = adapter;
        dba = new DBHelper(mContext);
        dbn = new NoteDBHelper(mContext);
    }

    @Override
    public int getCount() {
        return 12;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and re-instantiate every page on
        // notifyDataSetChanged, so each page reloads its grid and date.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View itemView = inflater.inflate(R.layout.calendar, container, false);

        detail = (TextView) itemView.findViewById(R.id.detail);
        curday = (TextView) itemView.findViewById(R.id.day);
        curdayeng = (TextView) itemView.findViewById(R.id.txteng);
        Edit = (ImageView) itemView.findViewById(R.id.edit);
        itemView.setTag(Integer.valueOf(position));

        // Month and year start from today's date and drive the first lookup, but getpos then
        // overwrites them. Only date1, the day of the month, survives into the page.
        _calendar = Calendar.getInstance(Locale.getDefault());
        date1 = _calendar.get(Calendar.DAY_OF_MONTH);

        month = "" + (_calendar.get(Calendar.MONTH) + 1);
        year = _calendar.get(Calendar.YEAR);
        nirnay = dba.getdata("" + date1, "" + month, "" + year);

        // For example, position 2 sets month "03" and year 2020, and Integer.parseInt("03") gives
        // the grid month 3.
        getpos(position);

        exGridView = (ExpandableHeightGridView) itemView.findViewById(R.id.calendar_grid);
        adapter1 = new GridCell_Adapter(mContext, R.id.calendar_day_gridcell, Integer.parseInt(month), year, itemView, exGridView, layout);
        adapter1.notifyDataSetChanged();
        exGridView.setAdapter(adapter1);

        // With today being the 7th, page 2 calls printdate("07", "03", "2020"), which shows
        // "07-03-2020". The unquoted SQL literals 07 and 03 compare as 7 and 3.
        printdate(String.format("%02d", date1), month, "" + year);

        Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The month and year fields may hold another page's values by the time of the
                // click, since later pages overwrite them. Re-running getpos restores this page's
                // month before they are sent.
                getpos(position);

                Intent j = new Intent(mContext, View_Note.class);
                // The extras are strings: month is zero-padded, for example "03", and year is
                // "2020".
                j.putExtra("month", "" + month);
                j.putExtra("year", "" + year);
                mContext.startActivity(j);

            }
        });

        ((ViewPager) container).addView(itemView);

        return itemView;
    }

    // Maps a pager position to its month of 2020
    void getpos(int position) {
        // Positions outside 0 to 11 leave month and year unchanged.
        if (position == 0) {
            month = "01";
            year = 2020;
        } else if (position == 1) {
            month = "02";
            year = 2020;
        } else if (position == 2) {
            month = "03";
            year = 2020;
        } else if (position == 3) {
            month = "04";
            year = 2020;
        } else if (position == 4) {
            month = "05";
            year = 2020;
        } else if (position == 5) {
            month = "06";
            year = 2020;
        } else if (position == 6) {
            month = "07";
            year = 2020;
        } else if (position == 7) {
            month = "08";
            year = 2020;
        } else if (position == 8) {
            month = "09";
            year = 2020;
        } else if (position == 9) {
            month = "10";
            year = 2020;
        } else if (position == 10) {
            month = "11";
            year = 2020;
        } else if (position == 11) {
            month = "12";
            year = 2020;
        }
    }

    /**
     * Stores the shown date in utility.clickdate, looks up that day's row and shows its n_day in
     * the kokila font. Any exception is swallowed, for example when getdata returns null. In that
     * case detail and clickdate are already set but curday keeps its old text.
     */
    public static void printdate(String date, String month, String year) {
        try {
            detail.setText(date + "-" + month + "-" + year);
            utility.clickdate = detail.getText() + "";

            nirnay = dba.getdata("" + date, "" + month, "" + year);

            curday.setText(nirnay.getN_day());
            curday.setTypeface(util.font_kokila);

        } catch (Exception e) {
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the object works because instantiateItem returns the page view itself, which
        // isViewFromObject compares by identity.
        container.removeView((View) object);
    }

    /**
     * Refreshes only the grid adapter of the page instantiated most recently.
     */
    public static void refreshGrid() {
        adapter1.notifyDataSetChanged();
    }
}
