/*
 * Shows the user's coupons in a list with a banner pager and an ad view. Creating the view sends a
 * coupon-validation request, whose reply stores tokens and the used-coupon bookmarks, plus a
 * banner request. Each onResume sends a coupons-by-activity request behind a loading dialog. That
 * reply, or on error the locally stored Activation rows, fills coupons, and showCoupons drops
 * those already used before binding them to the list. The listener classes reach the
 * package-private fields coupons, usedCoupons and tag and the methods showCoupons and
 * loadCachedCoupons, so those must stay package-visible.
 */
package com.renmefen.app.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.renmefen.app.RenmefenController;
import com.renmefen.app.R;
import com.renmefen.app.adapter.CouponAdapter;
import com.renmefen.app.model.Activation;
import com.renmefen.app.model.Bookmark;
import com.renmefen.app.model.Place;
import com.renmefen.app.view.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;

public class CouponsFragment extends Fragment {
    /**
     * Shared no-op callbacks object that callbacks falls back to after onDetach.
     */
    private static CouponsCallbacks defaultCallbacks = new DefaultCouponsCallbacks();
    
    String tag = "CouponsFragment";
    private ListView listView;
    private RelativeLayout emptyView;
	/**
	 * Replaced wholesale by the coupons-by-activity listener and loadCachedCoupons, then filtered
	 * in place by showCoupons.
	 */
	ArrayList<Activation> coupons = new ArrayList<Activation>();
	ArrayList<Bookmark> usedCoupons = new ArrayList<Bookmark>();
    
    private String query;

    private CouponsCallbacks callbacks = defaultCallbacks;
    private SpannableString spannableTitle = null;
    
	/* ++++++++++ Banner Variables ++++++++++ */
	ArrayList<Place> banners = new ArrayList<Place>();
	AutoScrollViewPager bannerPager;
	/* ---------- Banner Variables ---------- */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) query = getArguments().getString("query");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	View v = inflater.inflate(R.layout.fragment_risultati_tab, container, false);
    	
    	listView = (ListView) v.findViewById(R.id.list);
    	emptyView = (RelativeLayout) v.findViewById(R.id.is_empty);
    	bannerPager = (AutoScrollViewPager) v.findViewById(R.id.horizontal_viewPager);
        // Both requests run asynchronously through the app's Volley queue, so the view is returned
        // before any coupon or banner data arrives.
        loadCoupons();
        loadBanners(); //carichiamo i banner remoti

        AdView adView = (AdView) v.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
    	
        return v;
    }
    
    private void loadCoupons() {
    	Response.Listener<JSONArray> listener = new CouponValidationListener(this);

    	Response.ErrorListener errorListener = new CouponValidationErrorListener(this);

    	// The reply to this request only updates stored tokens and usedCoupons; it does not redraw
    	// the list.
    	JsonArrayRequest lReq = new JsonArrayRequest("https://www.app-backend.example/service/getcouponsvalidation",
                listener, errorListener);

        // Adding request to request queue
        RenmefenController.getInstance().addToRequestQueue(lReq, "json_array_req");
	}

	private void loadCouponsByActivity() {
		// coupon
    	final ProgressDialog pDialog = new ProgressDialog(getActivity());
    	pDialog.setMessage(getString(R.string.loading));
    	pDialog.show();
    	Response.Listener<JSONArray> listener = new CouponsByActivityListener(this, pDialog);

    	Response.ErrorListener errorListener = new CouponsByActivityErrorListener(this, pDialog);

    	JsonArrayRequest lReq = new JsonArrayRequest(
				"https://www.app-backend.example/service/rest/getcouponsbyactivity", 
				listener, errorListener);

        // Adding request to request queue
        RenmefenController.getInstance().addToRequestQueue(lReq, "json_array_req");
	}

    final void loadCachedCoupons() {
        // Reads every stored Activation row; showCoupons then removes the used ones and redraws.
        coupons = (ArrayList) com.orm.query.Select.from(Activation.class).list();
        showCoupons();
		
		Log.d(tag, "get " + coupons.size() + " coupons completed");
    }

	final void showCoupons(){

		Log.d(tag, "get " + coupons.size() + " coupons completed in background");
		// Bookmark rows are read again here rather than taken from the field, so the filter
		// matches what is stored at this moment.
		usedCoupons = (ArrayList) Bookmark.listAll(Bookmark.class);

		// For each bookmark, every Activation with the same coupon ID is removed through the
		// iterator, which avoids a ConcurrentModificationException; duplicates all go. Example:
		// coupons with IDs 3, 7, 7 and one bookmark for 7 leave only 3. The cost is bookmarks
		// times coupons comparisons.
		if( usedCoupons.size() > 0) {
			for(Bookmark coupon:usedCoupons){
				Iterator<Activation> i = coupons.iterator();
				while (i.hasNext()) {
					Activation activation = i.next();
					if (coupon.getIdcoupon().longValue() == activation.getCouponId()) {
						i.remove();
					}
				}
			}
		}

		// A new adapter wrapping the filtered list is built on every call.
		CouponAdapter adapter = new CouponAdapter(getActivity().getApplicationContext(), coupons);
		listView.setAdapter(adapter);
		// An empty list gets no click listener, and the empty view is shown in its place; a later
		// non-empty list shows the list again.
		if(coupons.isEmpty()){
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}else {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
            // Set again on each non-empty call, replacing the previous listener.
            listView.setOnItemClickListener(new CouponItemClickListener(this));
		}
	}

    private void loadBanners() {
		Response.Listener<JSONArray> listener = new CouponsBannerResponseListener(this);

		Response.ErrorListener errorListener = new CouponsBannerErrorListener(this);

		JsonArrayRequest lReq = new JsonArrayRequest(
				"https://www.app-backend.example/service/rest/getbanneractivity",
				listener, errorListener);

		// Adding request to request queue
		RenmefenController.getInstance().addToRequestQueue(lReq, "json_array_req");
	}

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        
        // The host activity must implement CouponsCallbacks, otherwise attaching throws
        // IllegalStateException.
        if (!(activity instanceof CouponsCallbacks)) {
            throw new IllegalStateException(getString(R.string.fragment_err));
        }

        callbacks = (CouponsCallbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = defaultCallbacks;
    }
    @Override
    public void onResume(){
    	super.onResume();
        // Because this runs on every resume, coming back to the fragment reloads coupons from the
        // server and shows the dialog again.
        loadCouponsByActivity();
    }

    /**
     * Empty interface the host activity must implement to attach this fragment.
     */
    public static interface CouponsCallbacks {
    }
}
