/*
 * Robolectric tests for RenmefenController. The first sends two JsonArrayRequests through its
 * shared queue to FakeBackend, one over http and one over https. It then checks the parsed
 * results, the tags the controller set and the server's request log. The second checks that
 * trackers are kept one per type. Backend.stop in tearDown clears the proxy and trust settings
 * between tests.
 */
package com.renmefen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.android.volley.toolbox.JsonArrayRequest;
import com.renmefen.app.model.Category;
import com.renmefen.app.model.Event;
import com.renmefen.app.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RenmefenControllerTest {

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void queuedRequestsReachTheServerOverHttpAndHttps() throws Exception {
        // Two subcategory rows with parents 7 and 1 and one event row; the size check below
        // expects only the parent-7 row to come back for args[0]=7.
        Backend.start("subcategory|id=71|id_parent=7|name=Spiagge|icon=http://www.backend.example/s.png\n"
                + "subcategory|id=11|id_parent=1|name=Ristoranti|icon=http://www.backend.example/r.png\n"
                + "event|id_evento=9|id_attivita=1|nome=Sagra|descrizione=d|immagine=i|data_evento=02/04/2016 - 21:00 to 23:00");
        List<Category> categories = new ArrayList<>();
        List<Event> events = new ArrayList<>();
        JsonArrayRequest byCategory = new JsonArrayRequest("http://api.example/app/rest/getsubcategorybycategory?args[0]=7",
                r -> categories.addAll(JsonParser.ISTANCE.parseCategories(r.toString(), "7")), null);
        JsonArrayRequest byActivity = new JsonArrayRequest("https://www.app-backend.example/service/rest/geteventsbyactivity",
                r -> events.addAll(JsonParser.ISTANCE.parseEvents(r.toString())), null);

        // An empty tag is passed here; the assertion below shows that the controller then tags the
        // request with RenmefenController.LOG_TAG.
        RenmefenController.getInstance().addToRequestQueue(byCategory, "");
        RenmefenController.getInstance().addToRequestQueue(byActivity, "events");

        // Waits until both lists are filled, or fails after 10 s.
        assertTrue(Backend.await(() -> !categories.isEmpty() && !events.isEmpty()));
        assertEquals(1, categories.size());
        assertEquals("Spiagge", categories.get(0).getName());
        assertEquals("Sagra", events.get(0).getTitle());
        assertEquals(RenmefenController.LOG_TAG, byCategory.getTag());
        assertEquals("events", byActivity.getTag());
        // The server logs the https request with its full url, which shows that the call went
        // through the proxy using the replaced trust settings.
        assertTrue(Backend.server.requests.contains("GET https://www.app-backend.example/service/rest/geteventsbyactivity"));
    }

    @Test
    public void oneTrackerPerType() {
        RenmefenController controller = RenmefenController.getInstance();
        // Asking twice for the same type gives the same object, and different types give different
        // objects.
        assertSame(controller.getTracker(RenmefenController.TrackerType.APP_TRACKER),
                controller.getTracker(RenmefenController.TrackerType.APP_TRACKER));
        assertNotSame(controller.getTracker(RenmefenController.TrackerType.APP_TRACKER),
                controller.getTracker(RenmefenController.TrackerType.ECOMMERCE_TRACKER));
    }
}
