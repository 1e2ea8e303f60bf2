/*
 * Tests FavoritesActivity, which lists saved rows chosen by the type extra. "subcat" lists saved
 * Category rows in two columns and "att" lists saved Business rows in one column. open builds the
 * screen, requires exactly one row and the given column count, taps that row and returns the
 * intent the tap started. setUp serves StartTest.ROWS before every test and tearDown stops the
 * server afterwards.
 */
package com.renmefen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.renmefen.app.Backend;
import com.renmefen.app.R;
import com.renmefen.app.model.Business;
import com.renmefen.app.model.Category;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Both favourites lists show the stored rows and open their screens. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @Before
    public void setUp() throws Exception {
        Backend.start(StartTest.ROWS);
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    Intent open(String type, int columns) {
        FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class, new Intent().putExtra("type", type)).setup().get();
        GridView list = (GridView) favorites.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(columns, list.getNumColumns());
        // The click passes the laid-out child at position 0, so the listener gets a real row view.
        list.performItemClick(list.getChildAt(0), 0, 0);
        return shadowOf(favorites).getNextStartedActivity();
    }

    @Test
    public void storedSubcategoriesAndBusinessesAreListedAndOpenTheirScreens() {
        // One row of each kind is saved; each open call must see only the row of its own type.
        new Category("11", "1", "Mangiare", "Ristoranti", "http://www.backend.example/i.png").save();
        new Business("101", "1", "Ristoranti", "Trattoria del Porto", "Via Roma 12", "070", "a@b.example", "", "",
                "Pesce.", new ArrayList<String>(), 39.2, 9.1, "Account Base").save();

        Intent sub = open("subcat", 2);
        assertEquals(ListaAttivitaActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("Ristoranti", ((Category) sub.getSerializableExtra("sub")).getName());

        Intent business = open("att", 1);
        assertEquals(AttivitaActivity.class.getName(), business.getComponent().getClassName());
        assertEquals("101", business.getStringExtra("attivitaID"));
        // A business opened from this list carries fromPreferiti set to true.
        assertEquals(true, business.getBooleanExtra("fromPreferiti", false));
    }

    @Test
    public void aRecycledRowShowsTheImageOfABusinessThatHasOne() {
        // The two businesses differ in name, description and account type, and only the second is
        // expected to show the icon.
        new Business("101", "1", "Ristoranti", "Trattoria del Porto", "", "", "", "", "", "Pesce.", new ArrayList<String>(), 39.2, 9.1, "Account Base").save();
        new Business("102", "1", "Ristoranti", "Osteria Castello", "", "", "", "", "", "Sarda.", new ArrayList<String>(), 39.2, 9.1, "account pro").save();
        FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class, new Intent().putExtra("type", "att")).setup().get();
        GridView list = (GridView) favorites.findViewById(R.id.list);
        View row = list.getChildAt(0);
        assertEquals(View.GONE, row.findViewById(R.id.icon).getVisibility());

        // Rebinding the row built for position 0 to position 1 reuses the view, so a GONE left on
        // it by the first binding must be replaced.
        list.getAdapter().getView(1, row, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.icon).getVisibility());
    }

    @Test
    public void anEmptyListShowsTheEmptyView() {
        // With nothing saved, the list is hidden and the empty view is shown.
        FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class, new Intent().putExtra("type", "att")).setup().get();
        assertEquals(View.GONE, favorites.findViewById(R.id.list).getVisibility());
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.is_empty).getVisibility());
    }
}
