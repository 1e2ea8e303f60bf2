/*
 * Covers the path from app launch to Home: the splash screen, the one-time redirect to the
 * tutorial on a first launch, tutorial paging and Skip, and the registration screen. Shared
 * preferences are wiped and the backend is seeded before each test, so every test starts as a
 * fresh install. Started activities are read one at a time from the application's shadow by
 * next(), so each call consumes one intent and the order of the calls matters.
 */
package com.renmefen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.TextView;

import com.renmefen.app.Backend;
import com.renmefen.app.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Launcher to Home (tutorial on a first launch), tutorial Skip, registration screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** A business and its banner: Home and the favourites screen ask for the banners. */
    static final String ROWS = "business|id_attivita=101|nome=Trattoria del Porto|tipologia=Account Base|descrizione=Pesce.\n"
            + "banner|id_attivita_banner=101|indice_attivita_banner=1|descrizione_attivita_banner=Cena sul porto|immagine_attivita_banner=<img src=\"http://www.backend.example/b.jpg\" />\n";

    /**
     * The same preferences file that HomeActivity writes its first_launch flag into; clearing it
     * in setUp makes that flag read as its default true again.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.renmefen.app", Context.MODE_PRIVATE);
    }

    /**
     * Pops the next intent that any activity started through the application, giving its target
     * class name or null when nothing was started since the last call.
     */
    static String next() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Before
    public void setUp() throws Exception {
        // commit writes synchronously, so the cleared flag is already seen by the first activity
        // built in the test.
        prefs().edit().clear().commit();
        Backend.start(ROWS);
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void launcherOpensTheTutorialOnTheFirstLaunchThenHome() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.renmefen.app");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // While the splash is showing its window is fullscreen and no other screen has been
        // started yet.
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertNull(next());
        // Advancing the main looper by two seconds runs the splash's delayed step, which drops
        // fullscreen, finishes the splash and starts Home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertTrue(splash.isFinishing());
        assertEquals(HomeActivity.class.getName(), next());

        // On a first launch Home starts the tutorial, finishes itself and stores first_launch as
        // false.
        HomeActivity first = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(TutorialActivity.class.getName(), next());
        assertTrue(first.isFinishing());
        assertFalse(prefs().getBoolean("com.renmefen.app.first_launch", true));

        // With first_launch now false a second Home stays open, starts nothing and shows its
        // fragment tagged "Home".
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNull(next());
        assertFalse(home.isFinishing());
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("Home"));
    }

    @Test
    public void tutorialShowsTenPagesAndSkipOpensHome() {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ViewPager pager = (ViewPager) tutorial.findViewById(R.id.tutorial_pager);
        assertEquals(10, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        // Moving the pager to a page shows a toast with that page's index.
        assertEquals("Page 3", ShadowToast.getTextOfLatestToast());

        // The Skip menu action opens Home and finishes the tutorial.
        shadowOf(tutorial).clickMenuItem(R.id.action_skip);
        assertEquals(HomeActivity.class.getName(), next());
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void registrationScreenOpens() {
        ActivityRegistration registration = Robolectric.buildActivity(ActivityRegistration.class).setup().get();
        assertEquals("Registrazione", ((TextView) registration.findViewById(R.id.text)).getText().toString());
    }
}
