/*
 * Builds one pager page: a list of DataBeans rows that DBHelper.getDetails returns for the shared
 * utility.month and utility.year and for this page's index. newInstance stores the index in the
 * fragment arguments, so a page that the pager recreates keeps it. onCreateView reads the index,
 * queries the database and binds the rows to a Detail_Adapter. The query runs each time the view
 * is created, so a page shows the month in effect at that moment.
 */
package com.mineno.hindicalendar.activity;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mineno.hindicalendar.R;
import com.mineno.hindicalendar.adapter.DBHelper;
import com.mineno.hindicalendar.adapter.Detail_Adapter;
import com.mineno.hindicalendar.classes.DataBeans;
import com.mineno.hindicalendar.classes.utility;

import java.util.ArrayList;

public class Month_fragment extends Fragment {

    public static final String ARG_PAGE = "ARG_PAGE";
    private ArrayList<DataBeans> data;
    RecyclerView rv;
    Context con;
    DBHelper dba;
    Cursor cursor;
    public static utility util = MainActivity.util;
    /**
     * Static, so all instances share one value; each onCreateView overwrites it with its own index
     * before querying, leaving the index of the page created last.
     */
    static int page;

    public static Month_fragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        Month_fragment fragment = new Month_fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,  Bundle savedInstanceState) {
        con = getContext();
        dba = new DBHelper(con);
        View rootView = inflater.inflate(R.layout.activity_detail, container, false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.ColorPrimaryDark));
        }

        // Falls back to 0, the first tab, when the argument is absent.
        page = getArguments().getInt(ARG_PAGE, 0);

        data = dba.getDetails(utility.month,utility.year, page);


        rv = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        Detail_Adapter ad = new Detail_Adapter(con, data);
        rv.setAdapter(ad);
        return rootView;
    }
}
