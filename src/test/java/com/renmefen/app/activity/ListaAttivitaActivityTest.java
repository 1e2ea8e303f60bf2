/*
 * Tests ListaAttivitaActivity, the list of businesses in subcategory 19, against three beach rows
 * and a banner row. The device's last known GPS location is set next to the first beach. open
 * sends the Category, icon and colour extras and waits until the adapter has three rows; names
 * joins the adapter's business names. The tests cover nearest-first order and the request it
 * sends, switching to alphabetical order from the menu, rebinding a recycled row's favourite mark,
 * and opening a business from a map marker.
 */
package com.renmefen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import com.google.android.gms.maps.model.Marker;
import com.renmefen.app.Backend;
import com.renmefen.app.R;
import com.renmefen.app.model.Business;
import com.renmefen.app.model.Category;
import com.renmefen.app.util.AppState;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ListaAttivitaActivityTest {

    @Before
    public void setUp() throws Exception {
        // AppState is static, so points or a search query left by earlier tests would change what
        // the list loads.
        AppState.poiList.clear();
        AppState.poiById.clear();
        AppState.searchQuery = "";
        Backend.start("subcategory|id=19|name=Spiagge\n"
                + "business|id_attivita=106|nome=Spiaggia del Poetto|tag=Spiagge|latitudine=39.199|longitudine=9.15|descrizione=d\n"
                + "business|id_attivita=107|nome=Calamosca|tag=Spiagge|latitudine=39.196|longitudine=9.14|descrizione=d\n"
                + "business|id_attivita=109|nome=Giorgino|tag=Spiagge|latitudine=39.2|longitudine=9.08|descrizione=d\n"
                + "banner|id_attivita_banner=106|immagine_attivita_banner=<img src=\"http://www.backend.example/b.jpg\" />\n");
        // The device stands at the Poetto beach.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.1995);
        here.setLongitude(9.1510);
        here.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With GPS enabled and a last known fix set, a location is ready as soon as the screen
        // asks for one.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    /** Opens the list with the extras SubCategoryItemClickListener sends, and waits for its rows. */
    private ListaAttivitaActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListaAttivitaActivity.class)
                .putExtra("sub", new Category("19", "7", "Attività", "Spiagge", "http://www.backend.example/spiagge.png"))
                .putExtra("icon", "Spiagge").putExtra("color", 0xFF43A047);
        ListaAttivitaActivity activity = Robolectric.buildActivity(ListaAttivitaActivity.class, intent).setup().get();
        // The load is asynchronous, so await polls until the adapter is set and holds all three
        // businesses.
        assertTrue(Backend.await(() -> activity.listView.getAdapter() != null && activity.listView.getAdapter().getCount() == 3));
        return activity;
    }

    private static String names(ListaAttivitaActivity activity) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < activity.listView.getAdapter().getCount(); i++) {
            // Each name is followed by ';', the last one included, so the expected strings end
            // with ';'.
            names.append(((Business) activity.listView.getAdapter().getItem(i)).getName()).append(';');
        }
        return names.toString();
    }

    @Test
    public void theListComesNearestFirstForTheKnownLocation() throws Exception {
        ListaAttivitaActivity activity = open();

        // From (39.1995, 9.1510), Poetto is off by about 0.0005 and 0.001 degrees, Calamosca by
        // 0.0035 and 0.011, and Giorgino by 0.0005 and 0.071, which gives this order.
        assertEquals("Spiaggia del Poetto;Calamosca;Giorgino;", names(activity));
        // The request carries the subcategory id and the device's coordinates; 9.1510 appears as
        // 9.151 because that is how the double prints.
        assertTrue(Backend.server.requests.contains(
                "GET http://api.example/app/rest/getcheckinbytag?args[0]=19&user_lat=39.1995&user_lng=9.151"));
    }

    @Test
    public void theOrderItemReloadsTheListAlphabeticallyAndBack() throws Exception {
        ListaAttivitaActivity activity = open();

        RoboMenuItem order = new RoboMenuItem(R.id.order);
        // A RoboMenuItem with the order id stands for a tap on the order entry of the options
        // menu.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, order);
        assertTrue(Backend.await(() -> names(activity).equals("Calamosca;Giorgino;Spiaggia del Poetto;")));
        // After the switch to alphabetical order, the item's title offers the geolocated order.
        assertEquals("Ordine Geolocalizzato", order.getTitle());
        // Back to the geolocated order: nearest first from where the device stands.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, order);
        assertTrue(Backend.await(() -> names(activity).equals("Spiaggia del Poetto;Calamosca;Giorgino;")));
    }

    @Test
    public void aRecycledRowShowsTheFavouriteMarkOfItsOwnBusiness() throws Exception {
        // Only business 106 is saved, so row 0 shows the "on" tag; rebinding that row to business
        // 107 must set it back to "off".
        new Business("106", "7", "19", "Spiaggia del Poetto", "", "", "", "", "", "d", new ArrayList<String>(), 39.199, 9.15, "account base").save();
        ListaAttivitaActivity activity = open();
        View row = activity.listView.getChildAt(0);
        assertEquals("on", row.findViewById(R.id.item_preferiti).getTag());

        activity.listView.getAdapter().getView(1, row, activity.listView);
        assertEquals("off", row.findViewById(R.id.item_preferiti).getTag());
    }

    @Test
    public void aMarkerTapOpensItsBusiness() throws Exception {
        ListaAttivitaActivity activity = open();

        // The map action opens the sliding layer that holds the map.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.action_map2));
        assertTrue(activity.slidingLayer.isOpened());
        // Idling runs the queued tasks that add one marker per listed business.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.map.getMarkers().size());

        // Calamosca is business 107, the id the marker tap is expected to send.
        Marker calamosca = activity.map.getMarkers().stream().filter(m -> m.getTitle().equals("Calamosca")).findFirst().get();
        activity.map.clickInfoWindow(calamosca);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AttivitaActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("107", opened.getStringExtra("attivitaID"));
    }

}
