/*
 * Business detail screen with a check-in flow. onCreate reads the "attivitaID" and "color" extras,
 * wires up the progress view, the sliding panel and the map, then shows a progress dialog and
 * requests the business. fullBusiness fills the views and buttons from the loaded Business. A
 * check-in goes through prepareCheckin, which resets the shared AppState flags and builds a fresh
 * FlagWaitThread. It ends with the static reset, which acts on the most recently created screen
 * through the static currentActivity and progressView.
 */
package com.renmefen.app.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.renmefen.app.RenmefenController;
import com.renmefen.app.R;
import com.renmefen.app.model.Business;
import com.renmefen.app.util.AppState;
import com.slidinglayer.SlidingLayer;

import io.quamedor.fabloading.LoadingView;

public class AttivitaActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * The screen shown last, the one the static reset() acts on.
     */
    private static AttivitaActivity currentActivity;

    /**
     * This field is static so that the static reset can hide it. It always refers to the view of
     * the screen created last.
     */
    static LoadingView progressView;

    Business attivita;
    String attivitaId;
    /**
     * Colour passed in by the caller; it is 0 when the extra is missing.
     */
    int color = 0;

    /**
     * loading: a check-in is running; loaded: its answer has arrived.
     */
    boolean loading = false;
    boolean loaded = false;

    /**
     * The FlagWaitThread of the last check-in; a Thread starts only once, so each check-in builds a new one.
     */
    Thread loaderThread;

    SlidingLayer slidingPanel;
    GoogleMap map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attivita);
        // Set before anything else, so a static reset finds this screen even while its business is
        // still loading.
        currentActivity = this;

        attivitaId = getIntent().getStringExtra("attivitaID");
        color = getIntent().getIntExtra("color", 0);
        // A waiting thread exists from the start, and prepareCheckin replaces it before every
        // check-in.
        loaderThread = new FlagWaitThread(this);

        progressView = (LoadingView) findViewById(R.id.progress);
        progressView.setOnClickListener(new ActionClickListener(this));

        // The panel is configured here. AttivitaSwipeListener opens it on a left swipe, and
        // onBackPressed closes it.
        slidingPanel = (SlidingLayer) findViewById(R.id.slider);
        slidingPanel.setOffsetWidth(0);
        slidingPanel.setStickTo(-1);
        findViewById(R.id.scroll).setOnTouchListener(new AttivitaSwipeListener(this, getApplicationContext()));

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        map = mapFragment.getMap();

        // Only the success listener receives the dialog; VolleyErrorLogListener is given the
        // activity alone.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();

        String url = "http://api.example/app/rest/getactivitybyid?args[0]=" + attivitaId;
        Log.w("AttivitaActivity", "carico l'attività " + url);
        com.android.volley.toolbox.JsonArrayRequest jsonArrayRequest = new com.android.volley.toolbox.JsonArrayRequest
                (url, new AttivitaLoadListener(this, progressDialog), new VolleyErrorLogListener(this));
        RenmefenController.getInstance().addToRequestQueue(jsonArrayRequest, "json_array_req");
    }

    /**
     * Shows the loaded business and binds the buttons to it.
     */
    public void fullBusiness(Business business) {
        getSupportActionBar().setTitle(business.getName());

        ((TextView) findViewById(R.id.name)).setText(business.getName());
        ((TextView) findViewById(R.id.address)).setText(business.getAddress());
        ((TextView) findViewById(R.id.phone)).setText(business.getPhone());
        ((TextView) findViewById(R.id.description)).setText(business.getDescription());
        NetworkImageView image = (NetworkImageView) findViewById(R.id.image);
        // The image loader is shared through RenmefenController. setImageUrl loads the first image
        // asynchronously into the view.
        image.setImageUrl(business.getFirstImage(), RenmefenController.getInstance().getImageLoader());

        // a business already stored is a favourite
        ImageButton favorite = (ImageButton) findViewById(R.id.favorite);
        // Sugar ORM query on the IDMAPPAMI column with this screen's attivitaId. The tag "on" or
        // "off" records the current state on the button itself.
        if (!Business.find(Business.class, "IDMAPPAMI=?", attivitaId).isEmpty()) {
            favorite.setImageResource(R.drawable.preferiti_on);
            favorite.setTag("on");
        } else {
            favorite.setTag("off");
        }
        favorite.setOnClickListener(new FavoriteClickListener(this, favorite, business));

        findViewById(R.id.button_dial).setOnClickListener(new AttivitaDialClickListener(this, business));
        findViewById(R.id.button_website).setOnClickListener(new AttivitaWebsiteClickListener(this, business));
        findViewById(R.id.button_map).setOnClickListener(new AttivitaMapClickListener(this, business));
        findViewById(R.id.button_coupons).setOnClickListener(new CouponOpenClickListener(this));
        findViewById(R.id.button_checkin).setOnClickListener(new CheckinClickListener(this));

        LatLng position = new LatLng(business.getLatitude(), business.getLongitude());
        map.addMarker(new MarkerOptions().position(position).title(business.getName()).snippet(business.getAddress()));
        map.setOnInfoWindowClickListener(new AttivitaMarkerListener(this));
        map.setOnMarkerClickListener(new MarkerInfoClickListener(this));
        // Zoom 15 centres the camera on the marker just added.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15.0F));
    }

    /**
     * The action button checks in, as the check-in button does.
     */
    public void performAction() {
        // performClick runs the check-in button's own CheckinClickListener, so the action button
        // and the check-in button share one path.
        findViewById(R.id.button_checkin).performClick();
    }

    /**
     * Called before a check-in starts: no answer yet, a check-in running, and a new thread to wait for the answer.
     */
    public void prepareCheckin() {
        AppState.loadingFlag.set(false);
        AppState.refreshingFlag.set(true);
        loading = true;
        loaded = false;
        loaderThread = new FlagWaitThread(this);
    }

    /**
     * The check-in answer has arrived: hides the progress view and ends the loading state.
     */
    public static void reset() {
        // Works only on static fields, so it can be called without an activity reference. It
        // requires that some AttivitaActivity has already been created, since both statics start
        // as null.
        progressView.setVisibility(View.GONE);
        currentActivity.loading = false;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open sliding panel; only a second press leaves the screen.
        if (slidingPanel.isOpened())
            slidingPanel.closeLayer(true);
        else
            super.onBackPressed();
    }
}
