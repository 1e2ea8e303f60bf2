/*
 * Gives a LatLng for the device without asking for location updates. It asks every enabled
 * provider for its cached fix, keeps the newest by timestamp, and falls back to a fixed position
 * when no provider has one.
 */
package com.renmefen.app.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.model.LatLng;

/**
 * Reads the device position from Android's LocationManager.
 */
public class LocationHelper {

    /**
     * Used when no provider knows a last position: the city centre.
     */
    private static final LatLng DEFAULT_POSITION = new LatLng(39.223, 9.121);

    /**
     * The newest last known location of the enabled providers, or DEFAULT_POSITION when there is
     * none. It does not wait for a new fix.
     */
    public static LatLng getCurrentLatLng(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        // getProviders(true) lists only enabled providers; a provider with no cached fix returns
        // null and is skipped.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            // For example, a gps fix at time 1000 and a network fix at time 2000 leave the network
            // fix as best. With equal times, the fix seen first is kept.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best == null) {
            return DEFAULT_POSITION;
        }
        return new LatLng(best.getLatitude(), best.getLongitude());
    }
}
