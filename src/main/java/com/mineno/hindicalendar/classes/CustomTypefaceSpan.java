/*
 * Overrides both paint updates so the stored Typeface, not the family name, is used for drawing
 * and for measuring, keeping measured widths equal to what is drawn.
 */
package com.mineno.hindicalendar.classes;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Draws and measures its span in the given Typeface.
 */
public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface newType;

    public CustomTypefaceSpan(String family, Typeface type) {
        // The family only reaches the superclass; both overrides below bypass it when the paint is
        // set up.
        super(family);
        newType = type;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        apply(ds);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(Paint paint) {
        paint.setTypeface(newType);
    }
}
