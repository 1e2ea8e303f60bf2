// Stand-in for the Google Maps map object (not served): keeps markers, camera and listeners; taps are performed by clickMarker/clickInfoWindow.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class c {

    // OnCameraChangeListener
    public interface b {
        void a(CameraPosition position);
    }

    // OnInfoWindowClickListener
    public interface c_2 {
        void a(com.google.android.gms.maps.model.c marker);
    }

    // OnMarkerClickListener: true when the click was consumed
    public interface d {
        boolean b(com.google.android.gms.maps.model.c marker);
    }

    private final List<com.google.android.gms.maps.model.c> markers = new ArrayList<com.google.android.gms.maps.model.c>();
    private final UiSettings uiSettings = new UiSettings();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0);
    private b cameraChangeListener;
    private c_2 infoWindowClickListener;
    private d markerClickListener;

    // moveCamera; the camera listener hears of it from the main looper, as on a device
    public void a(a update) {
        cameraPosition = update.position;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraChangeListener != null) {
                    cameraChangeListener.a(cameraPosition);
                }
            }
        });
    }

    public void animateCamera(a update) {
        a(update);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    // setMyLocationEnabled: no location layer is drawn here
    public void a(boolean enabled) {
    }

    // getUiSettings
    public UiSettings c() {
        return uiSettings;
    }

    // setOnCameraChangeListener
    public void a(b listener) {
        cameraChangeListener = listener;
    }

    // setOnInfoWindowClickListener
    public void a(c_2 listener) {
        infoWindowClickListener = listener;
    }

    // setOnMarkerClickListener
    public void a(d listener) {
        markerClickListener = listener;
    }

    public com.google.android.gms.maps.model.c addMarker(MarkerOptions options) {
        com.google.android.gms.maps.model.c marker = new com.google.android.gms.maps.model.c(this, options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    // The markers now on the map (live list).
    public List<com.google.android.gms.maps.model.c> getMarkers() {
        return markers;
    }

    // A tap on a marker: the marker listener first; if it does not consume the click, the info window opens.
    public void clickMarker(com.google.android.gms.maps.model.c marker) {
        if (markerClickListener == null || !markerClickListener.b(marker)) {
            marker.d();
        }
    }

    // A tap on a marker's info window.
    public void clickInfoWindow(com.google.android.gms.maps.model.c marker) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.a(marker);
        }
    }
}
