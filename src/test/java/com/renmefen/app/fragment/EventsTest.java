package com.renmefen.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.c;
import com.google.android.gms.maps.model.LatLng;
import com.renmefen.app.Backend;
import com.renmefen.app.R;
import com.renmefen.app.activity.ActivityEvento;
import com.renmefen.app.activity.AttivitaActivity;
import com.renmefen.app.activity.TabsActivity;
import com.renmefen.app.util.ExpiryDate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void calendarButtonInsertsTheEventAndTheEventScreenOpensItsBusiness() throws Exception {
        Backend.start("event|id_evento=201|id_attivita=106|nome=Concerto al Poetto|descrizione=Musica dal vivo.|data_evento=10/08/2026 - 21:00 to 23:30"
                + "|immagine=<img src=\"http://www.backend.example/files/e.jpg\" />\n"
                + "business|id_attivita=106|nome=Spiaggia del Poetto|indirizzo=Viale Poetto|latitudine=39.199|longitudine=9.15|descrizione=Sabbia.\n"
                + "banner|id_attivita_banner=106|indice_attivita_banner=1|immagine_attivita_banner=<img src=\"http://www.backend.example/files/b.jpg\" />");
        ComponentName calendar = new ComponentName("org.calendar", "org.calendar.EditEvent");
        IntentFilter insert = new IntentFilter(Intent.ACTION_INSERT);
        insert.addCategory(Intent.CATEGORY_DEFAULT);
        insert.addDataScheme("content");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(calendar);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(calendar, insert);

        TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class, new Intent(app, TabsActivity.class).putExtra("color", 0)).setup().get();
        assertTrue(Backend.await(() -> TabsActivityTest.page(tabs, EventsFragment.class) != null));
        ListView list = TabsActivityTest.page(tabs, EventsFragment.class).listView;
        assertTrue(Backend.await(() -> list.getChildCount() == 1 && Backend.server.requests.contains("GET http://www.backend.example/files/e.jpg")));
        View row = list.getChildAt(0);

        row.findViewById(R.id.item_add_calendar).performClick();
        Intent add = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, add.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, add.getData());
        assertEquals("Concerto al Poetto", add.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("Musica dal vivo.", add.getStringExtra(CalendarContract.Events.DESCRIPTION));
        assertEquals(new ExpiryDate("10/08/2026 - 21:00").parseDate().getTimeInMillis(), add.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(new ExpiryDate("10/08/2026 - 23:30").parseDate().getTimeInMillis(), add.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));

        list.performItemClick(row, 0, 0);
        Intent show = shadowOf(app).getNextStartedActivity();
        assertEquals("201", show.getStringExtra("idEvento"));
        ActivityEvento evento = Robolectric.buildActivity(ActivityEvento.class, show).setup().get();
        c map = ((SupportMapFragment) evento.getSupportFragmentManager().findFragmentById(R.id.map)).J();
        assertTrue(Backend.await(() -> map.getMarkers().size() == 1));
        com.google.android.gms.maps.model.c marker = map.getMarkers().get(0);
        assertEquals("Spiaggia del Poetto", marker.c());
        assertEquals(39.199, marker.getPosition().latitude, 1e-9);

        map.clickInfoWindow(marker);
        Intent business = shadowOf(app).getNextStartedActivity();
        assertEquals(AttivitaActivity.class.getName(), business.getComponent().getClassName());
        assertEquals("106", business.getStringExtra("attivitaID"));
    }
}
