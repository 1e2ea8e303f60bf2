// Stand-in for Google Maps' UI settings (not served).
package com.google.android.gms.maps;

public class UiSettings {

    // setZoomControlsEnabled: no controls are drawn here
    public void a(boolean enabled) {
    }
}
