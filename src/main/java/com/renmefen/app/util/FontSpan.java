/*
 * Span that applies a typeface loaded from assets/fonts/<fontName> to its text. It sets the
 * typeface both when the text is measured and when it is drawn, so line widths match the drawn
 * glyphs.
 */
package com.renmefen.app.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws the spanned text with a font from assets/fonts, for titles set as a SpannableString.
 */
public class FontSpan extends MetricAffectingSpan {

    private final Typeface typeface;

    public FontSpan(Context context, String fontName) {
        // The font is loaded once per span, and createFromAsset fails in this constructor when the
        // asset does not exist.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
