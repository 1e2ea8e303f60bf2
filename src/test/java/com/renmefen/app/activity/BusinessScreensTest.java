/*
 * Tests the business detail, coupon list and map screens, each fed by rows that Backend.start
 * serves. Each row is a type followed by pipe-separated key=value fields, one row per line. open
 * starts a screen for business 101. checkIn stores an access token, taps check-in and runs the
 * CheckinActivity it launches, waiting until the detail screen's shared progress view is hidden
 * again. AppState flags and its point map are static and shared by every test, so clearState
 * resets them before each test and stopBackend stops the server after each.
 */
package com.renmefen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.renmefen.app.Backend;
import com.renmefen.app.R;
import com.renmefen.app.model.Activation;
import com.renmefen.app.model.Bookmark;
import com.renmefen.app.model.Business;
import com.renmefen.app.util.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The business screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BusinessScreensTest {

    /**
     * Business 101 with the fields the detail screen shows. The trailing newline ends the row, so
     * further rows can be appended, as the check-in test does with a user row.
     */
    static final String PORTO = "business|id_attivita=101|nome=Trattoria del Porto|tipologia=Account Pro|indirizzo=Via Roma 12|telefono=070 111111"
            + "|url=http://www.backend.example/attivita/101|latitudine=39.2153|longitudine=9.1105|descrizione=Pesce fresco."
            + "|image_pro=<img src=\"http://www.backend.example/files/101.jpg\" />\n";
    /**
     * Appended after a coupon's name; the range has already begun and ends far in the future, so
     * the coupons count as current when the test runs.
     */
    static final String DATE = "|data=01/01/2025 - 09:00 to 31/12/2099 - 23:00";

    @Before
    public void clearState() {
        // Static flags left set by an earlier test would block or skew the loads these screens
        // start.
        AppState.loadingFlag.set(false);
        AppState.refreshingFlag.set(false);
        AppState.poiById.clear();
    }

    @After
    public void stopBackend() throws Exception {
        Backend.stop();
    }

    /** Serves the rows and starts the screen for business 101. */
    static <T extends Activity> T open(Class<T> screen, String rows) throws Exception {
        Backend.start(rows);
        // The business id goes as a string extra under attivitaID, the same form the map test
        // expects a marker tap to send.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("attivitaID", "101").putExtra("color", 7);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void businessShowsAndItsFavouriteIsStoredThenRemoved() throws Exception {
        AttivitaActivity a = open(AttivitaActivity.class, PORTO);
        // The detail load is asynchronous, so await polls until the activity's attivita field is
        // filled.
        assertTrue(Backend.await(() -> a.attivita != null));
        assertEquals("Trattoria del Porto", ((TextView) a.findViewById(R.id.name)).getText().toString());
        assertEquals("Via Roma 12", ((TextView) a.findViewById(R.id.address)).getText().toString());
        assertEquals("070 111111", ((TextView) a.findViewById(R.id.phone)).getText().toString());

        View favorite = a.findViewById(R.id.favorite);
        // The first click stores the business, found again by its IDMAPPAMI column; the second
        // click deletes it.
        favorite.performClick();
        assertEquals("101", Business.find(Business.class, "IDMAPPAMI=?", "101").get(0).getRenmefenId());
        favorite.performClick();
        assertTrue(Business.find(Business.class, "IDMAPPAMI=?", "101").isEmpty());
    }

    /** Taps check-in, runs the CheckinActivity it starts and waits until the detail screen is reset. */
    static AttivitaActivity checkIn(String token, String rows) throws Exception {
        // The check-in post sends this stored token; the served rows decide whether the server
        // knows it.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.renmefen.app", Context.MODE_PRIVATE).edit()
                .putString("com.renmefen.app.access_token", token).commit();
        AttivitaActivity a = open(AttivitaActivity.class, rows);
        assertTrue(Backend.await(() -> a.attivita != null));
        a.findViewById(R.id.button_checkin).performClick();
        // progressView is static on AttivitaActivity and is shown from the tap until the check-in
        // flow ends.
        assertEquals(View.VISIBLE, AttivitaActivity.progressView.getVisibility());
        // Check-in is started for result and Robolectric does not launch it, so CheckinActivity is
        // built from the recorded intent.
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        Robolectric.buildActivity(CheckinActivity.class, started).setup();
        // Whether the server accepts the token or refuses it, the screen must end up not loading,
        // loaded and with the refresh flag cleared.
        assertTrue(Backend.await(() -> AttivitaActivity.progressView.getVisibility() == View.GONE));
        assertFalse(a.loading);
        assertTrue(a.loaded);
        assertFalse(AppState.refreshingFlag.get());
        return a;
    }

    @Test
    public void checkinReachesTheServerAndResetsTheScreen() throws Exception {
        // The user row with token tok-1 makes the stored token known to the server.
        checkIn("tok-1", PORTO + "user|token=tok-1|id=5001\n");
        // The first post is the check-in. Its form carries the action, the token, the business id
        // and the url taken from the PORTO row.
        Map<String, String> p = Backend.server.posts.get(0).params();
        assertEquals("/app/rest/facebook_checkin", Backend.server.posts.get(0).path());
        assertEquals("facebook_checkin", p.get("action"));
        assertEquals("tok-1", p.get("access_token"));
        assertEquals("101", p.get("activity"));
        assertEquals("http://www.backend.example/attivita/101", p.get("url"));
    }

    @Test
    public void refusedCheckinAlsoEndsTheWait() throws Exception {
        // No user row is served, so the token is refused; the wait still ends and no toast is
        // shown.
        checkIn("unknown", PORTO);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void couponTapOpensValidationPdfOrToast() throws Exception {
        // Coupon 1 has a code, password and pdf; coupon 2 has only a pdf; coupon 3 has neither.
        // Coupon 4 belongs to business 102, so only three rows are expected.
        ActivityCoupon a = open(ActivityCoupon.class,
                "coupon|id_coupon=1|id_attivita=101|nome=Sconto" + DATE + "|code=PORTO10|password=1234|pdf=https://www.app-backend.example/1.pdf\n"
                        + "coupon|id_coupon=2|id_attivita=101|nome=Menu" + DATE + "|pdf=https://www.app-backend.example/2.pdf\n"
                        + "coupon|id_coupon=3|id_attivita=101|nome=Caffe" + DATE + "\n"
                        + "coupon|id_coupon=4|id_attivita=102|nome=Altrove" + DATE + "\n");
        ListView list = a.listView;
        assertTrue(Backend.await(() -> list.getAdapter() != null && list.getChildCount() == 3));

        // A coupon with a password opens validation and passes its Activation as a serializable
        // extra.
        shadowOf(list).performItemClick(0);
        Intent validation = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityValidation.class.getName(), validation.getComponent().getClassName());
        assertEquals(1L, ((Activation) validation.getSerializableExtra("coupon")).getCouponId());

        // Without a password but with a pdf, the pdf screen opens with that url.
        shadowOf(list).performItemClick(1);
        Intent pdf = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityPdf.class.getName(), pdf.getComponent().getClassName());
        assertEquals("https://www.app-backend.example/2.pdf", pdf.getStringExtra("pdfUrl"));

        // With neither a password nor a pdf, nothing starts and the not-available toast is shown.
        shadowOf(list).performItemClick(2);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(a.getString(R.string.pdf_not_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void validatedCouponsAreDroppedAndNoneShowsTheEmptyView() throws Exception {
        // An enabled bookmark for coupon 1 drops its only coupon, so the list is hidden and the
        // empty view is shown.
        new Bookmark(1L, "PORTO10", "imei", true).save();
        ActivityCoupon a = open(ActivityCoupon.class, "coupon|id_coupon=1|id_attivita=101|nome=Sconto" + DATE + "|code=PORTO10|password=1234\n");
        assertTrue(Backend.await(() -> a.listView.getAdapter() != null));
        assertEquals(View.GONE, a.listView.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.is_empty).getVisibility());
    }

    @Test
    public void mapMarkerInfoTapOpensItsBusiness() {
        // The points come from AppState.poiById, so this test starts no backend.
        AppState.poiById.put("101", new Business("101", "1", "Ristoranti", "Trattoria del Porto", "", "", "", "", "", "", null, 39.2153, 9.1105, "Account Pro"));
        AppState.poiById.put("102", new Business("102", "1", "Ristoranti", "Osteria Castello", "", "", "", "", "", "", null, 39.2197, 9.1150, "Account Pro"));
        ActivityMap a = Robolectric.buildActivity(ActivityMap.class).setup().get();
        // Idling the main looper runs the queued map setup that adds one marker per point.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        GoogleMap map = ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        Marker osteria = null;
        // The marker is picked by title, since the test does not rely on marker order.
        for (Marker m : map.getMarkers()) if ("Osteria Castello".equals(m.getTitle())) osteria = m;
        map.clickInfoWindow(osteria);
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(AttivitaActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("102", opened.getStringExtra("attivitaID"));
    }
}
