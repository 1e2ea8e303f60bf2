/*
 * Holds one point for the map clusterer. Its position is fixed at construction, and the title,
 * snippet and extra text stay null until their setters run; ClusterRenderer copies title and
 * snippet onto the drawn marker.
 */
package com.renmefen.app.colors;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class MapMarkerItem implements ClusterItem {

    private final LatLng position;
    private String title;
    private String snippet;
    private String extraInfo;

    public MapMarkerItem(double lat, double lng) {
        position = new LatLng(lat, lng);
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
}
