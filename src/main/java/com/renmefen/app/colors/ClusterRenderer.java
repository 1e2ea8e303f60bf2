/*
 * Draws MapMarkerItem objects through the map utility library's clustering. Groups of four or more
 * become a cluster, and every other item becomes a marker with its title, snippet and a category
 * icon. The icon sits in one static field that selectIcon sets, and the constructor calls
 * selectIcon with the parsed tag, so all instances draw the icon from the latest call that matched
 * a case. As items are rendered, each marker is mapped back to its item in itemsByMarker, which
 * callers read through getItemsByMarker.
 */
package com.renmefen.app.colors;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.renmefen.app.R;

import java.util.LinkedHashMap;

public class ClusterRenderer extends DefaultClusterRenderer<MapMarkerItem> {

    /**
     * Drawable resource id shared by all instances; it stays 0 until selectIcon matches a case.
     */
    private static int markerIcon;

    /**
     * Keys keep the order in which their markers were first rendered; this class adds entries and
     * never removes them.
     */
    LinkedHashMap<Marker, MapMarkerItem> itemsByMarker;

    private int category;
    private Context context;

    public ClusterRenderer(Context context, GoogleMap map, int category, String subCategoryTag, ClusterManager<MapMarkerItem> clusterManager) {
        super(context, map, clusterManager);
        this.category = category;
        this.context = context;
        itemsByMarker = new LinkedHashMap<>();

        // subCategoryTag must be a decimal integer string, or parseInt throws NumberFormatException.
        // This value picks the icon; the category field plays no part in the choice.
        selectIcon(Integer.parseInt(subCategoryTag));
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<MapMarkerItem> cluster) {
        // A cluster of exactly 3 items is drawn as three separate markers; 4 or more become one
        // cluster icon.
        return cluster.getSize() > 3;
    }

    @Override
    protected void onBeforeClusterItemRendered(MapMarkerItem item, MarkerOptions markerOptions) {
        // super.onBeforeClusterItemRendered runs first, then the title, snippet and shared icon are passed to markerOptions.
        super.onBeforeClusterItemRendered(item, markerOptions);
        markerOptions.title(item.getTitle());
        markerOptions.snippet(item.getSnippet());
        // The static icon is read at render time, so a later selectIcon call, even one made
        // through another renderer, changes the icon of items rendered afterwards.
        markerOptions.icon(BitmapDescriptorFactory.fromResource(markerIcon));
    }

    @Override
    protected void onClusterItemRendered(MapMarkerItem item, Marker marker) {
        super.onClusterItemRendered(item, marker);
        marker.setTitle(item.getTitle());
        marker.setSnippet(item.getSnippet());
        // Every marker passed here is recorded for later lookup through getItemsByMarker.
        itemsByMarker.put(marker, item);
    }

    /**
     * Returns the map itself, so the caller sees later additions and can modify the renderer's
     * map.
     */
    public LinkedHashMap<Marker, MapMarkerItem> getItemsByMarker(){
        return itemsByMarker;
    }

    /**
     * Each drawable covers four values, e.g. 8 through 11 all give pinpoint_dormire. Values with
     * no case, such as 0 to 3, 12 to 18, 34 or anything above 47, leave markerIcon unchanged, so
     * the previous choice, or 0, stays in effect.
     */
    public static void selectIcon(int category) {

        switch(category) {
            case 4: markerIcon = R.drawable.pinpoint_mangiare; break;
            case 5: markerIcon = R.drawable.pinpoint_mangiare; break;
            case 6: markerIcon = R.drawable.pinpoint_mangiare; break;
            case 7: markerIcon = R.drawable.pinpoint_mangiare; break;
            case 8: markerIcon = R.drawable.pinpoint_dormire; break;
            case 9: markerIcon = R.drawable.pinpoint_dormire; break;
            case 10: markerIcon = R.drawable.pinpoint_dormire; break;
            case 11: markerIcon = R.drawable.pinpoint_dormire; break;
            case 19: markerIcon = R.drawable.pinpoint_outdoor; break;
            case 20: markerIcon = R.drawable.pinpoint_outdoor; break;
            case 21: markerIcon = R.drawable.pinpoint_outdoor; break;
            case 22: markerIcon = R.drawable.pinpoint_outdoor; break;
            case 23: markerIcon = R.drawable.pinpoint_tempolibero; break;
            case 24: markerIcon = R.drawable.pinpoint_tempolibero; break;
            case 25: markerIcon = R.drawable.pinpoint_tempolibero; break;
            case 26: markerIcon = R.drawable.pinpoint_tempolibero; break;
            case 27: markerIcon = R.drawable.pinpoint_benessere; break;
            case 28: markerIcon = R.drawable.pinpoint_benessere; break;
            case 29: markerIcon = R.drawable.pinpoint_benessere; break;
            case 30: markerIcon = R.drawable.pinpoint_benessere; break;
            case 31: markerIcon = R.drawable.pinpoint_servizi; break;
            case 32: markerIcon = R.drawable.pinpoint_servizi; break;
            case 33: markerIcon = R.drawable.pinpoint_servizi; break;
            case 35: markerIcon = R.drawable.pinpoint_servizi; break;
            case 36: markerIcon = R.drawable.pinpoint_cultura; break;
            case 37: markerIcon = R.drawable.pinpoint_cultura; break;
            case 38: markerIcon = R.drawable.pinpoint_cultura; break;
            case 39: markerIcon = R.drawable.pinpoint_cultura; break;
            case 40: markerIcon = R.drawable.pinpoint_coupon; break;
            case 41: markerIcon = R.drawable.pinpoint_coupon; break;
            case 42: markerIcon = R.drawable.pinpoint_coupon; break;
            case 43: markerIcon = R.drawable.pinpoint_coupon; break;
            case 44: markerIcon = R.drawable.pinpoint_divertirsi; break;
            case 45: markerIcon = R.drawable.pinpoint_divertirsi; break;
            case 46: markerIcon = R.drawable.pinpoint_divertirsi; break;
            case 47: markerIcon = R.drawable.pinpoint_divertirsi; break;

        }



    }

}
