/*
 * Shows search results. It reads the query from the SearchManager.QUERY extra, queues a Volley
 * request to the getactivitybycontains endpoint and hands the response, with the progress bar, to
 * RisultatiLoadListener. A separate banner request goes to RisultatiBannerListener, and each
 * request has its own error listener.
 */
package com.renmefen.app.activity;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.renmefen.app.RenmefenController;
import com.renmefen.app.R;
import com.renmefen.app.model.Place;
import com.renmefen.app.util.FontSpan;
import com.renmefen.app.util.ProgressActivity;
import com.renmefen.app.view.AutoScrollViewPager;

import java.util.ArrayList;

public class RisultatiActivity extends ProgressActivity {


    private String query;
    ListView listView;
    AutoScrollViewPager bannerPager;
    ArrayList<Place> banners = new ArrayList<Place>();
    RelativeLayout emptyView;

    private SpannableString titleSpan = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_risultati);


        ProgressBar progressBar = getProgressBar();

        // The fixed results title is set in Quicksand-Regular across its whole length.
        titleSpan = new SpannableString(getString(R.string.ris_title));
        titleSpan.setSpan(new FontSpan(getApplicationContext(), "Quicksand-Regular.ttf"), 0, titleSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(titleSpan);

        // Get the search query from the intent
        Intent intent = getIntent();
        query = intent.getStringExtra(SearchManager.QUERY);


        listView = (ListView) findViewById(R.id.list);
        emptyView = (RelativeLayout) findViewById(R.id.is_empty);
        // The banner request is queued before the results request.
        loadBanner();

        // Uri.encode escapes the query for the URL, so pizza bar is sent as pizza%20bar.
        String url = "http://api.example/app/rest/getactivitybycontains?args[0]=" + Uri.encode(query);
        Log.wtf("RisultatiActivity, url ricerca: ", url);
        com.android.volley.toolbox.JsonArrayRequest jsonArrayRequest = new com.android.volley.toolbox.JsonArrayRequest
                (url, new RisultatiLoadListener(this,progressBar), new RisultatiErrorListener(this));
        RenmefenController.getInstance().addToRequestQueue(jsonArrayRequest, "json_array_req");


    }


    private void loadBanner() {


        com.android.volley.toolbox.JsonArrayRequest jsonArrayRequest = new com.android.volley.toolbox.JsonArrayRequest
                ("http://api.example/app/rest/getbanneractivity", new RisultatiBannerListener(this), new RisultatiBannerErrorListener(this));
        RenmefenController.getInstance().addToRequestQueue(jsonArrayRequest, "json_array_req");

    }


}
