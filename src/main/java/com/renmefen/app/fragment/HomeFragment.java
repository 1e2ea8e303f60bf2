package com.renmefen.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.renmefen.app.RenmefenController;
import com.renmefen.app.R;
import com.renmefen.app.activity.HomeActivity;
import com.renmefen.app.activity.SubCategoryActivity;
import com.renmefen.app.activity.TabsActivity;
import com.renmefen.app.adapter.HomeGridAdapter;
import com.renmefen.app.model.HomeMenuItem;
import com.renmefen.app.model.Place;
import com.renmefen.app.view.AutoScrollViewPager;

import java.util.ArrayList;

/**
 * This class is the fragment that has connections to HomeActivity
 * its job is showing the welcome menu
 *
 */
public class HomeFragment extends Fragment {

    /**
     * The tag of this fragment
     */
    private String fragmentTag = "HomeFragment";
    /**
     * The variable containing the title
     */
    private SpannableString titleText = null;
    /**
     * Layout, views and adapters
     */
    private GridView gridView;
    /**
     * used to reference a view
     */
    private View rootView;
    /**
     * Used as array of elements for banners
     */
    ArrayList<Place> bannerItems = new ArrayList<>();
    /**
     * The banner pager
     */
    AutoScrollViewPager bannerPager;
    /**
     * The application context
     */
    Context context;
    /**
     * Set in onAttach, which fails if the host activity does not implement this interface.
     */
    private OnFragmentInteractionListener interactionListener;

    /**
     * No argument bundle is set; the fragment takes no parameters.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_home, container, false); // initializing view

        // application context
        context = getActivity().getApplicationContext();

        // The banner request goes out early; its response looks up the pager inside this rootView,
        // so rootView must already be inflated.
        loadBanners(rootView);

        // admob inition
        AdView adview = (AdView) rootView.findViewById(R.id.adView);
        adview.loadAd(new AdRequest.Builder().build());
        // get icons per category

        TypedArray icons = getResources().obtainTypedArray(R.array.home_icons);
        // get string array
        String[] idClasses = getResources().getStringArray(R.array.home_id_classes);
        String[] names = getResources().getStringArray(R.array.home_names);
        int[] colors = getResources().getIntArray(R.array.categories_colors);

        // home menu container
        ArrayList<HomeMenuItem> items = new ArrayList<>();

        // add all the items to the grid view
        for (int i = 0; i < 9; i++) {
            // Fixed count of 9: home_id_classes, home_names, categories_colors and home_icons must
            // each hold at least 9 entries in the same order. A missing icon gives resource id -1.
            items.add(new HomeMenuItem(idClasses[i], names[i], icons.getResourceId(i, -1), colors[i]));
        }

        gridView = (GridView) rootView.findViewById(R.id.GridViewWrapper);
        HomeGridAdapter adapter = new HomeGridAdapter(getActivity().getApplicationContext(), items);
        gridView.setAdapter(adapter);

        // activity intents
        Intent subCategoryIntent = new Intent(context, SubCategoryActivity.class);
        final Intent tabsIntent = new Intent(context, TabsActivity.class);

        // The same two Intent objects serve every click; each tap overwrites their extras.
        gridView.setOnItemClickListener(new HomeGridItemClickListener(this, tabsIntent, names, colors, idClasses, subCategoryIntent));

        // recycle the array
        icons.recycle();

        return rootView;
    }

    /**
     * Requests the banners; the response listener loads them in the viewpager
     *
     * @param rootView the view
     */
    private void loadBanners(View rootView) {
        // Tag under which the request is queued in RenmefenController.
        String tag_json_arry = "json_array_req";
        // link file json
        String urlJsonFile = "http://www.backend.example/app/rest/getbanneractivity";
        JsonArrayRequest req = new JsonArrayRequest(urlJsonFile,
                new HomeBannerResponseListener(this, rootView), new HomeVolleyErrorListener(this));
        // adding request to request queue
        RenmefenController.getInstance().addToRequestQueue(req, tag_json_arry);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast makes a host without OnFragmentInteractionListener fail at attach, with the
            // activity named in the message.
            interactionListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the activity reference taken in onAttach.
        interactionListener = null;
    }


    /**
     * The host is cast to HomeActivity to set the title, so any other host throws
     * ClassCastException here.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) getActivity()).setActionBarTitle(getString(R.string.title_home));
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnFragmentInteractionListener {

    }

}
