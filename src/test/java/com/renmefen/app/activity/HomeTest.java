/*
 * Tests HomeActivity against StartTest's rows plus a user row whose token is T. Before each test
 * the stored preferences are cleared and the first-launch flag is set to false. The drawer is a
 * ListView whose positions open favourites, the about screen and the account actions; label reads
 * position 5, the entry that reads Login or Logout. Login runs ActivityLanding with a token placed
 * in SimpleFacebook.nextToken before the click, and the test then hands the landing's result back
 * to home. touch sends a down and an up event to a view.
 */
package com.renmefen.app.activity;

import static com.renmefen.app.activity.StartTest.next;
import static com.renmefen.app.activity.StartTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.renmefen.app.Backend;
import com.renmefen.app.R;
import com.renmefen.app.RenmefenController;
import com.renmefen.app.adapter.BannerAdapter;
import com.renmefen.app.model.Tag;
import com.renmefen.app.view.AutoScrollViewPager;
import com.sromku.simple.fb.SimpleFacebook;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Home tiles, banners and back; drawer positions and the Login/Logout label; login and logout. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    ActivityController<HomeActivity> controller;
    HomeActivity home;
    ListView drawer;

    @Before
    public void setUp() throws Exception {
        prefs().edit().clear().putBoolean("com.renmefen.app.first_launch", false).commit();
        // A null token means no login can succeed unless a test sets one first.
        SimpleFacebook.nextToken = null;
        // The user row's token T is the one the login test supplies; "unknown" matches no row, so
        // that login is refused.
        Backend.start(StartTest.ROWS + "user|token=T|id=5001|name=Giulia Sanna|email=giulia@mail.example|picture=http://www.backend.example/g.jpg");
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        drawer = (ListView) home.findViewById(R.id.drawerList);
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    String label() {
        // Position 5 holds the account Tag whose name switches between Login and Logout.
        return ((Tag) drawer.getAdapter().getItem(5)).getName();
    }

    @Test
    public void tilesOpenTheirScreensBannersFillTheCarouselAndBackTwiceLeaves() throws Exception {
        GridView grid = (GridView) home.findViewById(R.id.GridViewWrapper);
        assertEquals(9, grid.getAdapter().getCount());
        // Tile 0 opens the subcategories of its category with name, colour and id extras; tile 6
        // opens the tabs screen for coupons.
        grid.performItemClick(null, 0, 0);
        Intent sub = shadowOf(home).getNextStartedActivity();
        assertEquals(SubCategoryActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("Mangiare", sub.getStringExtra("cat"));
        assertEquals(0xFFE53935, sub.getIntExtra("color", 0));
        assertEquals("1", sub.getStringExtra("id"));
        grid.performItemClick(null, 6, 6);
        Intent tabs = shadowOf(home).getNextStartedActivity();
        assertEquals(TabsActivity.class.getName(), tabs.getComponent().getClassName());
        assertEquals("Coupon", tabs.getStringExtra("cat"));

        AutoScrollViewPager pager = (AutoScrollViewPager) home.findViewById(R.id.horizontal_viewPager);
        assertTrue(Backend.await(() -> pager.getAdapter() != null));
        // Calling the adapter's getView builds banner page 0 directly, without waiting for the
        // pager to lay it out.
        View banner = ((BannerAdapter) pager.getAdapter()).getView(0, null, pager);
        assertEquals("Trattoria del Porto", ((TextView) banner.findViewById(R.id.banner_title)).getText().toString());
        banner.findViewById(R.id.image_banner).performClick();
        // StartTest.next returns the class name of the next activity home started.
        assertEquals(AttivitaActivity.class.getName(), next());

        // The first back shows the exit toast and keeps home open; the second back finishes it.
        home.onBackPressed();
        assertEquals(home.getString(R.string.home_exit_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aTouchAfterTheCarouselWasStoppedLeavesItStopped() throws Exception {
        AutoScrollViewPager pager = (AutoScrollViewPager) home.findViewById(R.id.horizontal_viewPager);
        assertTrue(Backend.await(() -> pager.getAdapter() != null));
        // The second touch comes after stopAutoScroll and must not restart scrolling, so twenty
        // idle seconds still leave page 0 showing.
        touch(pager);
        pager.stopAutoScroll();
        touch(pager);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(0, pager.getCurrentItem());
    }

    static void touch(View view) {
        // Both events use time 0 at point (1, 1) with no meta state.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void homeOpensWithNoBannerRowsAndShowsItsNineTiles() throws Exception {
        // The banner rows are cleared before a second home is built, so its carousel adapter is
        // empty while all nine tiles still appear.
        Backend.server.rows("banner").clear();
        HomeActivity empty = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AutoScrollViewPager pager = (AutoScrollViewPager) empty.findViewById(R.id.horizontal_viewPager);
        assertTrue(Backend.await(() -> pager.getAdapter() != null));
        assertEquals(0, pager.getAdapter().getCount());
        assertEquals(9, ((GridView) empty.findViewById(R.id.GridViewWrapper)).getChildCount());
    }

    @Test
    public void drawerPositionsOpenTheirScreensAndTheAccountLabelFollowsTheLoginFlag() {
        // Positions 1 and 2 open favourites with type subcat and att; position 3 opens the about
        // screen.
        drawer.performItemClick(null, 1, 1);
        Intent favorites = shadowOf(home).getNextStartedActivity();
        assertEquals(FavoritesActivity.class.getName(), favorites.getComponent().getClassName());
        assertEquals("subcat", favorites.getStringExtra("type"));
        drawer.performItemClick(null, 2, 2);
        assertEquals("att", shadowOf(home).getNextStartedActivity().getStringExtra("type"));
        drawer.performItemClick(null, 3, 3);
        assertEquals(ActivityChisiamo.class.getName(), next());

        assertEquals("Login", label());
        prefs().edit().putBoolean("com.renmefen.app.is_logged", true).commit();
        // Pausing and resuming makes home read is_logged again and relabel the account entry.
        controller.pause().resume();
        assertEquals("Logout", label());
        // When logged in, position 6 finishes home.
        drawer.performItemClick(null, 6, 6);
        assertTrue(home.isFinishing());
    }

    @Test
    public void loginStoresTheProfileShownInTheDrawerAndLogoutClearsIt() throws Exception {
        TextView name = (TextView) home.findViewById(R.id.secondLine);
        drawer.performItemClick(null, 5, 5);
        // Login is started for result and Robolectric does not run it, so the landing screen is
        // built from the recorded intent.
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ActivityLanding.class.getName(), login.intent.getComponent().getClassName());

        SimpleFacebook.nextToken = "T";
        ActivityLanding landing = Robolectric.buildActivity(ActivityLanding.class, login.intent).setup().get();
        landing.findViewById(R.id.login).performClick();
        // The landing screen finishes once the server has answered for the token.
        assertTrue(Backend.await(landing::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(landing).getResultCode());
        assertEquals("giulia@mail.example", prefs().getString("com.renmefen.app.user_mail", null));
        assertEquals("T", prefs().getString("com.renmefen.app.access_token", null));
        assertFalse(RenmefenController.developerMode);

        // The landing's result is delivered to home, which fills the drawer's name line from the
        // stored profile.
        shadowOf(home).receiveResult(login.intent, shadowOf(landing).getResultCode(), shadowOf(landing).getResultIntent());
        assertEquals("Giulia Sanna", name.getText().toString());
        assertEquals(View.VISIBLE, name.getVisibility());

        // Tapping position 5 while logged in logs out. is_logged becomes false, the user name
        // reverts to UserNotSet, the name line is hidden and the label reads Login.
        drawer.performItemClick(null, 5, 5);
        assertFalse(prefs().getBoolean("com.renmefen.app.is_logged", true));
        assertEquals("UserNotSet", prefs().getString("com.renmefen.app.user_name", null));
        assertEquals(View.GONE, name.getVisibility());
        assertEquals("Login", label());
    }

    @Test
    public void aRefusedTokenLeavesTheUserLoggedOut() throws Exception {
        // No user row has this token, so the landing screen finishes with RESULT_CANCELED and
        // is_logged stays false.
        SimpleFacebook.nextToken = "unknown";
        ActivityLanding landing = Robolectric.buildActivity(ActivityLanding.class).setup().get();
        landing.findViewById(R.id.login).performClick();
        assertTrue(Backend.await(landing::isFinishing));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(landing).getResultCode());
        assertFalse(prefs().getBoolean("com.renmefen.app.is_logged", true));
    }
}
