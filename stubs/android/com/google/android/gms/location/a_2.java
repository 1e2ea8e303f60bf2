// Stand-in for Play services' location client (not served): the last location comes from Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.b;

public class a_2 {

    private final Context context;
    private final b.a_2 connectionCallbacks;

    public a_2(Context context, b.a_2 connectionCallbacks, b.b_2 connectionFailedListener) {
        this.context = context;
        this.connectionCallbacks = connectionCallbacks;
    }

    // connect
    public void b() {
        connectionCallbacks.a(null);
    }

    // disconnect: nothing is held open
    public void c() {
    }

    // getLastLocation: the newest last-known location over the enabled providers, or null
    public Location a() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        return last;
    }
}
