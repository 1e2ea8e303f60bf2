/*
 * Opens SubCategoryActivity for a parent category and checks its grid of sub-categories: the
 * order, background colours stepping darker per cell, a tap opening their businesses, the
 * favourite star and icon caching. open() builds the activity with the same extras the home grid
 * sends and waits for the two cells the seeded backend yields. Favourites and downloaded icons are
 * stored as Sugar ORM records, so the tests assert on the database contents as well as on the
 * views.
 */
package com.renmefen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import com.orm.SugarRecord;
import com.renmefen.app.Backend;
import com.renmefen.app.R;
import com.renmefen.app.model.CachedImage;
import com.renmefen.app.model.Category;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubCategoryActivityTest {

    /**
     * The colour handed to the screen; the first cell takes it unchanged and later cells darken
     * from it.
     */
    private static final int GREEN = 0xFF43A047;

    @Before
    public void setUp() throws Exception {
        // Two sub-categories under parent 7, matching the id extra that open() sends, plus a
        // banner for the screen's banner area.
        Backend.start("subcategory|id=71|id_parent=7|name=Spiagge|icon=http://www.backend.example/spiagge.png\n"
                + "subcategory|id=72|id_parent=7|name=Musei|icon=http://www.backend.example/musei.png\n"
                + "banner|id_attivita_banner=106|immagine_attivita_banner=<img src=\"http://www.backend.example/b.jpg\" />\n");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    /** Opens the screen with the extras HomeGridItemClickListener sends for the Attività tile, and waits for its grid. */
    private SubCategoryActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubCategoryActivity.class)
                .putExtra("cat", "Attività").putExtra("color", GREEN).putExtra("id", "7");
        SubCategoryActivity activity = Robolectric.buildActivity(SubCategoryActivity.class, intent).setup().get();
        // The grid is filled after the backend answers, so the helper waits until both cells
        // exist.
        assertTrue(Backend.await(() -> activity.gridView.getChildCount() == 2));
        return activity;
    }

    private static int background(View cell) {
        // The cell background is expected to be a plain ColorDrawable; any other drawable would
        // fail this cast.
        return ((ColorDrawable) cell.findViewById(R.id.list_item_sub_wrapper).getBackground()).getColor();
    }

    @Test
    public void theCategorysSubCategoriesAreListedInGradientColoursAndATapOpensTheirBusinesses() throws Exception {
        SubCategoryActivity activity = open();

        assertEquals("Spiagge", activity.subCategories.get(0).getName());
        assertEquals("Musei", activity.subCategories.get(1).getName());
        // Cell 0 keeps GREEN's channels 0x43, 0xA0, 0x47; cell 1 takes 0x10 off each, giving 0x33,
        // 0x90, 0x37.
        assertEquals(Color.rgb(0x43, 0xA0, 0x47), background(activity.gridView.getChildAt(0)));
        assertEquals(Color.rgb(0x33, 0x90, 0x37), background(activity.gridView.getChildAt(1)));

        // Position 1 is Musei, so the opened list must be for tag "72", and the original colour,
        // not the darkened one, is passed on.
        activity.gridView.performItemClick(activity.gridView.getChildAt(1), 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListaAttivitaActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("72", ((Category) opened.getSerializableExtra("sub")).getTag());
        assertEquals(GREEN, opened.getIntExtra("color", 0));
    }

    @Test
    public void aStarStoresTheSubCategoryAndASecondTapRemovesIt() throws Exception {
        View star = open().gridView.getChildAt(0).findViewById(R.id.item_preferiti);

        // The first tap stores Spiagge (71) as a Category record, the second deletes it and sets
        // the star's tag back to "off".
        star.performClick();
        assertEquals("71", SugarRecord.listAll(Category.class).get(0).getRenmefenId());

        star.performClick();
        assertEquals(0, SugarRecord.listAll(Category.class).size());
        assertEquals("off", star.getTag());
    }

    @Test
    public void aRecycledCellShowsAndTogglesTheStarOfItsOwnSubCategory() throws Exception {
        SubCategoryActivity activity = open();
        View cell = activity.gridView.getChildAt(0), star = cell.findViewById(R.id.item_preferiti);
        star.performClick();

        // Rebinding the same cell to position 1 must reset the star to Musei's own state, off,
        // rather than keep Spiagge's on.
        activity.gridView.getAdapter().getView(1, cell, activity.gridView);
        assertEquals("off", star.getTag());
        star.performClick();
        // Index 1 because Spiagge, starred earlier, is still the first stored record.
        assertEquals("72", SugarRecord.listAll(Category.class).get(1).getRenmefenId());
        // Binding the cell back to Spiagge must show its star on again.
        activity.gridView.getAdapter().getView(0, cell, activity.gridView);
        assertEquals("on", star.getTag());
    }

    @Test
    public void iconsAreDownloadedOnceThenReadFromTheDatabase() throws Exception {
        open();
        // Volley's image loader hands its answers over after a 100 ms batch delay on the main looper.
        // the grid may bind a cell twice before its first icon is stored: wait until the count settles
        int[] last = {-1};
        assertTrue(Backend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            int n = SugarRecord.listAll(CachedImage.class).size();
            // Settled means at least one row per icon and no change since the previous poll, which
            // runs after another 100 ms of looper time.
            boolean settled = n >= 2 && n == last[0];
            last[0] = n;
            return settled;
        }));
        int stored = SugarRecord.listAll(CachedImage.class).size();

        // Musei's icon is gone from the server now: its cell shows no icon, not the one bound before it
        Backend.server.rows("subcategory").get(1).put("icon", "null");
        SubCategoryActivity again = open();
        View icon = again.gridView.getChildAt(0).findViewById(R.id.item_icon);
        // Spiagge's icon comes back from the database with a bitmap, while Musei's cell gets an
        // empty bitmap drawable.
        assertNotNull(((BitmapDrawable) icon.getBackground()).getBitmap());
        assertNull(((BitmapDrawable) again.gridView.getChildAt(1).findViewById(R.id.item_icon).getBackground()).getBitmap());
        // No new CachedImage rows were added, so the stored icon was read and nothing was
        // downloaded again.
        assertEquals(stored, SugarRecord.listAll(CachedImage.class).size());
    }
}
