/*
 * Checks two colour-related pieces: the gradient that darkens a start colour step by step, and the
 * map marker icon a ClusterRenderer picks from a sub-category code. iconFor drives a
 * ClusterManager with one item through cluster() and reads the icon of the single marker drawn.
 */
package com.renmefen.app.colors;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterManager;
import com.renmefen.app.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColorsTest {

    @Test
    public void eachGradientStepIs16DarkerPerChannelAndStopsAt0() {
        // From rgb(40,200,16) each step takes 16 off every channel and clamps at 0: blue goes 16
        // to 0 and stays 0, red goes 40, 24, 8, then 0.
        assertEquals(Arrays.asList(Color.rgb(40, 200, 16), Color.rgb(24, 184, 0), Color.rgb(8, 168, 0), Color.rgb(0, 152, 0)),
                ColorGradient.buildGradient(Color.rgb(40, 200, 16), 4));
    }

    /** The icon of a single marker drawn by a renderer made for the given sub-category code. */
    private static int iconFor(String code) {
        GoogleMap map = new GoogleMap();
        ClusterManager<MapMarkerItem> clusterManager = new ClusterManager<MapMarkerItem>(RuntimeEnvironment.getApplication(), map);
        // The renderer takes the sub-category code to choose its icon.
        clusterManager.setRenderer(new ClusterRenderer(RuntimeEnvironment.getApplication(), map, 0, code, clusterManager));
        clusterManager.addItem(new MapMarkerItem(39.2, 9.1));
        clusterManager.cluster();
        return map.getMarkers().get(0).getIconResource();
    }

    @Test
    public void theMarkerIconFollowsTheSubCategoryCodeInGroupsOfFour() {
        assertEquals(R.drawable.pinpoint_mangiare, iconFor("4"));
        // The codes are read in groups of four, for example 4 falls in the group drawn with
        // pinpoint_mangiare and 11 in pinpoint_dormire's.
        assertEquals(R.drawable.pinpoint_dormire, iconFor("11"));
        assertEquals(R.drawable.pinpoint_outdoor, iconFor("19"));
        assertEquals(R.drawable.pinpoint_servizi, iconFor("35"));
        // a code with no icon keeps the one chosen before
        assertEquals(R.drawable.pinpoint_servizi, iconFor("3"));
        assertEquals(R.drawable.pinpoint_divertirsi, iconFor("47"));
    }
}
