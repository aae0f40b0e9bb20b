/*
 * Fills a grid with a fixed table of Hindi words, one word per cell, read in array order. getView
 * inflates grid_textview only for new cells and gives them the kokila font from assets. It then
 * writes texts[i] and colors the cell according to that word. getItem and getItemId return null
 * and 0, so a cell is identified only by its position.
 */
package com.mineno.hindicalendar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mineno.hindicalendar.R;

public class DayChoghdaiyaGridViewCustomAdapter extends BaseAdapter {
    private Context context;
    /**
     * Entries 0 to 6 are the weekday headers and the remaining 56 words follow in order. The
     * trailing comma adds no element, so getCount returns 63.
     */
    private String[] texts = {"रवि","सोम","मंगल","बुध","गुरु","शुक्र","शनि","उद्वेग","अमृत","रोग","लाभ","शुभ","चल","काल","चल",
                              "काल","उद्वेग","अमृत","रोग","लाभ","शुभ","लाभ","शुभ","चल","काल","उद्वेग","अमृत","रोग","अमृत",
                              "रोग","लाभ","शुभ","चल","काल","उद्वेग","काल","उद्वेग","अमृत","रोग","लाभ","शुभ","चल","शुभ","चल",
                              "काल","उद्वेग","अमृत","रोग","लाभ","रोग","लाभ","शुभ","चल","काल","उद्वेग","अमृत","उद्वेग","अमृत",
                              "रोग","लाभ","शुभ","चल","काल",};

    public DayChoghdaiyaGridViewCustomAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return texts.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, final ViewGroup parent) {
        TextView textView;
        // Only new cells load the font. A recycled cell keeps the typeface it already has.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            textView = (TextView) inflater.inflate(R.layout.grid_textview, parent, false).findViewById(R.id.text);
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "kokila.ttf");
            textView.setTypeface(typeface);
        } else {
            // The cast holds because this adapter always returns the TextView found inside the
            // inflated layout, so any recycled view it receives is that TextView.
            textView = (TextView) convertView;
        }
        textView.setText(texts[i]);
        // अमृत, शुभ and लाभ get the primary color, चल gets red, and the weekday headers get the
        // light primary color. Other words get the plain cell's colors back, since the view may be
        // recycled.
        if (textView.getText().equals("अमृत") || textView.getText().equals("शुभ") || textView.getText().equals("लाभ")) {
            textView.setBackgroundColor(context.getResources().getColor(R.color.ColorPrimary));
            textView.setTextColor(Color.WHITE);
        } else if (textView.getText().equals("चल")) {
            textView.setBackgroundColor(Color.RED);
            textView.setTextColor(Color.WHITE);
        } else if (textView.getText().equals("रवि") || textView.getText().equals("सोम") || textView.getText().equals("मंगल") ||
                   textView.getText().equals("बुध") || textView.getText().equals("गुरु") || textView.getText().equals("शुक्र") ||
                   textView.getText().equals("शनि")) {
            textView.setBackgroundColor(context.getResources().getColor(R.color.Primary_light));
            textView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            textView.setBackgroundColor(Color.TRANSPARENT);
            textView.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }

        return textView;
    }
}
