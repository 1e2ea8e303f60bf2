package com.renmefen.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.telephony.TelephonyManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.renmefen.app.Backend;
import com.renmefen.app.R;
import com.renmefen.app.activity.TabsActivity;
import com.renmefen.app.model.Activation;
import com.renmefen.app.model.Bookmark;
import com.renmefen.app.model.Event;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TabsActivityTest {

    private static final String IMG = "|immagine=<img src=\"http://www.backend.example/files/c.png\" />";
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("358240051111110");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    private ActivityController<TabsActivity> open() {
        return Robolectric.buildActivity(TabsActivity.class, new Intent(app, TabsActivity.class).putExtra("cat", "Mangiare").putExtra("color", 0)).setup();
    }

    static <T extends Fragment> T page(TabsActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) titles.add(((Event) list.getAdapter().getItem(i)).getTitle());
        return titles;
    }

    private static List<String> couponTitles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) titles.add(((Activation) list.getAdapter().getItem(i)).getTitle());
        return titles;
    }

    @Test
    public void couponsTabHidesThisDevicesUsedCouponsAndEventsTabListsEvents() throws Exception {
        Backend.start("coupon|id_coupon=1|id_attivita=101|nome=Sconto 10%|descrizione=d|data=01/01/2025 - 09:00 to 31/12/2027 - 23:00|code=PORTO10|password=1234" + IMG + "\n"
                + "coupon|id_coupon=2|id_attivita=104|nome=Pizza 2x1|descrizione=d|data=01/06/2025 - 09:00 to 30/09/2027 - 23:00|code=P2X1|password=pizza" + IMG + "\n"
                + "validation|id=2|code=P2X1|imei=358240051111110|node_title=Pizza 2x1\n"
                + "validation|id=1|code=PORTO10|imei=111|node_title=Sconto 10%\n"
                + "event|id_evento=201|id_attivita=106|nome=Concerto al Poetto|descrizione=Musica.|data_evento=10/08/2026 - 09:00 to 23:00" + IMG + "\n"
                + "business|id_attivita=106|nome=Spiaggia del Poetto|latitudine=39.199|longitudine=9.15|descrizione=Sabbia.\n"
                + "banner|id_attivita_banner=106|indice_attivita_banner=1|descrizione_attivita_banner=Estate|immagine_attivita_banner=<img src=\"http://www.backend.example/files/b.jpg\" />");
        ActivityController<TabsActivity> controller = open();
        TabsActivity a = controller.get();
        assertTrue(Backend.await(() -> page(a, CouponsFragment.class) != null && page(a, EventsFragment.class) != null));
        CouponsFragment coupons = page(a, CouponsFragment.class);
        ListView couponList = (ListView) coupons.getView().findViewById(R.id.list);
        assertTrue(Backend.await(() -> Bookmark.count(Bookmark.class) == 1 && couponList.getAdapter() != null && coupons.bannerPager.getAdapter() != null));
        assertEquals(1, coupons.banners.size());
        // The two requests race; the list made on the next resume sees the synced tokens.
        ListAdapter first = couponList.getAdapter();
        controller.pause().resume();
        assertTrue(Backend.await(() -> couponList.getAdapter() != first));
        assertEquals(List.of("Sconto 10%"), couponTitles(couponList));

        ActionBar bar = a.getSupportActionBar();
        ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
        assertEquals("Eventi", bar.getTabAt(1).getText());
        bar.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, bar.getSelectedNavigationIndex());
        EventsFragment events = page(a, EventsFragment.class);
        assertTrue(Backend.await(() -> events.listView.getAdapter() != null));
        assertEquals(List.of("Concerto al Poetto"), titles(events.listView));
    }

    @Test
    public void couponsTabFallsBackToStoredCouponsWhenTheServerFails() throws Exception {
        Backend.start("").close();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MONTH, 1);
        new Activation(3L, 102L, "Dolce in omaggio", "d", Calendar.getInstance(), end, "", "", "", "").save();
        TabsActivity a = open().get();
        assertTrue(Backend.await(() -> page(a, CouponsFragment.class) != null));
        ListView couponList = (ListView) page(a, CouponsFragment.class).getView().findViewById(R.id.list);
        assertTrue(Backend.await(() -> couponList.getAdapter() != null));
        assertEquals(List.of("Dolce in omaggio"), couponTitles(couponList));
    }
}
