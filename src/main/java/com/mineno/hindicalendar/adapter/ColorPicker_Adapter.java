/*
 * Shows a grid of round color swatches. The constructor parses the static table of hex strings,
 * row by row, into colorList. getView draws the color at each position as an oval in an ImageView.
 * getItem and getItemId return null and 0, so a picked swatch is known only by its position or by
 * the view id that getView sets.
 */
package com.mineno.hindicalendar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mineno.hindicalendar.R;

import java.util.ArrayList;
import java.util.List;

public class ColorPicker_Adapter extends BaseAdapter {

    /**
     * Entries carry no '#'. The constructor adds it before Color.parseColor, so an entry that is
     * not a valid hex color throws IllegalArgumentException when the adapter is built.
     */
    public static String[][] colors = {
            {"E91E63","6A1B9A","2196F3"},
            {"00796B", "0000FF","FF5722"},
            {"607D8B","4CAF50","795548"}
    };

    private Context context;
    private List<Integer> colorList = new ArrayList<>();

    int colorGridColumnWidth;
    public ColorPicker_Adapter(Context context) {
        this.context = context;
        colorGridColumnWidth = context.getResources().getInteger(R.integer.colorGridColumnWidth);
        colorList = new ArrayList<>();
        for (int i = 0; i < colors.length; i++) {
            for (int j = 0; j < colors[i].length; j++) {
                // Flattening is row-major, so position 3 maps to colors[1][0] ("00796B") and
                // getCount is 9 for the table as shown.
                colorList.add(Color.parseColor("#"+colors[i][j]));
            }
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ImageView image;
        if (view == null) {
            image = new ImageView(context);
            ShapeDrawable oval = new ShapeDrawable( new OvalShape());
            // Frame width and height
            oval.setIntrinsicWidth(130);
            oval.setIntrinsicHeight(130);
            oval.getPaint().setColor(colorList.get(i));
            image.setImageDrawable(oval);
        } else {
            image = (ImageView) view;
            // A recycled view shows this position's color.
            ((ShapeDrawable) image.getDrawable()).getPaint().setColor(colorList.get(i));
            // Changing the Paint color alone does not redraw the ImageView, so invalidate is
            // needed for the recycled swatch to repaint in its new color.
            image.invalidate();
        }
        // The view id equals the position, so a click on a swatch identifies its color index.
        image.setId(i);
        return image;
    }

    @Override
    public int getCount() {
        return colorList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
}
