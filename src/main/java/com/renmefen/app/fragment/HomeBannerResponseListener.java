/*
 * Turns the home banner JSON array into Place items stored on HomeFragment and shows them in an
 * auto-scrolling pager found in the fragment's root view. The fragment's bannerItems and
 * bannerPager fields are written here, so they are only filled once a response arrives. A JSON
 * error is only printed, while a null pointer, such as a missing view or context, also shows a
 * toast.
 */
package com.renmefen.app.fragment;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.renmefen.app.RenmefenController;
import com.renmefen.app.R;
import com.renmefen.app.adapter.BannerAdapter;
import com.renmefen.app.util.JsonParser;
import com.renmefen.app.view.AutoScrollViewPager;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * This class is the response listener of the home banner request
 * it parses the JSON elements and loads them in the banner pager
 *
 */
class HomeBannerResponseListener implements Response.Listener<JSONArray> {

    final HomeFragment homeFragment;
	final View rootView;

	HomeBannerResponseListener(HomeFragment homeFragment, View rootView) {
        this.homeFragment = homeFragment;
		this.rootView = rootView;
	}

    @Override
    public void onResponse(JSONArray response) {
        // Parsing json
        try {
            homeFragment.bannerItems = JsonParser.ISTANCE.parseBanners(response.toString());
            BannerAdapter bannerAdapter = new BannerAdapter(homeFragment.context, homeFragment.bannerItems);
            homeFragment.bannerPager = (AutoScrollViewPager) rootView.findViewById(R.id.horizontal_viewPager);
            // The adapter is made infinite and the pager cycles, so auto scrolling keeps wrapping
            // past the last banner instead of stopping.
            homeFragment.bannerPager.setAdapter(bannerAdapter.setInfinite(true));
            homeFragment.bannerPager.setOnPageChangeListener(new HomeBannerPageChangeListener(this));

            // tempo di scorrimento dello slider
            homeFragment.bannerPager.setInterval(16000);
            homeFragment.bannerPager.setCycle(true);
            homeFragment.bannerPager.startAutoScroll();

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e ) {
            e.printStackTrace();
            // The toast text depends on connectivity: with no network the user is asked to enable
            // mobile data or Wi-Fi, otherwise a generic retry message is shown.
            String message = "";
            if (!RenmefenController.getInstance().isNetworkAvailable()) {
                message = "Per favore, attiva la rete dati o collegati ad una rete wi-fi";
            } else message = "Errore durante l'apertura dell'attività scelta. Riprova.";
            Toast.makeText(homeFragment.getActivity().getApplicationContext(),
                    message, Toast.LENGTH_LONG).show();
        }
    }
}
