/*
 * Builds count colors that start at the given color and get 16 darker per channel at each step,
 * with each channel stopping at 0. The input alpha is dropped because Color.rgb makes opaque
 * colors.
 */
package com.renmefen.app.colors;

import android.graphics.Color;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ColorGradient {

    public static List<Integer> buildGradient(int markerColor, int count) {

        //intensity del colore da rendere piu' scuro
        int i = 16;

        // Each channel starts 16 above the input so the first loop pass subtracts it back. For
        // example, red 100 gives 100, 84, 68, and red 10 gives 10, then 0.
        int red = Color.red(markerColor) + i;
        int green = Color.green(markerColor) + i;
        int blue = Color.blue(markerColor) + i;

        int nextcolor;

        Color c;

        List<Integer> gradient = new ArrayList<>();

        // A count of 0 or less returns an empty list.
        for (int position = 0; position < count; position++) {
            Log.w("POSIZIONE", "" + position);
            Log.w("Rosso", "" + (red - i));
            Log.w("Verde", "" + (green - i));
            Log.w("Blu", "" + (blue - i));

            if ((red - i) >= 0) {
                red = (red - i);
            } else {
                red = 0;
            }
            if ((green - i) >= 0) {
                green = (green - i);
            } else {
                green = 0;
            }
            if ((blue - i) >= 0) {
                blue = (blue - i);
            } else {
                blue = 0;
            }

            c = new Color();

            nextcolor = Color.rgb(red, green, blue);

            gradient.add(nextcolor);
        }

        return gradient;
    }
}
