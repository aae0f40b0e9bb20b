/*
 * Adapter for a RecyclerView list that inflates rashi_single for each row and fills its three
 * TextViews from the arrays at the row's position, all set in the kokila.ttf font. Each
 * RashiHolder looks up its views once when it is created, and onBindViewHolder reuses them for
 * whatever position it is given.
 */
package com.mineno.hindicalendar.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mineno.hindicalendar.R;

/**
 * One row per index across three parallel arrays. Name and letters must be at least as long as Id,
 * because the item count comes from Id alone.
 */
public class Rashi_CustomList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity context;
    private final String[] Id;
    private final String[] Name;
    private final String[] letters;

    public Rashi_CustomList(Activity context, String[] Id, String[] Name, String[] letters) {

        this.context = context;
        this.letters = letters;
        this.Id = Id;
        this.Name = Name;
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the base class, which returns 0 for every position, so all rows share one
        // layout.
        return super.getItemViewType(position);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.rashi_single, parent, false);
        return new RashiHolder(itemView);


    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The typeface is loaded from assets again on every bind.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "kokila.ttf");
        // The cast holds because onCreateViewHolder only ever returns a RashiHolder.
        RashiHolder mHolder = (RashiHolder) holder;

        mHolder.serial.setText(Id[position]);

        mHolder.rashiname.setText(Name[position]);

        mHolder.rashiletters.setText(letters[position]);

        mHolder.serial.setTypeface(font);
        mHolder.rashiname.setTypeface(font);
        mHolder.rashiletters.setTypeface(font);
    }

    @Override
    public int getItemCount() {
        // Name and letters are read at the same position, so this length bounds them too.
        return Id.length;
    }

    /**
     * Its fields have package visibility so onBindViewHolder can read them directly. The ids
     * serial, Name and later must exist in rashi_single.
     */
    public class RashiHolder extends RecyclerView.ViewHolder {

        TextView serial, rashiname, rashiletters;

        public RashiHolder(View itemView) {
            super(itemView);
            serial = itemView.findViewById(R.id.serial);
            rashiname = itemView.findViewById(R.id.Name);
            rashiletters = itemView.findViewById(R.id.later);
        }
    }
}
