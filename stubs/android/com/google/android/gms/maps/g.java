// Stand-in for the Play services availability check of Google Maps (not served): always available.
package com.google.android.gms.maps;

import android.content.Context;

public class g {

    // 0 = services available
    public static int a(Context context) {
        return 0;
    }
}
