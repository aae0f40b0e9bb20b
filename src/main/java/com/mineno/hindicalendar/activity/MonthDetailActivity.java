/*
 * Shows one month's entries in three tabs, with buttons that step the month and year held in
 * utility's static fields. onCreate builds the toolbar, a ViewPager of three Month_fragment pages
 * and the title. The prev and next buttons change utility.month and utility.year. setvalue then
 * reloads rows from DBHelper.getDetails for the selected tab and calls notifyDataSetChanged on the
 * pager adapter. Because getItemPosition returns POSITION_NONE, every page is rebuilt and reads
 * the new month when it creates its view.
 */
package com.mineno.hindicalendar.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mineno.hindicalendar.R;
import com.mineno.hindicalendar.adapter.DBHelper;
import com.mineno.hindicalendar.adapter.Detail_Adapter;
import com.mineno.hindicalendar.classes.DataBeans;
import com.mineno.hindicalendar.classes.utility;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;

public class MonthDetailActivity extends AppCompatActivity implements View.OnClickListener{

    private TabLayout tabLayout;
    public static ViewPager viewPager;
    ViewPagerAdapter adapter;
    private Button prev = null;
    private Button next = null;
    /**
     * Taken from MainActivity.util when this class is initialised; util.month and utility.month
     * name the same static field, so the buttons and the fragments share one month and year.
     */
    public static utility util = MainActivity.util;

    DBHelper dba;
    ArrayList<DataBeans> dataList;
    RecyclerView rv;
    Context c;
    /**
     * Index of the selected tab, 0 until a tab is selected; setvalue passes it to getDetails as
     * the page.
     */
    int current;
    public TextView mTitleTextView;
    private ArrayList<HashMap<String, String>> data;

    ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.ColorPrimaryDark));
            this.c = this;
        }

        setContentView(R.layout.tab_bar);
        Toolbar toolbar = (Toolbar) findViewById(R.id.action);
        setSupportActionBar(toolbar);


        // The up arrow is handled by onSupportNavigateUp, which finishes this activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView textView = (TextView) findViewById(R.id.currentMonthdes);
        textView.setVisibility(View.GONE);

        viewPager = (ViewPager) findViewById(R.id.pager);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        adapter.notifyDataSetChanged();

        mTitleTextView = (TextView) findViewById(R.id.currentMonth);
        mTitleTextView.setTextSize(22);

        dba = new DBHelper(this);

        System.out.println("current month : "+utility.month + " - "+utility.year);
        // utility.month runs from 1 to 12 while getMonth takes a 0-based index, so month 3 gives
        // index 2, the third month name.
        mTitleTextView.setText(getMonth(utility.month-1)+"-"+utility.year);

        prev = (Button) findViewById(R.id.prev);
        prev.setOnClickListener(this);

        next = (Button) findViewById(R.id.next);
        next.setOnClickListener(this);


        // The super call keeps the pager following the chosen tab, while current records which of
        // the three pages setvalue should query.
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                current = tab.getPosition();
            }
        });
    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        this.finish();
        return true;
    }


    /**
     * Queries rows for the given month, year and current tab into the recycler_view found in the
     * activity's layout. It then notifies the pager adapter, which, because of POSITION_NONE,
     * drops and recreates its fragments so that each one queries utility.month and utility.year
     * itself.
     */
    public void setvalue(int month, int year){
        dataList = dba.getDetails(month, year,current);
        System.out.print("=== month detail   "+dataList.size());
        rv = (RecyclerView) findViewById(R.id.recycler_view);
        rv.setLayoutManager(new LinearLayoutManager(this));
        Detail_Adapter ad = new Detail_Adapter(getApplicationContext(), dataList);
        rv.setAdapter(ad);
        ad.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }

    /**
     * Holds three fixed pages; a page's index selects its tab title and is the page value its
     * Month_fragment passes to getDetails.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        final int PAGE_COUNT = 3;
        private String tabs[] = {"कैलेंडर", "पूनम" , "अमावस"};
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return Month_fragment.newInstance(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position];
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every fragment makes each notifyDataSetChanged recreate
            // all pages, which is how a month change reaches them.
            return POSITION_NONE;
        }
    }

    /**
     * Indexes the default locale's month names from 0, so callers pass utility.month minus 1; a
     * negative index throws ArrayIndexOutOfBoundsException.
     */
    public static String getMonth(int month) {
        return new DateFormatSymbols().getMonths()[month];
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onClick(View v) {
        // Any exception from stepping or reloading is caught and ignored, so month fields changed
        // before the failure stay changed and the title may not be updated.
        try{
            switch (v.getId()) {
                case R.id.prev:
                    // January 2020 is the first month that can be shown; another January steps
                    // back to the December before it
                    if(util.month==1){
                        if(util.year!=2020){
                            util.month=12;
                            util.year--;
                        }
                    }else{
                        util.month--;
                    }
                    System.out.println("---- pre month "+util.month);
                    // The reload comes after the fields change, so getDetails and the rebuilt
                    // fragments read the new month; at January 2020 the fields stay put and the
                    // same month is reloaded.
                    setvalue(util.month, util.year);
                    mTitleTextView.setText(getMonth(util.month-1)+"-"+util.year);
                    break;
                case R.id.next:
                    // December 2020 is the last month that can be shown; another December steps
                    // on to the January after it
                    if(util.month==12){
                        if(util.year!=2020){
                            util.month=1;
                            util.year++;
                        }
                    }else{
                        util.month++;
                    }
                    // At December 2020 nothing changes, so this reloads the same month and sets
                    // the same title again.
                    setvalue(util.month, util.year);
                    mTitleTextView.setText(getMonth(util.month-1)+"-"+util.year);
                    System.out.println("current month : "+util.month + " - "+util.year);
                    break;
            }

        }catch(Exception e){

        }

    }
}
