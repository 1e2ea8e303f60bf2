/*
 * Shows events using the same layout as the coupon list, with a banner pager and an ad view. While
 * building its view it sends a banner request and an events-by-activity request. It shows a
 * loading dialog and hands that dialog to the events listeners together with the fragment. Those
 * listeners reach listView, emptyView, banners and bannerPager through package-private fields.
 * Attaching requires the activity to implement EventsCallbacks.
 */
package com.renmefen.app.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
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
import com.renmefen.app.model.Place;
import com.renmefen.app.view.AutoScrollViewPager;

import java.util.ArrayList;

import org.json.JSONArray;

public class EventsFragment extends Fragment {
	private static EventsCallbacks defaultCallbacks = new DefaultEventsCallbacks();

	private String query;

	private EventsCallbacks callbacks = defaultCallbacks;
	private SpannableString spannableTitle = null;

	/**
	 * Package-private so the events and banner listeners can fill these views.
	 */
	ListView listView;
	RelativeLayout emptyView;
	/* ++++++++++ Banner Variables ++++++++++ */
	ArrayList<Place> banners = new ArrayList<Place>();
	AutoScrollViewPager bannerPager;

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

		this.loadBanners();

		// Passed to both events listeners along with the fragment.
		ProgressDialog pDialog = new ProgressDialog(getActivity());
		pDialog.setMessage(getString(R.string.loading));
		pDialog.show();

		// Creating volley request obj
		JsonArrayRequest jsonArrReq = new JsonArrayRequest(
				"https://www.app-backend.example/service/rest/geteventsbyactivity",
				new EventsResponseListener(this, pDialog), new EventsErrorListener(this, pDialog));

		// Adding request to request queue
		RenmefenController.getInstance().addToRequestQueue(jsonArrReq, "json_array_req");

		AdView adView = (AdView) v.findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());

		return v;
	}
	
	private void loadBanners() {
		Response.Listener<JSONArray> listener = new EventsBannerResponseListener(this);

		Response.ErrorListener errorListener = new EventsBannerErrorListener(this);

		JsonArrayRequest lReq = new JsonArrayRequest(
				"https://www.app-backend.example/service/rest/getbanneractivity",
				listener, errorListener);

		// Adding request to request queue
		RenmefenController.getInstance().addToRequestQueue(lReq, "json_array_req");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// Attaching to an activity that does not implement EventsCallbacks throws
		// IllegalStateException.
		if (! (activity instanceof EventsCallbacks)) {
			throw new IllegalStateException(getString(R.string.fragment_err));
		}
		
		callbacks = (EventsCallbacks) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		
		callbacks = defaultCallbacks;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public static interface EventsCallbacks {
	}
}
