// Stand-in for the crash-reporting service (not served): starting it does nothing.
package com.e.a;

import android.content.Context;

public class z {

    public static void a(Context context, String apiKey) {
    }
}
