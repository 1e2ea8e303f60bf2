/*
 * Drives TabsActivity with its coupons and events tabs against a seeded backend. open() sets the
 * device id, builds the activity and waits until the events page exists; page, list and titles
 * then find a tab's fragment and read the titles of its list. Coupons this device has already
 * validated are hidden: the validation rows are synced into Bookmark records and compared with the
 * coupon list on the next resume. The tests also cover the stored fallback when the server fails,
 * a list that fills on a later resume, the add-to-calendar intent and the event screen's map
 * leading to its business.
 */
package com.renmefen.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.provider.CalendarContract.Events;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.renmefen.app.Backend;
import com.renmefen.app.R;
import com.renmefen.app.activity.ActivityEvento;
import com.renmefen.app.activity.TabsActivity;
import com.renmefen.app.model.Activation;
import com.renmefen.app.model.Bookmark;
import com.renmefen.app.model.Event;
import com.renmefen.app.util.ExpiryDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TabsActivityTest {

    /**
     * Two coupons, two validations: the one for P2 has imei 3582, this device's id once open()
     * sets it, and the one for P10 belongs to another device, so only Sconto stays visible.
     */
    private static final String ROWS = "coupon|id_coupon=1|nome=Sconto|data=01/01/2025 - 09:00 to 31/12/2027 - 23:00|code=P10|password=1\n"
            + "coupon|id_coupon=2|nome=Pizza|data=01/06/2025 - 09:00 to 30/09/2027 - 23:00|code=P2|password=2\n"
            + "validation|id=2|code=P2|imei=3582|node_title=Pizza\n"
            + "validation|id=1|code=P10|imei=111|node_title=Sconto\n"
            + "event|id_evento=201|id_attivita=106|nome=Concerto|descrizione=Musica.|data_evento=10/08/2026 - 21:00 to 23:30|immagine=<img src=\"http://x.example/e.jpg\" />\n"
            + "business|id_attivita=106|nome=Poetto|latitudine=39.199|longitudine=9.15|descrizione=Sabbia.\n"
            + "banner|id_attivita_banner=106|indice_attivita_banner=1|immagine_attivita_banner=http://x.example/b.jpg";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    private ActivityController<TabsActivity> open() throws Exception {
        // The device id has to be set before the activity is built, because the coupon sync
        // matches validations to it.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("3582");
        ActivityController<TabsActivity> controller = Robolectric.buildActivity(TabsActivity.class, new Intent(app, TabsActivity.class).putExtra("color", 0)).setup();
        assertTrue(Backend.await(() -> page(controller.get(), EventsFragment.class) != null));
        return controller;
    }

    private static <T extends Fragment> T page(TabsActivity a, Class<T> type) {
        // Returns the first fragment of the wanted class attached to the activity, or null while
        // that tab has not been created.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private static ListView list(Fragment page) {
        return (ListView) page.getView().findViewById(R.id.list);
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Only Event and Activation items are expected; any other item type would fail the
            // cast.
            titles.add(item instanceof Event ? ((Event) item).getTitle() : ((Activation) item).getTitle());
        }
        return titles;
    }

    @Test
    public void couponsTabHidesThisDevicesUsedCouponsAndEventsTabListsEvents() throws Exception {
        Backend.start(ROWS);
        ActivityController<TabsActivity> controller = open();
        TabsActivity a = controller.get();
        CouponsFragment coupons = page(a, CouponsFragment.class);
        // One Bookmark means exactly one validation matched this device.
        assertTrue(Backend.await(() -> Bookmark.count(Bookmark.class) == 1 && list(coupons).getAdapter() != null && coupons.bannerPager.getAdapter() != null));
        // The two requests race; the list made on the next resume sees the synced tokens.
        ListAdapter first = list(coupons).getAdapter();
        controller.pause().resume();
        assertTrue(Backend.await(() -> list(coupons).getAdapter() != first));
        assertEquals(List.of("Sconto"), titles(list(coupons)));

        ActionBar bar = a.getSupportActionBar();
        ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
        // The tab at index 1 is Eventi; selecting it moves the pager and moving the pager back
        // moves the selected tab too.
        assertEquals("Eventi", bar.getTabAt(1).getText());
        bar.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, bar.getSelectedNavigationIndex());
        ListView events = list(page(a, EventsFragment.class));
        assertTrue(Backend.await(() -> events.getAdapter() != null));
        assertEquals(List.of("Concerto"), titles(events));
    }

    @Test
    public void couponsTabFallsBackToStoredCouponsWhenTheServerFails() throws Exception {
        // With the backend closed right away no coupon list can come from the server, so the
        // fragment must show the Activation saved below.
        Backend.start("").close();
        Calendar end = Calendar.getInstance();
        new Activation(3L, 102L, "Dolce", "d", end, end, "", "", "", "").save();
        ListView coupons = list(page(open().get(), CouponsFragment.class));
        assertTrue(Backend.await(() -> coupons.getAdapter() != null));
        assertEquals(List.of("Dolce"), titles(coupons));
    }

    @Test
    public void couponsThatComeOnALaterResumeReplaceTheEmptyView() throws Exception {
        // An empty backend gives no coupons, so the list is hidden behind the empty view until
        // data arrives.
        Backend.start("");
        ActivityController<TabsActivity> controller = open();
        CouponsFragment coupons = page(controller.get(), CouponsFragment.class);
        assertTrue(Backend.await(() -> list(coupons).getAdapter() != null));
        assertEquals(View.GONE, list(coupons).getVisibility());

        // Loading rows into the running server and resuming makes the fragment fetch again and
        // swap the empty view for the list.
        Backend.server.load(ROWS);
        ListAdapter first = list(coupons).getAdapter();
        controller.pause().resume();
        assertTrue(Backend.await(() -> list(coupons).getAdapter() != first));
        assertEquals(View.VISIBLE, list(coupons).getVisibility());
        assertEquals(View.GONE, coupons.getView().findViewById(R.id.is_empty).getVisibility());
    }

    @Test
    public void calendarButtonInsertsTheEventAndTheEventScreenOpensItsBusiness() throws Exception {
        Backend.start(ROWS);
        ComponentName calendar = new ComponentName("org.calendar", "org.calendar.Edit");
        // A calendar activity handling ACTION_INSERT on content URIs is registered so the insert
        // intent resolves to something.
        IntentFilter insert = new IntentFilter(Intent.ACTION_INSERT);
        insert.addCategory(Intent.CATEGORY_DEFAULT);
        insert.addDataScheme("content");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(calendar);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(calendar, insert);
        ListView list = list(page(open().get(), EventsFragment.class));
        // Waiting for the event image request as well makes sure the row has finished binding
        // before it is clicked.
        assertTrue(Backend.await(() -> list.getChildCount() == 1 && Backend.server.requests.contains("GET http://x.example/e.jpg")));
        View row = list.getChildAt(0);
        // Rows are expected on a fixed light grey background.
        assertEquals(0xFFDEDEDE, ((ColorDrawable) row.findViewById(R.id.row_wrapper).getBackground()).getColor());

        row.findViewById(R.id.item_add_calendar).performClick();
        Intent add = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, add.getAction());
        assertEquals(Events.CONTENT_URI, add.getData());
        assertEquals("Concerto", add.getStringExtra(Events.TITLE));
        assertEquals("Musica.", add.getStringExtra(Events.DESCRIPTION));
        // The end "23:30" carries no day, so it is expected to take 10/08/2026 from the start.
        assertEquals(new ExpiryDate("10/08/2026 - 21:00").parseDate().getTimeInMillis(), add.getLongExtra("beginTime", 0));
        assertEquals(new ExpiryDate("10/08/2026 - 23:30").parseDate().getTimeInMillis(), add.getLongExtra("endTime", 0));

        list.performItemClick(row, 0, 0);
        // The item click started the event screen; building it from that intent shows the event's
        // business on a map.
        ActivityEvento evento = Robolectric.buildActivity(ActivityEvento.class, shadowOf(app).getNextStartedActivity()).setup().get();
        GoogleMap map = ((SupportMapFragment) evento.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        assertTrue(Backend.await(() -> map.getMarkers().size() == 1));
        Marker marker = map.getMarkers().get(0);
        assertEquals("Poetto", marker.getTitle());
        // Tapping the marker's info window opens business 106, the one the event names.
        map.clickInfoWindow(marker);
        Intent business = shadowOf(app).getNextStartedActivity();
        assertEquals("com.renmefen.app.activity.AttivitaActivity", business.getComponent().getClassName());
        assertEquals("106", business.getStringExtra("attivitaID"));
    }
}
