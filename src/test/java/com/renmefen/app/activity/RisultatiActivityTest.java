/*
 * Searches businesses by text through RisultatiActivity against a backend seeded with fixed rows,
 * then checks the result list, its order and the screen opened by a tap. Each test builds the
 * activity with a search intent, then polls with Backend.await until the asynchronous answers have
 * filled the list and banner pager. The static AppState lists are cleared first, because the
 * activity fills them and they outlive a single test.
 */
package com.renmefen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.renmefen.app.Backend;
import com.renmefen.app.util.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RisultatiActivityTest {

    /**
     * Two of the three names contain "trattoria" ignoring case, so a search for it gives two rows,
     * and the banner points at business 101.
     */
    private static final String ROWS = "business|id_attivita=101|nome=Trattoria del Porto|descrizione=d\n"
            + "business|id_attivita=102|nome=Osteria Castello|descrizione=d\n"
            + "business|id_attivita=103|nome=Antica Trattoria Stampace|descrizione=d\n"
            + "banner|id_attivita_banner=101|immagine_attivita_banner=<img src=\"http://www.backend.example/b.jpg\" />\n";

    @Before
    public void setUp() throws Exception {
        // AppState lists are static and survive between tests, so they are emptied before each run
        // to keep results from leaking across tests.
        AppState.poiList.clear();
        AppState.poiById.clear();
        Backend.start(ROWS);
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    /** The query HomeActivity's search sends, as HomeActivity.startSearch builds the intent. */
    private RisultatiActivity search(String query) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, RisultatiActivity.class).putExtra(SearchManager.QUERY, query);
        return Robolectric.buildActivity(RisultatiActivity.class, intent).setup().get();
    }

    @Test
    public void searchListsTheMatchingBusinessesAndATapOpensOne() throws Exception {
        RisultatiActivity activity = search("trattoria");
        // The list and banners arrive asynchronously, so the assertions wait until both the
        // adapter and the banner pager exist.
        assertTrue(Backend.await(() -> activity.listView.getAdapter() != null && activity.bannerPager != null));

        assertEquals(2, activity.listView.getAdapter().getCount());
        // "Antica Trattoria Stampace" is expected before "Trattoria del Porto", the reverse of
        // their order in ROWS, so the list is ordered by name rather than by server order.
        assertEquals("Antica Trattoria Stampace", AppState.poiList.get(0).getName());
        assertEquals("Trattoria del Porto", AppState.poiList.get(1).getName());

        // Position 1 is "Trattoria del Porto", whose id_attivita is 101, so the opened intent must
        // carry attivitaID "101".
        activity.listView.performItemClick(null, 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AttivitaActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("101", opened.getStringExtra("attivitaID"));
    }

    @Test
    public void aSearchWithNoMatchShowsTheEmptyView() throws Exception {
        RisultatiActivity activity = search("museo");
        assertTrue(Backend.await(() -> activity.listView.getAdapter() != null));

        assertEquals(View.GONE, activity.listView.getVisibility());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }
}
