// Stand-in for Google Maps' UI settings (not served).
package com.google.android.gms.maps;

public class UiSettings {

    // No controls are drawn here.
    public void setZoomControlsEnabled(boolean enabled) {
    }
}
