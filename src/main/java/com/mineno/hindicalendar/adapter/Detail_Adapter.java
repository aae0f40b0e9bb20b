/*
 * Binds a list of DataBeans rows to RecyclerView items inflated from detail_singal, one row per
 * item. onBindViewHolder writes the desi month with the tithi, the date as date-month-year, the
 * day and the utsav text, then sets the kokila font from assets on those four views. The adapter
 * keeps the caller's list reference, so changes to that list appear only after the caller notifies
 * the adapter.
 */
package com.mineno.hindicalendar.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mineno.hindicalendar.R;
import com.mineno.hindicalendar.classes.DataBeans;

import java.util.ArrayList;

public class Detail_Adapter extends RecyclerView.Adapter<Detail_Adapter.MyViewHolder> {

    private ArrayList<DataBeans> dataList;

    private Context context;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView date,utshav,day,tithi,titleFirst,titleSecond;

        public View view;

        public MyViewHolder(View view) {
            super(view);
            this.view=view;
            // Each holder replaces the adapter's context with its item view's context, which
            // onBindViewHolder then uses to load the font.
            context = this.view.getContext();
            tithi = view.findViewById(R.id.tithi);
            date = view.findViewById(R.id.date);
            day = view.findViewById(R.id.day);
            utshav = view.findViewById(R.id.utsav);
        }
    }

    public Detail_Adapter(Context context,ArrayList<DataBeans> dataList)
    {
        this.dataList=dataList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.detail_singal, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DataBeans singleItem = dataList.get(position);
        // Any exception is swallowed, for example a missing kokila.ttf. The texts are set before
        // the font is loaded, so they still show in the default font.
        try {

            holder.tithi.setText(singleItem.getN_desi_month()+" "+singleItem.getN_tithi());
            holder.date.setText(singleItem.getN_date()+"-"+singleItem.getN_month()+"-"+singleItem.getN_year());
            holder.day.setText(" "+singleItem.getN_day());
            // String concatenation turns a null utsav into the text "null" rather than an empty
            // label.
            holder.utshav.setText(singleItem.getN_utsav()+"");
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "kokila.ttf");
            holder.date.setTypeface(typeface);
            holder.tithi.setTypeface(typeface);
            holder.day.setTypeface(typeface);
            holder.utshav.setTypeface(typeface);
        } catch (Exception e) {
        }
    }
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * The id is the position itself, so it changes whenever items shift position.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }
}
