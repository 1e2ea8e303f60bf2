/*
 * Favourites screen backed by the local Sugar ORM tables. The "type" extra picks the table:
 * "subcat" lists every stored Category in a two-column grid, and any other value, or none, lists
 * every stored Business. When the chosen list is empty, the grid is hidden and the is_empty layout
 * is shown instead. Separately, a banner request is queued, and FavoritesBannerResponseListener
 * fills the banners list and bannerPager when it answers.
 */
package com.renmefen.app.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.orm.SugarRecord;
import com.renmefen.app.RenmefenController;
import com.renmefen.app.R;
import com.renmefen.app.adapter.ItemAdapter;
import com.renmefen.app.adapter.SubcategoryAdapter;
import com.renmefen.app.model.Business;
import com.renmefen.app.model.Category;
import com.renmefen.app.model.Place;
import com.renmefen.app.view.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the stored favourites: sub-categories for type "subcat", businesses for type "att".
 */
public class FavoritesActivity extends android.support.v7.app.AppCompatActivity {

    GridView listView;
    List<Business> favorites = new ArrayList<Business>();
    List<Category> subcategories = new ArrayList<Category>();
    AutoScrollViewPager bannerPager;
    ArrayList<Place> banners = new ArrayList<Place>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);
        setTitle(R.string.action_preferiti);

        String type = getIntent().getStringExtra("type");
        // The colour falls back to the primary colour and is passed on to both the adapter and the
        // click listener.
        int color = getIntent().getIntExtra("color", getResources().getColor(R.color.primary));
        Log.w("Preferiti", "tipo: " + type);

        listView = (GridView) findViewById(R.id.list);
        boolean empty;
        // Calling equals on the literal keeps a null type in the business branch instead of
        // throwing.
        if ("subcat".equals(type)) {
            subcategories = SugarRecord.listAll(Category.class);
            // two columns of square cells, as in SubCategoryActivity; businesses keep one row each
            listView.setNumColumns(2);
            listView.setAdapter(new SubcategoryAdapter(this, subcategories, color));
            listView.setOnItemClickListener(new FavoriteSubClickListener(this, color));
            empty = subcategories.isEmpty();
        } else {
            favorites = SugarRecord.listAll(Business.class);
            listView.setAdapter(new ItemAdapter(this, favorites, color, ""));
            listView.setOnItemClickListener(new FavoriteActivityClickListener(this, color));
            empty = favorites.isEmpty();
        }
        // Only the visibility changes. The adapter stays set, so the empty list still backs the
        // hidden grid.
        if (empty) {
            RelativeLayout emptyView = (RelativeLayout) findViewById(R.id.is_empty);
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        // The banner request runs whether or not the favourites list is empty.
        com.android.volley.toolbox.JsonArrayRequest jsonArrayRequest = new com.android.volley.toolbox.JsonArrayRequest
                ("http://api.example/app/rest/getbanneractivity", new FavoritesBannerResponseListener(this), new FavoritesErrorListener(this));
        RenmefenController.getInstance().addToRequestQueue(jsonArrayRequest, "json_array_req");
    }
}
