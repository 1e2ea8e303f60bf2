/*
 * Shows the subcategories of one category in a grid. onCreate reads the cat name, id and color
 * extras, uses them to title and tint the screen, and queues a Volley request for the category's
 * subcategories. Its response goes to SubCategoryLoadListener together with the progress bar, name
 * and color, and failures go to SubCategoryErrorListener. A banner request and an ad load run
 * alongside.
 */
package com.renmefen.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.renmefen.app.RenmefenController;
import com.renmefen.app.R;
import com.renmefen.app.model.Category;
import com.renmefen.app.model.Place;
import com.renmefen.app.util.FontSpan;
import com.renmefen.app.util.ProgressActivity;
import com.renmefen.app.view.AutoScrollViewPager;

import java.util.ArrayList;

public class SubCategoryActivity extends ProgressActivity {

    GridView gridView;
    ArrayList<Category> subCategories = new ArrayList<Category>();
    AutoScrollViewPager bannerPager;
    ArrayList<Place> banners = new ArrayList<Place>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);

        bannerPager = (AutoScrollViewPager) findViewById(R.id.horizontal_viewPager);
        loadBanner();

        ProgressBar progressBar = getProgressBar();

        //Getting intent parameters
        Intent intent = getIntent();
        String cat_name = intent.getStringExtra("cat");
        String cat_id = intent.getStringExtra("id");
        // getInt gives 0 when color is missing, which makes the spinner tint below fully
        // transparent.
        int color = getIntent().getExtras().getInt("color");

        Log.w("Passato colore: ", ""+color);

        progressBar.getIndeterminateDrawable()
                .setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_ATOP);

        gridView = (GridView) findViewById(R.id.gridViewRisultati);

        // The category name becomes the title, with Quicksand-Regular over its whole length.
        SpannableString spannableString = new SpannableString(cat_name);

        spannableString.setSpan(new FontSpan(this, "Quicksand-Regular.ttf"), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spannableString);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);


        // The category id is appended as args[0]; id 7, for example, gives
        // getsubcategorybycategory?args[0]=7.
        String url = "http://api.example/app/rest/getsubcategorybycategory?args[0]=" + cat_id;
        Log.i("subcat", url);
        com.android.volley.toolbox.JsonArrayRequest jsonArrayRequest = new com.android.volley.toolbox.JsonArrayRequest
                (url, new SubCategoryLoadListener(this, progressBar, cat_name, color), new SubCategoryErrorListener(this,progressBar));
        RenmefenController.getInstance().addToRequestQueue(jsonArrayRequest, "json_array_req");

    }

    private void loadBanner() {

        com.android.volley.toolbox.JsonArrayRequest jsonArrayRequest = new com.android.volley.toolbox.JsonArrayRequest
                ("http://api.example/app/rest/getbanneractivity", new SubCategoryBannerListener(this), new SubCategoryBannerErrorListener(this));
        RenmefenController.getInstance().addToRequestQueue(jsonArrayRequest, "json_array_req");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds no items itself and returns what the superclass returns.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Settings is consumed with no action; any other item goes to the superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
